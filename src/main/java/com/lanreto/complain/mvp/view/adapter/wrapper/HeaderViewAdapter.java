/*
 * Wraps another adapter and replaces its whole list with one header row while the inner adapter's
 * item count equals expectedCount (0 by default). This makes it work as an empty-state view. While
 * that state holds, the count, view type, holder creation and binding are all answered here.
 * Otherwise each call passes straight to the inner adapter with the same position. The header is
 * either a ready View or a layout id, and the view takes priority when both are set. The state is
 * checked again on every call, so the header appears or disappears as the inner count changes and
 * the list is refreshed.
 */
package com.lanreto.complain.mvp.view.adapter.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class HeaderViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Returned as the view type while the header shows. It differs from
     * LoadMoreAdapter.TYPE_LOAD_MORE, so the two wrappers can be stacked.
     */
    public static final int TYPE_HEADER = Integer.MAX_VALUE - 1;

    private View headerView;
    private int layoutResId;

    private RecyclerView.Adapter innerAdapter;
    private int expectedCount = 0;//innerAdapter的item数量等于该值时显示head

    public HeaderViewAdapter(RecyclerView.Adapter innerAdapter){
        this.innerAdapter = innerAdapter;
    }

    public HeaderViewAdapter(RecyclerView.Adapter innerAdapter , int expectedCount){
        this.expectedCount = expectedCount;
        this.innerAdapter = innerAdapter;
    }

    private boolean isHeaderShown(){
        // Example: expectedCount 0, layoutResId set, and an inner adapter with 0 items gives true,
        // so getItemCount is 1. Once the inner adapter has 3 items it gives false and all calls
        // pass through.
        return (headerView != null || layoutResId != 0) && innerAdapter.getItemCount() == expectedCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Chooses by the current header state rather than by viewType. A holder created while the
        // header shows is always a CommonViewHolder.
        if (isHeaderShown()){
            return headerView != null ? CommonViewHolder.create(parent.getContext(), headerView) :
                    CommonViewHolder.createFromLayout(parent.getContext(), parent, layoutResId);
        } else {
            return innerAdapter.onCreateViewHolder(parent , viewType);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // GridSpanHelper.setup first forwards the attach to the inner adapter and changes span
        // sizes only when the layout manager is a GridLayoutManager.
        GridSpanHelper.setup(innerAdapter, recyclerView, new GridSpanHelper.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int position) {
                // While the header shows, every position gets gridLayoutManager.getSpanCount(). Otherwise the
                // earlier lookup decides, or 1 when there was none.
                if (isHeaderShown()) {
                    return gridLayoutManager.getSpanCount();
                } else if (spanSizeLookup != null) {
                    return spanSizeLookup.getSpanSize(position);
                }
                return 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        // The inner adapter is notified even for the header holder, before the full-span step.
        innerAdapter.onViewAttachedToWindow(holder);
        /**
         * 'TYPE_HEADER' we have to have the layout fill the width of the RecyclerView.
         */
        if (isHeaderShown()){
            // For StaggeredGridLayoutManager, the header row is made to cover every column.
            GridSpanHelper.setFullSpan(holder);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderShown()){
            return HeaderViewAdapter.TYPE_HEADER;
        } else {
            return innerAdapter.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {
        return isHeaderShown() ? 1 : innerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderShown()){
            // The header holder has nothing to bind, since its content is the supplied view or
            // inflated layout.
            return;
        } else {
            innerAdapter.onBindViewHolder(holder , position);
        }
    }

    public void setHeaderView(View headerView) {
        // No notify call is made here, so the list changes only on its next refresh. The same
        // applies to setLayoutResId.
        this.headerView = headerView;
    }

    public void setLayoutResId(int layoutResId) {
        this.layoutResId = layoutResId;
    }

}
