/*
 * Shows the user's own comments as a paged list with pull-to-refresh and load-more. The `index`
 * counter is shared by every path: refresh sets it to 1 and load-more increments it, then both
 * call `getComment`, which sends it as the `page` request parameter. `onGetComment` clears
 * `mutableList` when `index` is 1 and otherwise appends. Because the list is shared with the
 * wrapped adapters, notifying the outer `LoadMoreAdapter` redraws everything.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.MyComment
import com.lanreto.complain.mvp.presenter.MyCommentPresenter
import com.lanreto.complain.mvp.view.adapter.MyCommentAdapter
import com.lanreto.complain.mvp.view.adapter.wrapper.HeaderViewAdapter
import com.lanreto.complain.mvp.view.adapter.wrapper.LoadMoreAdapter
import com.lanreto.complain.mvp.view.iview.IMyCommentView
import kotlinx.android.synthetic.main.activity_my_comment.*
import java.lang.ref.WeakReference

class MyCommentActivity : BaseActivity<MyCommentPresenter>(), IMyCommentView {
    override fun getLayoutId(): Int = R.layout.activity_my_comment

    override fun initPresenter() {
        mPresenter = MyCommentPresenter(WeakReference(this))
    }

    /**
     * Page sent with the next request; when it is 1, the response replaces the current items.
     */
    private var index = 1

    private lateinit var rvLoadMoreWrapper: LoadMoreAdapter

    private val mutableList: MutableList<MyComment.FloorsBean> = mutableListOf()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        // The request is sent only after `initView`, so `rvLoadMoreWrapper` already exists when
        // `onGetComment` runs.
        getComment()
        // The spinner is shown by hand for the first load; `onNetWorkEnd` hides it because `index`
        // is still 1.
        mSwipeRefreshLayout.isRefreshing = true
    }

    private fun initView() {

        mQMUITopBar.setTitle("我的评论")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener { finish() }

        mSwipeRefreshLayout.setColorSchemeColors(
            resources.getColor(R.color.app_orange)
        )
        mSwipeRefreshLayout.setProgressViewOffset(false, 200, 350)

        // Going back to page 1 makes the response replace the list rather than extend it.
        mSwipeRefreshLayout.setOnRefreshListener {
            index = 1
            getComment()
        }

        val linearLayoutManager = LinearLayoutManager(this@MyCommentActivity)
        mRecyclerView.layoutManager = linearLayoutManager

        val adapter = HeaderViewAdapter(MyCommentAdapter(this, mutableList))
        adapter.setLayoutResId(R.layout.empty_list)
        rvLoadMoreWrapper = LoadMoreAdapter(
            adapter,
            1
        )
        rvLoadMoreWrapper.setFooterLayoutResId(R.layout.default_loading)

        mRecyclerView.adapter = rvLoadMoreWrapper
        rvLoadMoreWrapper.setOnLoadMoreListener(object :
            LoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // The increment happens before `getComment`, so the map carries the next page, for
                // example 2 after the first load.
                index++
                getComment()
            }
        })
    }

    private fun getComment() {
        val map = mutableMapOf<String, Any>()
        // The page number is the only request parameter.
        map["page"] = index

        mPresenter?.loadComment(map)
    }

    override fun onNetWorkEnd() {
        // Load-more requests use index values above 1, so they never touch the refresh spinner.
        if (index == 1)
            mSwipeRefreshLayout.isRefreshing = false
    }

    override fun onGetComment(myComment: MyComment) {
        if (index == 1) {
            mutableList.clear()
        }

        rvLoadMoreWrapper.apply {
            // a page shorter than 10 items is the last one
            isLoadMoreEnabled = myComment.floors.size >= 10
            // The items are added before `notifyDataSetChanged`, so a single notify covers both
            // the clear and the append.
            mutableList.addAll(myComment.floors)
            notifyDataSetChanged()
        }
    }

    companion object {
        fun startMyCommentActivity(activity: Activity) =
            activity.startActivity(Intent(activity, MyCommentActivity::class.java))
    }
}
