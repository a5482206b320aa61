/*
 * A drop-down that spans the screen width and is only as tall as its list needs. The list is
 * inflated from its own layout and becomes the whole content of the window. The caller supplies
 * the rows through setAdapter, and calling it again replaces what the list shows.
 */
package com.lanreto.complain.mvp.view.widget

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R

/**
 * 投诉筛选下拉框：一个列表，内容由调用方换入的 adapter 决定
 */
class ComplainFilterPopWindow(activity: Activity) : PopupWindow(activity) {

    /**
     * The layout's root must be a RecyclerView, or this cast throws ClassCastException when the
     * window is built.
     */
    private val mRecyclerView: RecyclerView =
        activity.layoutInflater.inflate(R.layout.popwindow_complain_filter, null) as RecyclerView

    init {
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        contentView = mRecyclerView
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        // Focusable with a background, so a touch outside or Back closes it.
        isFocusable = true
        isOutsideTouchable = true
        setBackgroundDrawable(ColorDrawable(Color.WHITE))
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>) {
        mRecyclerView.adapter = adapter
    }
}
