package com.lanreto.complain.mvp.view.adapter.wrapper;

import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Help RecyclerView adapters with calculating GridLayoutManager spans.
 */
public class GridSpanHelper {

    /**
     * Setup GridLayoutManager's span size.
     */
    public static void setup(final RecyclerView.Adapter adapter, RecyclerView recyclerView,
                             final SpanSizeCallback callback){
        // The wrapped adapter receives the RecyclerView before this lookup replaces the current
        // one.
        adapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        // Only GridLayoutManager is changed here; staggered grids get full span through
        // setFullSpan instead.
        if (lm instanceof GridLayoutManager){
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            // The old lookup is captured before replacement so the callback can delegate to it.
            // With stacked wrappers, the inner one installs its lookup first and the outer one
            // wraps it, so the outermost wrapper decides first.
            final GridLayoutManager.SpanSizeLookup spanSizeLoopup = gridLayoutManager.getSpanSizeLookup();
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return callback.getSpanSize(gridLayoutManager, spanSizeLoopup, position);
                }
            });
            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * Only staggered layout params carry a full-span flag; other params are left as they are.
     */
    public static void setFullSpan(RecyclerView.ViewHolder holder){
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams){
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) params;
            layoutParams.setFullSpan(true);
        }
    }
    
    /**
     * Callback to return a new span size.
     *
     */
    public interface SpanSizeCallback {
        /**
         * Return new span size.
         *
         * @param layoutManager The LayoutManager of RecyclerView.
         * @param oldLookup     The old SpanSizeLookup of current LayoutManager.
         * @param position      Current item's position.
         * @return New span size.
         */
        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldLookup,
                        int position);
    }
}
