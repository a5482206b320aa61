/*
 * Stand-in for IndexableRecyclerView's IndexableAdapter (me.yokeyword:indexablerecyclerview), which
 * no registry here serves. It holds only the members this app calls or overrides: the entities, the
 * holders and binding of title rows (index letters) and content rows, and the content click listener.
 */
package me.yokeyword.indexablerv;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * setDatas keeps the given list itself, not a copy, and runs mOnChanged so the attached
 * IndexableLayout rebuilds; a null list becomes empty.
 */
public abstract class IndexableAdapter<T extends IndexableEntity> {

    List<T> mDatas = new ArrayList<>();
    OnItemContentClickListener<T> mContentClickListener;
    Runnable mOnChanged;

    public abstract RecyclerView.ViewHolder onCreateTitleViewHolder(ViewGroup parent);

    public abstract RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent);

    public abstract void onBindTitleViewHolder(RecyclerView.ViewHolder holder, String indexTitle);

    public abstract void onBindContentViewHolder(RecyclerView.ViewHolder holder, T entity);

    /** Replaces the entities; the layout sorts and groups them by index letter. */
    public void setDatas(List<T> datas) {
        mDatas = datas == null ? new ArrayList<T>() : datas;
        if (mOnChanged != null) {
            mOnChanged.run();
        }
    }

    public void setOnItemContentClickListener(OnItemContentClickListener<T> listener) {
        mContentClickListener = listener;
    }

    public interface OnItemContentClickListener<T> {
        /**
         * @param originalPosition the entity's position in the list given to setDatas
         * @param currentPosition  the row's position in the shown list
         */
        void onItemClick(View v, int originalPosition, int currentPosition, T entity);
    }
}
