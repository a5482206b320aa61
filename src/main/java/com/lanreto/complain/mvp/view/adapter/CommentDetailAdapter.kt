/*
 * Binds one floor's sub comments for CommentDetailDialog: author, text, time, like count and
 * avatar. Reply and like taps hand the row's FloorsBean to the dialog's replyTo and likeComment.
 * The adapter changes no data itself, so a new count or icon shows only after the row is bound
 * again.
 */
package com.lanreto.complain.mvp.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.SubCommentInfo
import com.lanreto.complain.mvp.view.dialog.CommentDetailDialog
import com.lanreto.complain.util.ImageLoader

/**
 * Sub comments of one floor in the comment dialog. Reply and like go back to the dialog.
 */
class CommentDetailAdapter(private var dialog: CommentDetailDialog, private var mutableList: MutableList<SubCommentInfo.FloorsBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflated from the dialog's context, since the adapter holds no activity.
        return ViewHolder(LayoutInflater.from(dialog.context).inflate(R.layout.item_complain_comment, parent, false))
    }

    override fun getItemCount(): Int {
        return mutableList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val floorsBean = mutableList[position]
        holder.itemView.findViewById<TextView>(R.id.tvUserName).text = floorsBean.authorName
        holder.itemView.findViewById<TextView>(R.id.tvComment).text = floorsBean.content
        // createTime is a millisecond value held as text, and toLong throws if it is not a whole
        // number. millis2String writes it in TimeUtils' default pattern.
        holder.itemView.findViewById<TextView>(R.id.tvTime).text = TimeUtils.millis2String(floorsBean.createTime.toLong())
        // The reply label is fixed text, not data.
        holder.itemView.findViewById<TextView>(R.id.tvReply).text = "回复"
        val tvLikeCount = holder.itemView.findViewById<TextView>(R.id.tvLikeCount)
        // support is shown as it arrives, with no formatting.
        tvLikeCount.text = floorsBean.support
        // isCare 0 shows home_like; any other value shows mine_like.
        tvLikeCount.setCompoundDrawablesRelativeWithIntrinsicBounds(
            dialog.context.resources.getDrawable(if (floorsBean.isCare == 0) R.drawable.home_like else R.drawable.mine_like),
            null, null, null
        )
        ImageLoader.loadUrlWithPlaceholder(dialog.context, holder.itemView.findViewById<ImageView>(R.id.ivUserImage), floorsBean.authorPic, R.drawable.default_user_image)
        holder.itemView.findViewById<TextView>(R.id.tvReply).setOnClickListener { dialog.replyTo(floorsBean) }
        tvLikeCount.setOnClickListener { dialog.likeComment(floorsBean) }
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
