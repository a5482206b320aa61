/*
 * Base for the paged complaint lists. Subclasses supply load(page) to start a request and call
 * showPage with what comes back. The page counter lives here: a pull to refresh resets it to 1,
 * and the load-more footer increments it before calling load, so showPage reads it to tell a first
 * page from a later one. The rows live in one list shared with ComplainItemAdapter, wrapped in a
 * LoadMoreAdapter that adds the loading footer.
 */
package com.lanreto.complain.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.ComplainInfo
import com.lanreto.complain.mvp.presenter.IBasePresenter
import com.lanreto.complain.mvp.view.adapter.wrapper.LoadMoreAdapter
import kotlinx.android.synthetic.main.fragment_complain_list.*

/**
 * 分页加载的投诉列表：下拉刷新、加载更多。子类决定用哪个请求加载每一页
 */
abstract class ComplainPageFragment<P : IBasePresenter> : BaseFragment<P>() {

    // The item adapter holds this same list, so changes made here show once the wrapper is
    // notified.
    private val mutableList = mutableListOf<ComplainInfo.Complain>()
    private lateinit var rvLoadMoreWrapper: LoadMoreAdapter
    // Counts from 1 and holds the page most recently requested.
    private var page = 1

    /**
     * Asks the presenter for this page of complaints.
     */
    protected abstract fun load(page: Int)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_complain_list, container, false)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        initView()
        // initView must run before the first load, because showPage uses rvLoadMoreWrapper, which
        // is lateinit.
        load(page)
    }

    private fun initView() {
        mSwipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.app_orange))
        mSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                page = 1
                load(page)
            }
        })
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        rvLoadMoreWrapper = LoadMoreAdapter(ComplainFragments.ComplainItemAdapter(activity!!, mutableList))
        rvLoadMoreWrapper.setFooterLayoutResId(R.layout.default_loading)
        rvLoadMoreWrapper.setLoadMoreListener(object : LoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                page++
                load(page)
            }
        })
        mRecyclerView.adapter = rvLoadMoreWrapper
    }

    /**
     * Page 1 replaces the list; a server page shorter than 10 is the last one. serverCount is the
     * server page's size when only some of its complaints are shown.
     */
    protected fun showPage(complaints: List<ComplainInfo.Complain>, serverCount: Int = complaints.size) {
        // A refresh sets page to 1 before loading, so its answer replaces the old rows. A
        // load-more answer is appended.
        if (page == 1) {
            mutableList.clear()
        }
        mutableList.addAll(complaints)
        // For example, a page of 10 keeps the footer active, while a page of 7 turns it off until
        // a refresh loads page 1 again.
        rvLoadMoreWrapper.isLoadMoreEnabled = serverCount >= 10
        rvLoadMoreWrapper.notifyDataSetChanged()
        // The footer hides on an empty list, so a full page with nothing shown loads the next.
        if (mutableList.isEmpty() && rvLoadMoreWrapper.isLoadMoreEnabled) load(++page)
    }

    override fun onNetWorkEnd() {
        super.onNetWorkEnd()
        // The ?. skips this when the synthetic view is no longer there.
        mSwipeRefreshLayout?.isRefreshing = false
    }
}
