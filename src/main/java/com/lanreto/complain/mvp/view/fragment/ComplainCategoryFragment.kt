package com.lanreto.complain.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.ComplainInfo
import com.lanreto.complain.mvp.model.entity.ComplainCarInfo
import com.lanreto.complain.mvp.presenter.ComplainCarPresenter
import com.lanreto.complain.mvp.view.adapter.wrapper.LoadMoreAdapter
import com.lanreto.complain.mvp.view.iview.IComplainCarView
import kotlinx.android.synthetic.main.fragment_complain_list.*
import java.lang.ref.WeakReference

/**
 * 投诉分类：按 type 分页加载的车辆投诉列表
 */
class ComplainCategoryFragment : BaseFragment<ComplainCarPresenter>(), IComplainCarView {

    companion object {
        fun newInstance(type: Int): ComplainCategoryFragment {
            val fragment = ComplainCategoryFragment()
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
        mPresenter = ComplainCarPresenter(WeakReference(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_complain_list, container, false)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        type = arguments!!.getInt("type")
        initView()
        getCatComplain()
    }

    private fun initView() {
        mSwipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.app_orange))
        mSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                page = 1
                getCatComplain()
            }
        })
        mRecyclerView.layoutManager = LinearLayoutManager(activity)
        rvLoadMoreWrapper = LoadMoreAdapter(ComplainFragments.ComplainItemAdapter(activity!!, mutableList))
        rvLoadMoreWrapper.setFooterLayoutResId(R.layout.default_loading)
        rvLoadMoreWrapper.setLoadMoreListener(object : LoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                page++
                getCatComplain()
            }
        })
        mRecyclerView.adapter = rvLoadMoreWrapper
    }

    /**
     * The presenter sends only type and page, so the sub-content id stays empty.
     */
    private fun getCatComplain() {
        mPresenter?.getCatComplain("", type, page)
    }

    override fun onGetData(complainCarInfo: ComplainCarInfo) {
        // Page 1 replaces the list; a page shorter than 10 is the last one.
        if (page == 1) {
            mutableList.clear()
        }
        mutableList.addAll(complainCarInfo.tousuList)
        rvLoadMoreWrapper.isLoadMoreEnabled = complainCarInfo.tousuList.size >= 10
        rvLoadMoreWrapper.notifyDataSetChanged()
    }

    override fun onNetWorkEnd() {
        super.onNetWorkEnd()
        mSwipeRefreshLayout?.isRefreshing = false
    }
}
