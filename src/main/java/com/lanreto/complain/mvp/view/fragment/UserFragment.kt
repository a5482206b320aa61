/*
 * Shows one user's complaints in a two-column staggered grid, with pull-to-refresh and paged
 * loading. The id from the arguments starts a chain: a user-info request, then getUserInfo stores
 * the phone number and asks the presenter for page index of complaints, then onGetMyComplain fills
 * the shared mutableList. Refresh sets index back to 1 and reruns the chain, so the first page
 * replaces the list while later pages append. phone must be set by getUserInfo before any
 * load-more fires.
 */
package com.lanreto.complain.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.MyComplain
import com.lanreto.complain.mvp.model.entity.UserInfo
import com.lanreto.complain.mvp.presenter.UserPresenter
import com.lanreto.complain.mvp.view.adapter.MyComplainAdapter
import com.lanreto.complain.mvp.view.adapter.wrapper.HeaderViewAdapter
import com.lanreto.complain.mvp.view.adapter.wrapper.LoadMoreAdapter
import com.lanreto.complain.mvp.view.iview.IUserView
import kotlinx.android.synthetic.main.fragment_user.*
import java.lang.ref.WeakReference

/**
 * Key under which newInstance stores the user id and onActivityCreated reads it back.
 */
private const val USER_ID = "user_id"

class UserFragment : BaseFragment<UserPresenter>(), IUserView {

    companion object {
        @JvmStatic
        fun newInstance(id: String): UserFragment {
            val fragment = UserFragment()
            fragment.arguments = Bundle().apply { putString(USER_ID, id) }
            return fragment
        }
    }

    private var id: String? = null
    private lateinit var phone: String
    private val mutableList = mutableListOf<MyComplain.DataBean>()
    private lateinit var rvLoadMoreWrapper: LoadMoreAdapter
    /**
     * Page number sent to queryMyComplain; the value 1 makes the next result clear the list and
     * stop the refresh spinner.
     */
    private var index = 1
    private var type = 1
    override fun initPresenter() {
        this.mPresenter = UserPresenter(WeakReference(this))
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? =
            inflater.inflate(R.layout.fragment_user, container, false)

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        arguments?.let { this.id = it.getString(USER_ID) }
        // Without an id in the arguments no request is made and the list stays empty.
        id?.let { mPresenter?.getUserInfo(it) }
        initView()
    }

    private fun initView() {
        mSwipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.app_orange))
        mSwipeRefreshLayout.setProgressViewOffset(false, 200, 350)
        mSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                index = 1
                id?.let { mPresenter?.getUserInfo(it) }
            }
        })
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mRecyclerView.layoutManager = layoutManager
        val myComplainAdapter = MyComplainAdapter(mutableList, activity!!)
        val header = HeaderViewAdapter(myComplainAdapter)
        header.setLayoutResId(R.layout.empty_list)
        // Nesting order: complaints adapter inside a header adapter using the empty_list layout,
        // inside a load-more adapter with a loading footer; the RecyclerView is given only the
        // outermost one.
        rvLoadMoreWrapper = LoadMoreAdapter(header, 1)
        rvLoadMoreWrapper.setFooterLayoutResId(R.layout.default_loading)
        rvLoadMoreWrapper.setOnLoadMoreListener(object : LoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // Incremented before the request, so after the first page this asks for page 2.
                index++
                mPresenter?.queryMyComplain(phone, index)
            }
        })
        mRecyclerView.adapter = rvLoadMoreWrapper
    }

    override fun getUserInfo(userInfo: UserInfo) {
        // Returning here leaves phone unset and requests no complaints.
        if (userInfo.careTousuLists == null) {
            return
        }
        this.phone = userInfo.userInfo.phone
        mPresenter?.queryMyComplain(phone, index)
    }

    override fun onGetMyComplain(myComplain: MyComplain) {
        if (index == 1) {
            mutableList.clear()
        }
        mutableList.addAll(myComplain.data)
        // A full page keeps paging on: 10 or more items allow another load, while 7 items marks
        // the last page.
        rvLoadMoreWrapper.isLoadMoreEnabled = myComplain.data.size >= 10
        rvLoadMoreWrapper.notifyDataSetChanged()

    }

    override fun onCareUserSucceed(msg: String) {

    }

    override fun onNetWorkEnd() {
        super.onNetWorkEnd()
        // Only first-page loads come from refresh, so only they clear the spinner.
        if (index == 1) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }
}
