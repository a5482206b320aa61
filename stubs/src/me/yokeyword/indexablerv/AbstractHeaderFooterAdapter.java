/*
 * Stand-in for IndexableRecyclerView's AbstractHeaderFooterAdapter (me.yokeyword:indexablerecyclerview),
 * which no registry here serves. It holds only the members this app calls or overrides: the rows of a
 * header block above the indexed list, with their own view type, holders and binding.
 */
package me.yokeyword.indexablerv;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * addDatas reaches the layout through mOnChanged, which IndexableLayout sets on add and clears on
 * remove; until then, rows only accumulate.
 */
public abstract class AbstractHeaderFooterAdapter<T> {

    final String mIndex;
    final String mIndexTitle;
    /** A copy of the rows, so the caller's list can change without changing the block. */
    final List<T> mDatas = new ArrayList<>();
    Runnable mOnChanged;

    AbstractHeaderFooterAdapter(String index, String indexTitle, List<T> datas) {
        mIndex = index;
        mIndexTitle = indexTitle;
        if (datas != null) {
            mDatas.addAll(datas);
        }
    }

    /** Appends rows to the block and refreshes the layout that shows it. */
    public void addDatas(List<T> datas) {
        mDatas.addAll(datas);
        if (mOnChanged != null) {
            mOnChanged.run();
        }
    }

    /** The view type of this block's rows; it must differ from the other blocks' types. */
    public abstract int getItemViewType();

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);
}
