/*
 * Wraps another adapter and adds one footer row after its items whenever a footer view or footer
 * layout id is set. Every position below the inner count is passed through unchanged. Binding the
 * footer position is what requests more data. If the footer position is above hideThreshold,
 * loading is enabled and a listener is set, the footer is made visible and onLoadMore runs. In
 * every other case it is hidden with GONE. For grid layouts the footer spans the full row, and in
 * staggered grids it is set to full span when attached. The settings are fluent setters. None of
 * them notifies the RecyclerView, so changes show on the next refresh.
 */
package com.lanreto.complain.mvp.view.adapter.wrapper;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class LoadMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type of the footer row. It differs from HeaderViewAdapter.TYPE_HEADER so the wrappers
     * can be combined.
     */
    public static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 2;

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private View footerView;
    private int footerLayoutResId;
    private OnLoadMoreListener loadMoreListener;
    /**
     * The footer sits at the position equal to the inner count. With threshold 10 and 5 inner
     * items, position 5 ≤ 10, so it is hidden and no load starts. With 20 items, position 20 > 10,
     * so it shows and loads.
     */
    private int hideThreshold = 0;
    /**
     * Starts true. It is checked only when the footer is bound.
     */
    private boolean loadMoreEnabled = true;
    private RecyclerView.Adapter innerAdapter;

    public LoadMoreAdapter(RecyclerView.Adapter innerAdapter){
        // With the default threshold of 0, an empty inner adapter puts the footer at position 0.
        // That footer is hidden and starts no load.
        this.innerAdapter = innerAdapter;
    }

    public LoadMoreAdapter(RecyclerView.Adapter innerAdapter , int threshold){
        this.innerAdapter = innerAdapter;
        this.hideThreshold = threshold;
    }

    private boolean hasFooter(){
        return footerView != null || footerLayoutResId != 0;
    }

    public void setInnerAdapter(RecyclerView.Adapter innerAdapter) {
        // The old adapter's count may still be in use until the caller notifies a change.
        this.innerAdapter = innerAdapter;
    }

    private boolean isLoadMorePosition(int position){
        // Only one such position exists while getItemCount adds at most one footer: the position
        // equal to the inner count.
        return hasFooter() &&  position >= innerAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isLoadMorePosition(position)){
            return TYPE_LOAD_MORE;
        } else {
            return innerAdapter.getItemViewType(position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Unlike binding, creation decides by viewType, which getItemViewType set from the same
        // footer check.
        if (viewType == TYPE_LOAD_MORE){
            return footerView != null ? CommonViewHolder.create(parent.getContext() , footerView) :
                    CommonViewHolder.createFromLayout(parent.getContext(), parent, footerLayoutResId);
        } else {
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The casts below hold because footer holders are always built as CommonViewHolder in
        // onCreateViewHolder.
        if (isLoadMorePosition(position)) {
            // GONE hides the footer's content but the position is still counted.
            if (position <= hideThreshold){
                ((CommonViewHolder)holder).getConvertView().setVisibility(View.GONE);
            }else if (loadMoreListener != null && loadMoreEnabled){
                ((CommonViewHolder)holder).getConvertView().setVisibility(View.VISIBLE);
                // Runs on every bind of the footer, including rebinds when it scrolls back into
                // view. The listener gets repeated calls unless loading is turned off through
                // setLoadMoreEnabled(false).
                loadMoreListener.onLoadMore();
            } else {
                ((CommonViewHolder)holder).getConvertView().setVisibility(View.GONE);
            }
        } else {
            innerAdapter.onBindViewHolder(holder , position);
        }
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // setup also forwards the attach to the inner adapter. The span rule applies only with a
        // GridLayoutManager.
        GridSpanHelper.setup(innerAdapter, recyclerView, new GridSpanHelper.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, GridLayoutManager.SpanSizeLookup spanSizeLookup, int position) {
                // The footer takes gridLayoutManager.getSpanCount() spans; other positions defer to the
                // earlier lookup, or 1.
                if (isLoadMorePosition(position)){
                    return gridLayoutManager.getSpanCount();
                } else if (spanSizeLookup != null){
                    return spanSizeLookup.getSpanSize(position);
                }
                return 1;
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        // Uses the holder's layout position to tell whether this attached row is the footer.
        if (isLoadMorePosition(holder.getLayoutPosition())){
            setFullSpan(holder);
        }
    }

    /**
     * Same behaviour as GridSpanHelper.setFullSpan. It has no effect unless the layout params
     * belong to a StaggeredGridLayoutManager.
     */
    private void setFullSpan(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams params = holder.itemView.getLayoutParams();
        if (params != null && params instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams layoutParams = (StaggeredGridLayoutManager.LayoutParams) params ;
            layoutParams.setFullSpan(true);
        }
    }

    @Override
    public int getItemCount() {
        // Example: 8 inner items and a footer layout set gives 9. Without a footer view or layout
        // id it gives 8.
        return innerAdapter.getItemCount() + (hasFooter() ? 1 : 0);
    }

    /**
     * 设置加载更多监听器
     */
    public LoadMoreAdapter setLoadMoreListener(OnLoadMoreListener listener) {
        // A null listener is ignored, so a listener once set cannot be removed here.
        // setLoadMoreEnabled(false) stops the calls instead.
        if (listener != null) {
            this.loadMoreListener = listener;
        }
        return this;
    }

    public LoadMoreAdapter setOnLoadMoreListener(OnLoadMoreListener listener) {
        // Alias that gives the same result as setLoadMoreListener.
        return setLoadMoreListener(listener);
    }

    /**
     * 设置footer视图
     */
    public LoadMoreAdapter setFooterView(View view) {
        // When both a view and a layout id are set, this view is used for the footer.
        this.footerView = view;
        return this;
    }

    /**
     * 设置footer布局文件id
     */
    public LoadMoreAdapter setFooterLayoutResId(int footerLayoutResId) {
        this.footerLayoutResId = footerLayoutResId;
        return this;
    }

    public boolean isLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    /**
     * Alias of isLoadMoreEnabled.
     */
    public boolean getLoadMoreEnabled() {
        return loadMoreEnabled;
    }

    public void setLoadMoreEnabled(boolean loadMoreEnabled) {
        // Takes effect the next time the footer is bound.
        this.loadMoreEnabled = loadMoreEnabled;
    }
}
