/*
 * A generic RecyclerView holder that any wrapper adapter can build from an existing view or a
 * layout id. getView finds child views by id and caches them per holder in a SparseArray, so
 * repeated binds skip findViewById. The wrapper adapters use it for header and footer rows whose
 * content is the view itself.
 */
package com.lanreto.complain.mvp.view.adapter.wrapper;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * item 生成器
 */
public class CommonViewHolder extends RecyclerView.ViewHolder {
    /**
     * Cache of child views keyed by resource id, filled lazily by getView and owned by this
     * holder.
     */
    private SparseArray<View> views;
    private View convertView;
    private Context context;

    public CommonViewHolder(Context context , View itemView){
        super(itemView);
        this.context = context;
        this.convertView = itemView;
        views = new SparseArray<>();
    }
    public static CommonViewHolder create(Context context, View itemView) {
        return new CommonViewHolder(context, itemView);
    }

    public static CommonViewHolder createFromLayout(Context context, ViewGroup parent,
                                                    int layoutResId) {
        View itemView = LayoutInflater.from(context).inflate(layoutResId, parent, false);
        return new CommonViewHolder(context, itemView);
    }

    public <T extends View> T getView(int resId){
        View v = views.get(resId);
        // SparseArray returns null for unknown keys. An id with no matching child stores null and
        // is looked up again on every call.
        if (v == null){
            v = convertView.findViewById(resId);
            views.put(resId , v);
        }
        // Unchecked cast: asking for the wrong T compiles but throws ClassCastException where the
        // caller assigns the result.
        return (T) v;
    }
    public View getConvertView() {
        return convertView;
    }
}
