/*
 * Shows a paged list of followed items in a two-column staggered grid, backed by a presenter that
 * fetches pages and calls back into this view. The fragment arguments carry the list type and the
 * user id, and onCreate reads them before any view exists. onActivityCreated builds the adapter
 * chain and then asks for page 1. Each result callback either replaces or extends an in-memory
 * list, based on the shared page counter. rvLoadMoreWrapper is lateinit, so the result callbacks
 * and onNetWorkEnd need initView to have run first.
 */
package com.lanreto.complain.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lanreto.complain.UserManager
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.HomeIndexInfo
import com.lanreto.complain.mvp.model.entity.MyFavoriteCarLifeInfo
import com.lanreto.complain.mvp.model.entity.MyFavoriteInfo
import com.lanreto.complain.mvp.presenter.MyFavoritePresenter
import com.lanreto.complain.mvp.view.adapter.CareListAdapter
import com.lanreto.complain.mvp.view.adapter.CarLifeListAdapter
import com.lanreto.complain.mvp.view.adapter.wrapper.HeaderViewAdapter
import com.lanreto.complain.mvp.view.adapter.wrapper.LoadMoreAdapter
import com.lanreto.complain.mvp.view.iview.IMyFavoriteView
import kotlinx.android.synthetic.main.fragment_my_favorite.*
import java.lang.ref.WeakReference

/**
 * 我的关注列表
 */
class MyFavoriteFragment : BaseFragment<MyFavoritePresenter>(),
    IMyFavoriteView {

    /**
     * Passed to the presenter as it is, and stays null if the arguments have no user id.
     */
    private var userId: String? = null

    /**
     * Stays 1 only when the fragment has no arguments, because getInt returns 0 for a missing key.
     */
    private var type: Int = 1

    companion object {
        /**
         * @param type 列表类型，0 为车生活
         */
        @JvmOverloads
        @JvmStatic
        fun newInstance(type: Int, userId: String = UserManager.getUser().id): MyFavoriteFragment {
            // The values go into arguments rather than fields, so Android restores them when it
            // recreates the fragment.
            return MyFavoriteFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_TYPE, type)
                    putString(ARG_USER_ID, userId)
                }
            }
        }
    }

    /**
     * 当前第几页
     */
    private var index = 1

    /**
     * 列表数据
     */
    private var listCar = mutableListOf<MyFavoriteInfo.CareListBean>()
    private var listCarLife = mutableListOf<HomeIndexInfo.CarLifesBean>()

    private lateinit var rvLoadMoreWrapper: LoadMoreAdapter

    override fun initPresenter() {
        // The presenter only ever reaches this view through a weak reference.
        mPresenter = MyFavoritePresenter(WeakReference(this))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        arguments?.let {
            type = it.getInt(ARG_TYPE)
            userId = it.getString(ARG_USER_ID)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_my_favorite, container, false)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)

        initView()
        // Shows the spinner before the first request, and onNetWorkEnd hides it again for page 1.
        mSwipeRefreshLayout.isRefreshing = true

        updateList()
    }

    private fun initView() {
        mSwipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.app_orange))
        mSwipeRefreshLayout.setProgressViewOffset(false, 200, 350)
        mSwipeRefreshLayout.setOnRefreshListener {
            // Going back to page 1 makes the next result callback clear the list instead of
            // appending to it.
            index = 1
            updateList()
        }
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mRecyclerView.layoutManager = layoutManager

        // Both adapters read the fragment's own list instances, which are only cleared and
        // refilled, never reassigned, so notifying the wrapper is enough to show new data.
        val careAdapter = CareListAdapter(listCar, activity!!, type)
        val carLifeAdapter = CarLifeListAdapter(listCarLife, activity!!)
        // Only the adapter matching type is wrapped.
        val headerViewAdapter = HeaderViewAdapter(
            if (type == 0) carLifeAdapter else careAdapter
        ).apply {
            setLayoutResId(R.layout.empty_list)
        }

        rvLoadMoreWrapper = LoadMoreAdapter(headerViewAdapter, 1).apply {
            setFooterLayoutResId(R.layout.default_loading)
        }
        mRecyclerView.adapter = rvLoadMoreWrapper

        rvLoadMoreWrapper.setOnLoadMoreListener {
            // The counter moves before the request, so the callback sees the new page (for example
            // 2), and that page gets appended.
            index++
            updateList()
        }
    }

    /**
     * 请求接口
     */
    fun updateList() {
        if (type == 0) {
            mPresenter?.selectCareComplainList(index, type, userId)
        } else {
            mPresenter?.selectCareCarLifeList(index, type, userId)
        }
    }

    override fun updateList(myFavoriteInfo: MyFavoriteInfo) {
        // A null list leaves both the shown data and the page counter unchanged.
        if (myFavoriteInfo.careList == null) {
            return
        }

        if (index == 1) {
            listCar.clear()
        }
        listCar.addAll(myFavoriteInfo.careList)
        rvLoadMoreWrapper.notifyDataSetChanged()
        // Paging stays on only after a page of at least 10 items. A page of 7, for example, turns
        // it off as the end of the list.
        rvLoadMoreWrapper.setLoadMoreEnabled(myFavoriteInfo.careList.size >= 10)
    }

    override fun updateList(myFavoriteCarLifeInfo: MyFavoriteCarLifeInfo) {
        if (myFavoriteCarLifeInfo.careList == null) {
            return
        }

        if (index == 1) {
            listCarLife.clear()
        }
        listCarLife.addAll(myFavoriteCarLifeInfo.careList)
        rvLoadMoreWrapper.notifyDataSetChanged()
        rvLoadMoreWrapper.setLoadMoreEnabled(myFavoriteCarLifeInfo.careList.size >= 10)
    }

    override fun setRefresh(refreshing: Boolean) {
        mSwipeRefreshLayout.isRefreshing = refreshing
    }

    override fun onNetWorkEnd() {
        // The spinner is only cleared for page 1, because later pages load through the footer
        // instead.
        if (index == 1){
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

}

/**
 * These keys link newInstance with the reads in onCreate.
 */
private const val ARG_TYPE = "type"

private const val ARG_USER_ID = "user_id"
