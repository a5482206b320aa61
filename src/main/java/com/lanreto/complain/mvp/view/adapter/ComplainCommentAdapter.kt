/*
 * Backs a detail screen's RecyclerView with one header row followed by one row per comment floor.
 * The header is filled from two pieces of state, complainDetailInfo and commentInfo, which the
 * activity pushes in through the update methods. Those methods only store the value, so the caller
 * must refresh the adapter for the header to change. Comment rows read straight from the list
 * given to the constructor. Every click in either row type is handed back to the owning activity
 * or opens another activity.
 */
package com.lanreto.complain.mvp.view.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.TimeUtils
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.CommentInfo
import com.lanreto.complain.mvp.model.entity.ComplainDetailInfo
import com.lanreto.complain.mvp.view.activity.ComplainCarOwnerActivity
import com.lanreto.complain.mvp.view.activity.ComplainDetailActivity
import com.lanreto.complain.mvp.view.activity.UserActivity
import com.lanreto.complain.util.ImageLoader
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The adapter keeps the caller's list object rather than a copy, so items the caller adds or
 * removes appear here once the adapter is notified; type decides whether the header's complaint
 * section is shown.
 */
class ComplainCommentAdapter constructor(
    private var activity: ComplainDetailActivity,
    private var mutableList: MutableList<CommentInfo.FloorsBean>,
    private val type: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * View-type codes returned by getItemViewType and checked in onCreateViewHolder to pick the
     * inflated layout.
     */
    companion object {
        const val HEAD = 1
        const val ITEM = 2
    }

    /**
     * Stays null until updateComplainDetailView runs; while null the header binds only its comment
     * count and visibility, and all complaint fields keep their layout defaults.
     */
    private var complainDetailInfo: ComplainDetailInfo? = null
    /**
     * While null the header shows a comment count of 0.
     */
    private var commentInfo: CommentInfo? = null
    /**
     * Date-only pattern used for the complaint's add time, whereas comment times go through
     * TimeUtils with its default pattern.
     */
    private val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())

    /**
     * Assigns only and triggers no rebind, so the caller must notify the adapter (at least
     * position 0) for the header to pick up the new data.
     */
    fun updateComplainDetailView(complainDetailInfo: ComplainDetailInfo) {
        this.complainDetailInfo = complainDetailInfo
    }

    /**
     * Like updateComplainDetailView, this stores the value and leaves refreshing the header to the
     * caller.
     */
    fun updateCommentInfo(commentInfo: CommentInfo) {
        this.commentInfo = commentInfo
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == HEAD) {
            val view: View =
                activity.layoutInflater.inflate(R.layout.header_complain_detail, parent, false)
            HeadViewHolder(view)
        } else {
            val view: View =
                activity.layoutInflater.inflate(R.layout.item_complain_comment, parent, false)
            ViewHolder(view)
        }
    }

    // Position 0 is the header; comment items follow it.
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            HEAD
        } else {
            ITEM
        }
    }

    /**
     * The extra slot is the header, so an empty comment list still yields one row, and three
     * comments give four rows.
     */
    override fun getItemCount(): Int {
        return mutableList.size + 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is ViewHolder) {
            // Adapter positions are shifted by one for the header, e.g. position 3 binds
            // mutableList[2].
            val index = position - 1
            holder.itemView.findViewById<TextView>(R.id.tvUserName).text =
                mutableList[index].detail.authorName
            holder.itemView.findViewById<TextView>(R.id.tvComment).text =
                mutableList[index].detail.content
            holder.itemView.findViewById<TextView>(R.id.tvTime).text =
                TimeUtils.millis2String(mutableList[index].detail.createTime.toLong())
            holder.itemView.findViewById<TextView>(R.id.tvReply).text =
                "${mutableList[index].subFloorCount} 回复"
            // Net score is support minus oppose, e.g. 5 support and 2 oppose shows 3. If either is
            // null, the count text is left blank.
            if (mutableList[index].detail.support != null && mutableList[index].detail.oppose != null) {
                holder.itemView.findViewById<TextView>(R.id.tvLikeCount).text =
                    (mutableList[index].detail.support.toInt() - mutableList[index].detail.oppose.toInt()).toString()
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvLikeCount).text = ""
            }
            ImageLoader.loadUrlWithPlaceholder(
                activity,
                holder.itemView.findViewById(R.id.ivUserImage),
                mutableList[index].detail.authorPic,
                R.drawable.default_user_image
            )
            // isCare 0 gets the home_like icon; any other value gets mine_like, to the left of the
            // like count.
            if (mutableList[index].detail.isCare == 0) {
                holder.itemView.findViewById<TextView>(R.id.tvLikeCount)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        activity.getResources().getDrawable(
                            R.drawable.home_like
                        ), null, null, null
                    )
            } else {
                holder.itemView.findViewById<TextView>(R.id.tvLikeCount)
                    .setCompoundDrawablesRelativeWithIntrinsicBounds(
                        activity.getResources().getDrawable(
                            R.drawable.mine_like
                        ), null, null, null
                    )
            }
            // The listeners use the bind-time position, so position - 1 picks the same item as
            // index.
            holder.itemView.findViewById<TextView>(R.id.tvReply).setOnClickListener {
                // Passes the whole floor item to the activity.
                activity.replayClick(
                    mutableList[position - 1]
                )
            }
            holder.itemView.findViewById<TextView>(R.id.tvLikeCount).setOnClickListener {
                // Sends the comment's id together with its relatedId to the activity.
                activity.likeComment(
                    mutableList[position - 1].detail.id, mutableList[position - 1].detail.relatedId
                )
            }
            holder.itemView.findViewById<ImageView>(R.id.ivUserImage).setOnClickListener {
                UserActivity.startUserActivity(
                    activity,
                    mutableList[position - 1].detail.authorId
                )
            }
        } else if (holder is HeadViewHolder) {
            val layout: ConstraintLayout = holder.itemView.findViewById(R.id.complainContentLayout)
            // Only type 4 shows the complaint content section; any other type collapses it with
            // GONE, so it takes no space.
            if (type == 4) {
                layout.visibility = View.VISIBLE
            } else {
                layout.visibility = View.GONE
            }
            holder.itemView.findViewById<TextView>(R.id.tvContent).text = "评论：" + (commentInfo?.floorCount ?: 0)
            if (complainDetailInfo != null) {
                // The header uses only the first entry of tousuList, so that list must hold at
                // least one item whenever complainDetailInfo is set.
                val tousu: ComplainDetailInfo.TousuListBean = complainDetailInfo!!.tousuList[0]
                holder.itemView.findViewById<TextView>(R.id.tvCompany).text = tousu.ssssname
                // addtime is formatted with the date-only pattern, giving text such as 2020-05-01.
                holder.itemView.findViewById<TextView>(R.id.tvComplainDetailTime).text =
                    TimeUtils.millis2String(
                        tousu.addtime,
                        simpleDateFormat
                    )
                holder.itemView.findViewById<TextView>(R.id.tvCarType).text = tousu.serial_str
                holder.itemView.findViewById<TextView>(R.id.tvServiceType).text = tousu.suqiu
                // The car-number field displays the complaint's id as text.
                holder.itemView.findViewById<TextView>(R.id.tvCarNumber).text =
                    tousu.id.toString()
                holder.itemView.findViewById<TextView>(R.id.tvComplainTitle).text = tousu.title
                holder.itemView.findViewById<TextView>(R.id.tvComplainContent).text =
                    tousu.content
                // An empty or null addtime_str hides the time view entirely instead of showing
                // blank text.
                if (TextUtils.isEmpty(tousu.addtime_str)) {
                    holder.itemView.findViewById<TextView>(R.id.tvComplainTime).visibility =
                        View.GONE
                } else {
                    holder.itemView.findViewById<TextView>(R.id.tvComplainTime).visibility =
                        View.VISIBLE
                    holder.itemView.findViewById<TextView>(R.id.tvComplainTime).text =
                        tousu.addtime_str
                }
                val tvAttention: QMUIRoundButton =
                    holder.itemView.findViewById<QMUIRoundButton>(R.id.tvAttention)
                // With no user_id the follow button becomes INVISIBLE, keeping its space in the
                // layout, and its label is left as it was.
                if (TextUtils.isEmpty(tousu.user_id)) {
                    tvAttention.visibility = View.INVISIBLE
                } else {
                    // Only isCareUser 0 offers to follow; any other value reads as already followed.
                    if (tousu.isCareUser == 0) {
                        tvAttention.text = "＋关注"
                    } else {
                        tvAttention.text = "已关注"
                    }
                }
                holder.itemView.findViewById<TextView>(R.id.tvUserComplainName).text = tousu.name
                // A fixed fallback text replaces an empty or null signature.
                holder.itemView.findViewById<TextView>(R.id.tvUserSign).text = if (TextUtils.isEmpty(tousu.sign)) "暂无签名" else tousu.sign
                ImageLoader.loadUrlWithPlaceholder(
                    activity,
                    holder.itemView.findViewById(R.id.ivComplainUserImage),
                    tousu.head_pic,
                    R.drawable.default_user_image
                )
                ImageLoader.loadIfAlive(
                    activity,
                    holder.itemView.findViewById(R.id.ivCarImage),
                    tousu.serialImg,
                    R.drawable.default_car
                )
                holder.itemView.findViewById<TextView>(R.id.tvCarName).text = tousu.serial_str
                // Total complaint count, wrapped in a fixed prefix and suffix label.
                holder.itemView.findViewById<TextView>(R.id.tvComplainCount).text =
                    "总投诉量：" + tousu.tousuCount.toString() + "宗"
                holder.itemView.findViewById<QMUIRoundButton>(R.id.tvToComplain)
                    .setOnClickListener {
                        ComplainCarOwnerActivity.startCarOwnerActivity(
                            activity
                        )
                    }
                // The follow button has a listener even when hidden; the activity handles the
                // follow action itself.
                holder.itemView.findViewById<QMUIRoundButton>(R.id.tvAttention)
                    .setOnClickListener { activity.attentionUser() }
                // This reads complainDetailInfo again at click time, so it uses whatever the
                // activity last set; the early return means a complaint without a user_id opens no
                // profile.
                holder.itemView.findViewById<ImageView>(R.id.ivComplainUserImage).setOnClickListener {
                    if (TextUtils.isEmpty(
                            complainDetailInfo!!.tousuList[0].user_id
                        )
                    ) {
                        return@setOnClickListener
                    }
                    UserActivity.startUserActivity(
                        activity,
                        complainDetailInfo!!.tousuList[0].user_id
                    )
                }
            }
        }
    }

    /**
     * Plain holders with no cached views; every bind looks its views up again with findViewById.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class HeadViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
