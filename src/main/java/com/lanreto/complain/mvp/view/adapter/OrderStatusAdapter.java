/*
 * Shows a complaint's progress as a vertical list of status messages, one row per string in the
 * list passed in. Each row is inflated from item_order_status and filled through a
 * ButterKnife-bound holder. The first position is drawn as the current step, with its own icon, an
 * accent colour and larger text. Every other row uses a muted icon and colour.
 */
package com.lanreto.complain.mvp.view.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lanreto.complain.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 投诉进程
 */
public class OrderStatusAdapter extends RecyclerView.Adapter {
    private List<String> statuses = new ArrayList<>();

    private Activity activity;

    public OrderStatusAdapter(List<String> statuses, Activity activity){
        // Keeps the caller's list itself rather than a copy, so changes made to it show after the
        // caller notifies the adapter.
        this.statuses = statuses;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false applies the parent's layout params without
        // attaching, since RecyclerView adds the view itself.
        return new ViewHolder(activity.getLayoutInflater().inflate(R.layout.item_order_status, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder vh, int position) {
        ViewHolder viewHolder = (ViewHolder)vh;
        String msg = statuses.get(position);
        viewHolder.mMessage.setText(msg);
        // Both branches set the icon, colour and size because holders are recycled. A row that
        // moves away from position 0 would otherwise keep the highlighted style.
        if (position==0){
            viewHolder.mStatusIcon.setImageResource(R.drawable.order_status_icon);
            viewHolder.mMessage.setTextColor(Color.parseColor("#fc612c"));
            viewHolder.mMessage.setTextSize(15f);
        }else {
            viewHolder.mStatusIcon.setImageResource(R.drawable.order_status_bg);
            viewHolder.mMessage.setTextColor(Color.parseColor("#888888"));
            viewHolder.mMessage.setTextSize(14f);
        }
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.status_icon)
        ImageView mStatusIcon;
        @BindView(R.id.message)
        TextView mMessage;



        ViewHolder(View view) {
            super(view);
            // Fills mStatusIcon and mMessage through the generated ViewBinding class. It fails
            // there if either id is missing from the layout.
            ButterKnife.bind(this, view);
        }
    }
}
