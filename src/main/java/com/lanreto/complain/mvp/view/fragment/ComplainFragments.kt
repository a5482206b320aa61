/*
 * Groups the series complaint pages and the row adapter that every paged complaint list uses.
 * createFragment makes one SeriesComplainFragment per status tab. Each of them loads the same
 * series pages and filters them in onGetData. It passes the unfiltered size to showPage, so the
 * end of the list is decided by the server's page size, not by how many complaints pass the
 * filter.
 */
package com.lanreto.complain.mvp.view.fragment

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.ComplainInfo
import com.lanreto.complain.mvp.presenter.CarSeriesComplainListPresenter
import com.lanreto.complain.mvp.view.activity.ComplainDetailActivity
import com.lanreto.complain.mvp.view.iview.ICarSeriesListComplainView
import java.lang.ref.WeakReference

/**
 * 车系投诉列表的各页，以及投诉列表共用的列表项
 */
object ComplainFragments {

    /**
     * One page per tab of tab_complain_status: 全部, 处理中, 已解决. The series query takes no
     * status, so each page keeps, from every server page, the complaints of its own status.
     */
    fun createFragment(position: Int, seriesId: String): Fragment {
        // The tab position becomes the status: 0 keeps every complaint, 1 keeps states below 3,
        // and 2 keeps state 3.
        return SeriesComplainFragment.newInstance(seriesId, position)
    }

    class SeriesComplainFragment : ComplainPageFragment<CarSeriesComplainListPresenter>(), ICarSeriesListComplainView {

        companion object {
            /**
             * Both values are stored in arguments, and load and onGetData read them back with !!,
             * so the fragment must be created here.
             */
            fun newInstance(seriesId: String, status: Int): SeriesComplainFragment {
                val fragment = SeriesComplainFragment()
                val bundle = Bundle()
                bundle.putString("seriesId", seriesId)
                bundle.putInt("status", status)
                fragment.arguments = bundle
                return fragment
            }
        }

        override fun initPresenter() {
            mPresenter = CarSeriesComplainListPresenter(WeakReference(this))
        }

        override fun load(page: Int) {
            // If seriesId is missing from the arguments, an empty id is sent.
            mPresenter?.queryComplainSeries(arguments!!.getString("seriesId", ""), page)
        }

        override fun onGetData(complainInfo: ComplainInfo) {
            // state: 0 under review, 1 passed to the maker, 2 being handled, 3 resolved
            val status = arguments!!.getInt("status")
            // For example, on tab 2 a server page of 10 complaints with 2 resolved shows those 2
            // but passes 10, so load-more stays on and the next page is still fetched.
            showPage(complainInfo.tousuList.filter {
                when (status) {
                    // Under review, passed to the maker and being handled all count as in
                    // progress.
                    1 -> it.state < 3
                    2 -> it.state == 3
                    else -> true
                }
            }, complainInfo.tousuList.size)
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
            // This is the same list ComplainPageFragment fills, so rows change only after that
            // fragment calls notifyDataSetChanged.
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
