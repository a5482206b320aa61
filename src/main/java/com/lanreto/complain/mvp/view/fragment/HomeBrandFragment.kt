/*
 * Shows a four-column grid of either brand or series top-N entries, chosen by the "type" argument.
 * newInstance stores type in the arguments, and onActivityCreated reads it back. It then builds
 * the one adapter that matches and asks the presenter to start its home events. The presenter
 * calls homeRefresh with a HomeIndexInfo, which refills the matching list and notifies the
 * matching adapter. Only one of the two lateinit adapters is ever set, so every use must branch on
 * the same type test as initView.
 */
package com.lanreto.complain.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.HomeIndexInfo
import com.lanreto.complain.mvp.presenter.HomeBrandPresenter
import com.lanreto.complain.mvp.view.adapter.HomeBrandAdapter
import com.lanreto.complain.mvp.view.adapter.HomeSeriesAdapter
import com.lanreto.complain.mvp.view.iview.IHomeBrandView
import java.lang.ref.WeakReference

class HomeBrandFragment : BaseFragment<HomeBrandPresenter>(), IHomeBrandView {
    companion object {
        /**
         * Passes type through the arguments bundle rather than a constructor, so Android can
         * restore it when it recreates the fragment.
         */
        fun newInstance(type: Int): HomeBrandFragment {
            val fragment = HomeBrandFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }



    /**
     * Only one of this and homeSeriesAdapter is set; touching the other throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeAdapter: HomeBrandAdapter
    private lateinit var homeSeriesAdapter: HomeSeriesAdapter
    /**
     * Both lists are handed to their adapters once, in initView, and afterwards are only cleared
     * and refilled.
     */
    private val serialTopNBeanList = mutableListOf<HomeIndexInfo.SerialTopNBean>()
    private val brandTopNBeanList = mutableListOf<HomeIndexInfo.BrandTopNBean>()
    // 0 shows the brand list, any other value the series list
    private var type: Int? = 0

    override fun initPresenter() {
        // The presenter gets a weak reference, so it does not keep the fragment reachable.
        mPresenter=HomeBrandPresenter(WeakReference(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_brand, container, false)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // This throws if the fragment was not made through newInstance; getInt yields 0 for a
        // missing key, so type is non-null from here on.
        type = arguments!!.getInt("type")
        initView()
        // This runs after initView, so the adapter exists before any homeRefresh arrives.
        mPresenter?.addHomeEvent()
    }

    private fun initView() {
        val manager = GridLayoutManager(activity, 4)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView.layoutManager = manager
        // After onActivityCreated the null test cannot pass; type 1, for example, takes this
        // series branch.
        if (type == null || type != 0) {
            homeSeriesAdapter = HomeSeriesAdapter(
                this.serialTopNBeanList, activity!!
            )
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = homeSeriesAdapter
        } else {
            homeAdapter = HomeBrandAdapter(
                this.brandTopNBeanList, activity!!
            )
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = homeAdapter
        }
    }


    override fun homeRefresh(indexInfo: HomeIndexInfo) {
        // This must mirror initView's test so that only the initialized adapter is used.
        if (type == null || type != 0) {
            serialTopNBeanList.clear()
            serialTopNBeanList.addAll(indexInfo.serialTopN)
            homeSeriesAdapter.notifyDataSetChanged()
        } else {
            brandTopNBeanList.clear()
            brandTopNBeanList.addAll(indexInfo.brandTopN)
            homeAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
