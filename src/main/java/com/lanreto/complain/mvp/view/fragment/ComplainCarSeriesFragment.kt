/*
 * Pages through filtered complaint data for a car series and shows it in a RecyclerView, with
 * pull-to-refresh, load-more and removable filter tags. A single query map carries both the filter
 * values and the current page, and every refresh, load-more and tag change sends it to the
 * presenter. The presenter reports back through updateData and onNetWorkEnd, and both read the
 * shared page counter to tell a first page from an appended one. The list adapter is wrapped
 * twice, first by LoadMoreAdapter and then by HeaderViewAdapter, so change notifications go to the
 * outermost wrapper.
 */
package com.lanreto.complain.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.blankj.utilcode.util.ConvertUtils
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.CarSeriesComplainInfo
import com.lanreto.complain.mvp.presenter.ComplainSeriesListPresenter
import com.lanreto.complain.mvp.view.adapter.CarSeriesComplainAdapter
import com.lanreto.complain.mvp.view.adapter.wrapper.HeaderViewAdapter
import com.lanreto.complain.mvp.view.adapter.wrapper.LoadMoreAdapter
import com.lanreto.complain.mvp.view.iview.IComplainSeriesListView
import com.google.android.flexbox.FlexboxLayout
import kotlinx.android.synthetic.main.fragment_complain_car_series.*
import java.lang.ref.WeakReference

class ComplainCarSeriesFragment : BaseFragment<ComplainSeriesListPresenter>(), IComplainSeriesListView {

    /**
     * Backing list handed to CarSeriesComplainAdapter; it is cleared and refilled in place so the
     * adapter keeps the same instance.
     */
    private var mutableList = mutableListOf<CarSeriesComplainInfo.ComplainInfo>()
    private var page = 1
    /**
     * Query parameters sent on every request: the "page" entry plus one entry per filter key set
     * by addTag.
     */
    private val mutableMap = mutableMapOf<String, Any>()
    private lateinit var rvEmptyWrapper: HeaderViewAdapter
    private lateinit var rvLoadMoreWrapper: LoadMoreAdapter
    /**
     * Filter key to display label for the tags currently shown; insertion order decides tag order
     * on screen.
     */
    private var mutableListMap = mutableMapOf<String, String>()

    override fun initPresenter() {
        mPresenter = ComplainSeriesListPresenter(WeakReference(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_complain_car_series, container, false);
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        initView()
    }

    private fun initView() {
        mSwipeRefreshLayout.setColorSchemeColors(
            resources.getColor(
                R.color.app_orange
            )
        )
        mSwipeRefreshLayout.setProgressViewOffset(false, 200, 350)
        mSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Pull-to-refresh starts again from the first page, so updateData will replace the
                // list rather than append to it.
                page = 1
                mutableMap["page"] = page;
                mPresenter?.queryComplain(mutableMap)
            }
        })
        val linearLayoutManager = LinearLayoutManager(activity);
        mRecyclerView.layoutManager = linearLayoutManager
        val adapter = CarSeriesComplainAdapter(activity!!, mutableList);
        rvLoadMoreWrapper = LoadMoreAdapter(adapter, 0)
        rvLoadMoreWrapper.setFooterLayoutResId(R.layout.default_loading)
        rvLoadMoreWrapper.setLoadMoreListener(object : LoadMoreAdapter.OnLoadMoreListener {
            override fun onLoadMore() {
                // The page count rises before the request is sent, so updateData sees page > 1 and
                // appends.
                page++
                mutableMap["page"] = page;
                mPresenter?.queryComplain(mutableMap)
            }
        })
        // The outer wrapper is the adapter attached to the RecyclerView, so updateData notifies it
        // rather than the inner adapters.
        rvEmptyWrapper = HeaderViewAdapter(rvLoadMoreWrapper, 1)
        rvEmptyWrapper.setLayoutResId(R.layout.empty_list)
        mRecyclerView.adapter = rvEmptyWrapper
    }

    /**
     * Reloads from page 1 with the current filters and shows the refresh spinner, which
     * onNetWorkEnd hides once the page-1 request ends.
     */
    fun updateList() {
        page = 1
        mutableMap["page"] = page;
        mSwipeRefreshLayout.setRefreshing(true);
        mPresenter?.queryComplain(mutableMap)
    }


    override fun updateData(carSeriesComplainInfo: CarSeriesComplainInfo) {
        if (page == 1) {
            mutableList.clear()
        }
        mutableList.addAll(carSeriesComplainInfo.data)
        // A short page ends paging: 10 returned items keep load-more on, while 7 turn it off.
        rvLoadMoreWrapper.setLoadMoreEnabled(carSeriesComplainInfo.data.size >= 10);
        rvEmptyWrapper.notifyDataSetChanged()
    }

    override fun onNetWorkEnd() {
        // Only page-1 loads show the spinner, so only they have to hide it.
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }

    /**
     * Sets or replaces one filter, rebuilds every tag view from mutableListMap, then reloads from
     * page 1.
     */
    fun addTag(
        label: String,
        tag: String,
        param: String
    ) {
        mutableMap[tag] = param
        // Removing the key before putting it back moves a re-added tag to the end of the
        // insertion-ordered map.
        mutableListMap.remove(tag)
        mutableListMap[tag] = label

        mFlexboxLayout.removeAllViews()
        for ((key, value) in mutableListMap) {
            val tagView = activity!!.layoutInflater.inflate(
                R.layout.layout_complain_filter_tag,
                mFlexboxLayout, false
            )
            tagView.tag = key

            tagView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // The filter value is blanked rather than removed, so the key is still sent
                    // with an empty value.
                    mutableMap[tagView.tag as String] = ""
                    mutableListMap.remove(tagView.tag as String)
                    mFlexboxLayout.removeView(tagView)
                    updateList()
                }

            })
            val tvTagName = tagView.findViewById<TextView>(R.id.tvTagName);
            tvTagName.text = value;
            mFlexboxLayout.addView(tagView);
            val lp = tagView.layoutParams as FlexboxLayout.LayoutParams;
            // The margin is set on the params of the view already added, which gives every tag
            // after the first a 10dp left gap.
            lp.leftMargin = ConvertUtils.dp2px(10F);
        }


        updateList()
    }
}
