package com.lanreto.complain.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.ComplainInfo
import com.lanreto.complain.mvp.model.entity.ComplainNewInfo
import com.lanreto.complain.mvp.presenter.ComplainNewsPresenter
import com.lanreto.complain.mvp.view.adapter.wrapper.LoadMoreAdapter
import com.lanreto.complain.mvp.view.iview.IComplainNewsView
import kotlinx.android.synthetic.main.fragment_complain_list.*
import java.lang.ref.WeakReference

/**
 * 投诉资讯：按 type 分页加载的投诉列表
 */
class ComplainListFragment : BaseFragment<ComplainNewsPresenter>(), IComplainNewsView {

    companion object {
        fun newInstance(type: Int): ComplainListFragment {
            val fragment = ComplainListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val mutableList = mutableListOf<ComplainInfo.Complain>()
    private lateinit var rvLoadMoreWrapper: LoadMoreAdapter
    private var type = 1
    private var page = 1

    override fun initPresenter() {
        mPresenter = ComplainNewsPresenter(WeakReference(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_complain_list, container, false)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        type = arguments!!.getInt("type")
        initView()
        queryComplain()
    }

    private fun initView() {
        mSwipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.app_orange))
        mSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                page = 1
                queryComplain()
            }
        })
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        rvLoadMoreWrapper = LoadMoreAdapter(ComplainFragments.ComplainItemAdapter(activity!!, mutableList))
        rvLoadMoreWrapper.setFooterLayoutResId(R.layout.default_loading)
        rvLoadMoreWrapper.setLoadMoreListener(object : LoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                page++
                queryComplain()
            }
        })
        mRecyclerView.adapter = rvLoadMoreWrapper
    }

    /**
     * No sub-content is chosen on this tab, so the id goes out empty.
     */
    private fun queryComplain() {
        mPresenter?.queryComplain("", type, page)
    }

    override fun onGetData(complainNewInfo: ComplainNewInfo) {
        // Page 1 replaces the list; a page shorter than 10 is the last one.
        if (page == 1) {
            mutableList.clear()
        }
        mutableList.addAll(complainNewInfo.tousuList)
        rvLoadMoreWrapper.isLoadMoreEnabled = complainNewInfo.tousuList.size >= 10
        rvLoadMoreWrapper.notifyDataSetChanged()
    }

    override fun onNetWorkEnd() {
        super.onNetWorkEnd()
        mSwipeRefreshLayout?.isRefreshing = false
    }
}
