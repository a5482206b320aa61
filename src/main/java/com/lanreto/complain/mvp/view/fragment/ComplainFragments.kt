package com.lanreto.complain.mvp.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.ComplainInfo
import com.lanreto.complain.mvp.presenter.CarSeriesComplainListPresenter
import com.lanreto.complain.mvp.view.activity.ComplainDetailActivity
import com.lanreto.complain.mvp.view.adapter.wrapper.LoadMoreAdapter
import com.lanreto.complain.mvp.view.iview.ICarSeriesListComplainView
import kotlinx.android.synthetic.main.fragment_complain_list.*
import java.lang.ref.WeakReference

/**
 * 车系投诉列表的各页，以及投诉列表共用的列表项
 */
object ComplainFragments {

    /**
     * One page per tab of tab_complain_status. The series query takes no status, so every page
     * lists the series' complaints.
     */
    fun createFragment(position: Int, seriesId: String): Fragment {
        return SeriesComplainFragment.newInstance(seriesId)
    }

    class SeriesComplainFragment : BaseFragment<CarSeriesComplainListPresenter>(), ICarSeriesListComplainView {

        companion object {
            fun newInstance(seriesId: String): SeriesComplainFragment {
                val fragment = SeriesComplainFragment()
                val bundle = Bundle()
                bundle.putString("seriesId", seriesId)
                fragment.arguments = bundle
                return fragment
            }
        }

        private val mutableList = mutableListOf<ComplainInfo.Complain>()
        private lateinit var rvLoadMoreWrapper: LoadMoreAdapter
        private var seriesId = ""
        private var page = 1

        override fun initPresenter() {
            mPresenter = CarSeriesComplainListPresenter(WeakReference(this))
        }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
            return inflater.inflate(R.layout.fragment_complain_list, container, false)
        }

        override fun onActivityCreated(bundle: Bundle?) {
            super.onActivityCreated(bundle)
            seriesId = arguments!!.getString("seriesId", "")
            initView()
            mPresenter?.queryComplainSeries(seriesId, page)
        }

        private fun initView() {
            mSwipeRefreshLayout.setColorSchemeColors(resources.getColor(R.color.app_orange))
            mSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    page = 1
                    mPresenter?.queryComplainSeries(seriesId, page)
                }
            })
            mRecyclerView.layoutManager = LinearLayoutManager(activity)
            rvLoadMoreWrapper = LoadMoreAdapter(ComplainItemAdapter(activity!!, mutableList))
            rvLoadMoreWrapper.setFooterLayoutResId(R.layout.default_loading)
            rvLoadMoreWrapper.setLoadMoreListener(object : LoadMoreAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    page++
                    mPresenter?.queryComplainSeries(seriesId, page)
                }
            })
            mRecyclerView.adapter = rvLoadMoreWrapper
        }

        override fun onGetData(complainInfo: ComplainInfo) {
            // Page 1 replaces the list; a page shorter than 10 is the last one.
            if (page == 1) {
                mutableList.clear()
            }
            mutableList.addAll(complainInfo.tousuList)
            rvLoadMoreWrapper.isLoadMoreEnabled = complainInfo.tousuList.size >= 10
            rvLoadMoreWrapper.notifyDataSetChanged()
        }

        override fun onNetWorkEnd() {
            super.onNetWorkEnd()
            mSwipeRefreshLayout?.isRefreshing = false
        }
    }

    /**
     * A complaint's title and text; a tap opens its detail.
     */
    class ComplainItemAdapter(private var activity: Activity, private var mutableList: List<ComplainInfo.Complain>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(activity.layoutInflater.inflate(R.layout.item_complain_list, parent, false))
        }

        override fun getItemCount(): Int {
            return mutableList.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val complain = mutableList[position]
            holder.itemView.findViewById<TextView>(R.id.tvComplainTitle).text = complain.title
            holder.itemView.findViewById<TextView>(R.id.tvComplainContent).text = complain.content
            holder.itemView.setOnClickListener {
                // 4 marks a complaint, as opposed to a car-life post.
                ComplainDetailActivity.startComplainDetailActivity(activity, complain.id.toString(), 4)
            }
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }
}
