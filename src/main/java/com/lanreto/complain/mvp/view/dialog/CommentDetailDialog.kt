/*
 * Shows one comment and its paged replies in a full-screen dialog, and sends replies and likes
 * through the hosting ComplainDetailActivity. The constructor inflates the layout and wires the
 * list and buttons. setCommentInfo must run before the send or like buttons are tapped, because
 * both force-unwrap floorsBean. Paging state lives in the activity: the load-more footer calls
 * addSubPage, and update reads getSubPage to choose between replacing and appending rows.
 */
package com.lanreto.complain.mvp.view.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.TimeUtils
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.CommentInfo
import com.lanreto.complain.mvp.model.entity.SubCommentInfo
import com.lanreto.complain.mvp.view.activity.ComplainDetailActivity
import com.lanreto.complain.mvp.view.adapter.CommentDetailAdapter
import com.lanreto.complain.mvp.view.adapter.wrapper.LoadMoreAdapter
import com.lanreto.complain.util.ImageLoader

class CommentDetailDialog(private val activity: ComplainDetailActivity) : Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen) {
    private lateinit var rvLoadMoreWrapper: LoadMoreAdapter
    var floorsBean: CommentInfo.FloorsBean? = null
        private set
    private var subCommentInfo: SubCommentInfo.FloorsBean? = null
    /**
     * Backing list handed by reference to CommentDetailAdapter; update changes it in place, so
     * rows change only after notifyDataSetChanged.
     */
    private val mutableList = mutableListOf<SubCommentInfo.FloorsBean>()
    init {
        // Runs during construction, so the views exist as soon as the dialog is built, before any
        // setter is called.
        init()
    }

    private fun init() {
        val mLayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val mDialogView = mLayoutInflater.inflate(R.layout.dialog_comment_detail, null)
        setCancelable(true)
        // Content must be set before initView, since every findViewById there looks inside this
        // layout.
        setContentView(mDialogView)
        initView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    fun setCommentInfo(floorsBean: CommentInfo.FloorsBean) {
        this.floorsBean = floorsBean
        findViewById<TextView>(R.id.tvUserName).text = floorsBean.detail.authorName
        findViewById<TextView>(R.id.tvComment).text = floorsBean.detail.content
        // createTime is taken as epoch milliseconds and formatted with TimeUtils' default pattern.
        findViewById<TextView>(R.id.tvTime).text = TimeUtils.millis2String(floorsBean.detail.createTime.toLong())
        findViewById<TextView>(R.id.tvLikeCount).text = floorsBean.detail.support
        ImageLoader.loadUrlWithPlaceholder(activity, findViewById<ImageView>(R.id.ivUserImage), floorsBean.detail.authorPic, R.drawable.default_user_image)
        // An isCare of 0 shows the home_like icon; any other value shows mine_like.
        if (floorsBean.detail.isCare == 0) {
            findViewById<TextView>(R.id.tvLikeCount).setCompoundDrawablesRelativeWithIntrinsicBounds(activity.resources.getDrawable(R.drawable.home_like), null, null, null)
        } else {
            findViewById<TextView>(R.id.tvLikeCount).setCompoundDrawablesRelativeWithIntrinsicBounds(activity.resources.getDrawable(R.drawable.mine_like), null, null, null)

        }
    }

    fun update(commentInfo: SubCommentInfo) {
        // The first page replaces the list, later pages append to it
        if (activity.getSubPage() == 0) {
            mutableList.clear()
        }
        mutableList.addAll(commentInfo.floors)
        // A page is treated as the last one when it has fewer than 10 rows. For example, 10 rows
        // keep the footer, while 7 rows disable further loading.
        rvLoadMoreWrapper.setLoadMoreEnabled(commentInfo.floors.size >= 10)
        rvLoadMoreWrapper.notifyDataSetChanged()
    }

    fun replyTo(subCommentInfo: SubCommentInfo.FloorsBean) {
        // Kept until replaced; the send button checks it to pick the reply target.
        this.subCommentInfo = subCommentInfo
        KeyboardUtils.showSoftInput(findViewById<EditText>(R.id.edtComment))
    }

    fun likeComment(subCommentInfo: SubCommentInfo.FloorsBean) {
        activity.likeComment(subCommentInfo.id, subCommentInfo.relatedId)
    }

    private fun initView() {
        val manager = LinearLayoutManager(activity)
        findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = manager
        rvLoadMoreWrapper = LoadMoreAdapter(CommentDetailAdapter(this, mutableList), 0)
        rvLoadMoreWrapper.setFooterLayoutResId(R.layout.default_loading)
        rvLoadMoreWrapper.setOnLoadMoreListener(object : LoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Only advances the activity's page counter; new rows arrive through update.
                activity.addSubPage()
            }
        })
        findViewById<RecyclerView>(R.id.mRecyclerView).adapter = rvLoadMoreWrapper
        findViewById<ImageView>(R.id.ivClose).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.tvSend).setOnClickListener {
            // Reply to the chosen sub comment if there is one, otherwise to the comment's author
            if (subCommentInfo != null) {
                // The message is trimmed before it is sent.
                activity.replyOtherUser(findViewById<EditText>(R.id.edtComment).text.toString().trim(), subCommentInfo!!)
            } else {
                activity.replyAuthor(findViewById<EditText>(R.id.edtComment).text.toString().trim(), floorsBean!!)
            }
            // Cleared on either branch, after the text has been read.
            findViewById<EditText>(R.id.edtComment).setText("")
        }
        // Likes the top-level comment, not a reply; throws if setCommentInfo has not been called
        // yet.
        findViewById<ImageView>(R.id.ivLike).setOnClickListener { activity.likeComment(floorsBean!!.detail.id, floorsBean!!.detail.relatedId) }
    }
}
