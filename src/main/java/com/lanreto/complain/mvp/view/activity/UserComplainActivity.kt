/*
 * Shows a phone number's complaints in a paged list with pull-to-refresh. The phone number from
 * the launching intent and the page index feed every presenter query: refreshing resets the index
 * to 1, and load-more increments it. The presenter answers through onGetMyComplain, which replaces
 * the list for page 1 and appends otherwise. It also calls onNetWorkEnd, which stops the refresh
 * spinner after a page-1 load. Both wrappers and UserComplainAdapter share mutableList.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanreto.complain.UserManager
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.MyComplain
import com.lanreto.complain.mvp.presenter.UserComplainPresenter
import com.lanreto.complain.mvp.view.adapter.UserComplainAdapter
import com.lanreto.complain.mvp.view.adapter.wrapper.HeaderViewAdapter
import com.lanreto.complain.mvp.view.adapter.wrapper.LoadMoreAdapter
import com.lanreto.complain.mvp.view.iview.IUserComplainView
import kotlinx.android.synthetic.main.activity_user_complain.*
import java.lang.ref.WeakReference

class UserComplainActivity : BaseActivity<UserComplainPresenter>(), IUserComplainView {
    private lateinit var phone: String
    private val mutableList = mutableListOf<MyComplain.DataBean>()
    /**
     * Current page, starting at 1; page 1 marks a fresh load that clears the list.
     */
    private var index = 1
    private lateinit var rvLoadMoreWrapper: LoadMoreAdapter


    companion object {
        /**
         * Falls back to the stored user's phone, or an empty string when no user is stored.
         */
        fun startUserComplainActivity(activity: Activity, phone: String = UserManager.getUser()?.phone ?: "") {
            val intent = Intent(activity, UserComplainActivity::class.java)
            intent.putExtra("phone", phone)
            activity.startActivity(intent)
        }
    }


    override fun initPresenter() {
        mPresenter = UserComplainPresenter(WeakReference(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user_complain
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Must be set before initView and the first query, since both listeners read the lateinit
        // phone.
        phone = intent.getStringExtra("phone")
        initView()
        mSwipeRefreshLayout.isRefreshing = true
        mPresenter?.queryMyComplain(phone, index)
    }

    private fun initView() {
        mQMUITopBar.setTitle("我的投诉")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener { finish() }
        mSwipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.app_orange))
        mSwipeRefreshLayout.setProgressViewOffset(false, 200, 350)
        mSwipeRefreshLayout.setOnRefreshListener {
            index = 1
            mPresenter?.queryMyComplain(phone, index)
        }
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        val headerViewAdapter = HeaderViewAdapter(UserComplainAdapter(this, mutableList))
        headerViewAdapter.setLayoutResId(R.layout.empty_list)
        rvLoadMoreWrapper = LoadMoreAdapter(headerViewAdapter, 1)
        rvLoadMoreWrapper.setFooterLayoutResId(R.layout.default_loading)
        mRecyclerView.adapter = rvLoadMoreWrapper
        // Each load-more requests the next page, and onGetMyComplain appends it because index is
        // no longer 1.
        rvLoadMoreWrapper.setOnLoadMoreListener {
            index++
            mPresenter?.queryMyComplain(phone, index)
        }
    }

    override fun onNetWorkEnd() {
        // Only page-1 loads show the spinner, from onCreate or pull-to-refresh, so only they clear
        // it.
        if (index == 1) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    override fun onGetMyComplain(myComplain: MyComplain) {
        if (index == 1) {
            mutableList.clear()
        }
        // Load-more stays on only while a page brings at least 10 items; a page of 7 stops further
        // requests.
        rvLoadMoreWrapper.loadMoreEnabled = myComplain.data.size >= 10
        mutableList.addAll(myComplain.data)
        rvLoadMoreWrapper.notifyDataSetChanged()
    }
}
