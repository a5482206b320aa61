/*
 * Shows the user's followed list as a paged list with pull-to-refresh and load-more. The shared
 * `page` counter drives everything: refresh and a successful care request reset it to 1, load-more
 * increments it before requesting, and `getMyAttention` replaces the list when it is 1 but appends
 * otherwise. `mutableList` is handed by reference to `MyAttentionAdapter`, which is wrapped by
 * `HeaderViewAdapter` (empty-list layout) and then `LoadMoreAdapter` (loading footer). As a
 * result, changing the list and notifying the outer wrapper redraws the whole chain.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.ToastUtils
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.MyAttentionInfo
import com.lanreto.complain.mvp.presenter.MyAttentionPresenter
import com.lanreto.complain.mvp.view.adapter.MyAttentionAdapter
import com.lanreto.complain.mvp.view.adapter.wrapper.HeaderViewAdapter
import com.lanreto.complain.mvp.view.adapter.wrapper.LoadMoreAdapter
import com.lanreto.complain.mvp.view.iview.IMyAttentionView
import kotlinx.android.synthetic.main.activity_my_attention.*
import java.lang.ref.WeakReference

/**
 * 我的关注
 */
class MyAttentionActivity : BaseActivity<MyAttentionPresenter>(), IMyAttentionView {

    /**
     * Page of the latest request; the value 1 marks a response that must replace the list instead
     * of extending it.
     */
    private var page = 1

    private lateinit var rvLoadMoreWrapper: LoadMoreAdapter

    private lateinit var myAttentionAdapter: MyAttentionAdapter

    /**
     * The adapter shares this instance, so it must be mutated in place and never reassigned.
     */
    private val mutableList: MutableList<MyAttentionInfo.DataBean> = mutableListOf()

    override fun getLayoutId(): Int = R.layout.activity_my_attention

    override fun initPresenter() {
        mPresenter = MyAttentionPresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        intView()

        // Runs after `intView` so that `rvLoadMoreWrapper` is initialised before any response
        // reaches `getMyAttention`; otherwise the lateinit access would throw.
        mPresenter?.loadMyAttention(page)
    }

    private fun intView() {
        mQMUITopBar.setTitle("关注")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener { finish() }

        mSwipeRefreshLayout.setColorSchemeColors(
            resources.getColor(R.color.app_orange)
        )
        mSwipeRefreshLayout.setProgressViewOffset(false, 200, 350)
        // Resetting to 1 makes the response clear the old items.
        mSwipeRefreshLayout.setOnRefreshListener { page = 1; mPresenter?.loadMyAttention(page) }

        val layoutManager =
            LinearLayoutManager(this)
        mRecyclerView.layoutManager = layoutManager

        myAttentionAdapter = MyAttentionAdapter(this, mutableList)
        val adapter = HeaderViewAdapter(myAttentionAdapter)
        adapter.setLayoutResId(R.layout.empty_list)
        rvLoadMoreWrapper = LoadMoreAdapter(
            adapter, 1
        )
        rvLoadMoreWrapper.setFooterLayoutResId(
            R.layout.default_loading
        )

        rvLoadMoreWrapper.setOnLoadMoreListener(object :
            LoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // The pre-increment advances `page` before the request is sent, so after page 1
                // has loaded this asks for page 2.
                mPresenter?.loadMyAttention(++page)
            }
        })

        mRecyclerView.adapter = rvLoadMoreWrapper
    }

    companion object {
        fun startMyAttentionActivity(activity: Activity) =
            activity.startActivity(Intent(activity, MyAttentionActivity::class.java))
    }

    /**
     * Sends a care request for the given item, using its id as `careId`.
     */
    fun attentionUser(dataBean: MyAttentionInfo.DataBean) {
        val map = mutableMapOf<String, Any>()
        map["careId"] = dataBean.id
        map["fromType"] = 1

        mPresenter?.careUser(map)
    }

    override fun onCareUserSucceed(msg: String) {
        ToastUtils.showShort(msg)

        // Reloads from the first page so the whole list reflects the change.
        page = 1
        mPresenter?.loadMyAttention(page)
    }

    override fun onNetWorkEnd() {
        super.onNetWorkEnd()
        // Only first-page loads come from a refresh, so later pages leave the spinner alone.
        if (page == 1)
            mSwipeRefreshLayout.isRefreshing = false
    }

    override fun getMyAttention(myAttentionInfo: MyAttentionInfo) {
        if (page == 1) {
            mutableList.clear()
        }

        // Example: page 1 returns 10 items, giving 10 in the list with load-more on; page 2 then
        // returns 4, giving 14 with load-more off.
        mutableList.addAll(myAttentionInfo.data)

        rvLoadMoreWrapper.apply {
            // a page shorter than 10 items is the last one
            isLoadMoreEnabled = myAttentionInfo.data.size >= 10
            notifyDataSetChanged()
        }
    }
}
