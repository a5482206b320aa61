/*
 * Shows either complaint headlines (type 0) or a paged car-life list in a two-column staggered
 * grid. onActivityCreated reads type, builds both adapters, and attaches one of them. For the
 * car-life list it attaches a LoadMoreAdapter wrapper. It then asks the presenter to start its
 * home events. homeRefresh replaces the active list with the first page. Scrolling to the footer
 * triggers onLoadMore, which advances page and calls getCarLifeList. The presenter then calls
 * updateCarLifeList, which appends the new items. The shared page counter and the wrapper are only
 * meaningful when type is not 0.
 */
package com.lanreto.complain.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.HomeIndexInfo
import com.lanreto.complain.mvp.presenter.HomeVideoPresenter
import com.lanreto.complain.mvp.view.adapter.HomeAdapter
import com.lanreto.complain.mvp.view.adapter.HomeCarLifeAdapter
import com.lanreto.complain.mvp.view.adapter.wrapper.LoadMoreAdapter
import com.lanreto.complain.mvp.view.iview.IHomeVideoView
import java.lang.ref.WeakReference

class HomeVideoFragment : BaseFragment<HomeVideoPresenter>(), IHomeVideoView{
    companion object {
        fun newInstance( type: Int): HomeVideoFragment {
            val  fragment =  HomeVideoFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }



    /**
     * Both adapters are always built in initView, even though only one is attached.
     */
    private lateinit var homeAdapter: HomeAdapter

    private lateinit var homeCarLifeAdapter: HomeCarLifeAdapter
    /**
     * This is only set when type is not 0; homeRefresh and updateCarLifeList both reach it only in
     * that case.
     */
    private lateinit var loadMoreWrapper: LoadMoreAdapter

    private val carLifeList: MutableList<HomeIndexInfo.CarLifesBean> = mutableListOf()
    private val touSuNewHeadlinesBeanList = mutableListOf<HomeIndexInfo.TouSuNewHeadlinesBean>()
    // 0 shows the headlines list, any other value the paged car life list
    private var type: Int? = 0

    /**
     * Holds the last car-life page requested: homeRefresh sets 1, and each load-more raises it
     * first, so the first load-more after a refresh asks for page 2.
     */
    private var page = 1

    override fun initPresenter() {
        mPresenter=HomeVideoPresenter(WeakReference(this))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_home_video, container, false)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // This throws if the arguments are absent; a missing key gives 0, which selects the
        // headlines list.
        type = arguments!!.getInt("type")
        initView()
        // This runs after initView, so the adapters and the wrapper exist before the presenter
        // answers.
        mPresenter?.addHomeEvent()
    }

    private fun initView() {
        homeAdapter = HomeAdapter(
            this.touSuNewHeadlinesBeanList, activity!!
        )
        homeCarLifeAdapter = HomeCarLifeAdapter(
            this.carLifeList, activity!!
        )
        val manager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.mRecyclerView)
        recyclerView.layoutManager = manager
        if (type == null || type != 0) {
            // The wrapper adds a footer showing the default_loading layout below the car-life
            // items, and it reports when that footer is reached.
            loadMoreWrapper = LoadMoreAdapter(this.homeCarLifeAdapter)
            loadMoreWrapper.setFooterLayoutResId(R.layout.default_loading)
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = loadMoreWrapper
            loadMoreWrapper.setOnLoadMoreListener(object : LoadMoreAdapter.OnLoadMoreListener {
                override fun onLoadMore() {
                    // page is raised before the request, so the value sent is the page being
                    // fetched.
                    page++
                    mPresenter?.getCarLifeList(page)
                }
            })
        } else {
            requireView().findViewById<RecyclerView>(R.id.mRecyclerView).adapter = homeAdapter
        }
    }

    /**
     * Appends rather than replaces. For example, with 10 items loaded and 7 returned, the list
     * grows to 17 and further loading is switched off.
     */
    override fun updateCarLifeList(listCarListBean: List<HomeIndexInfo.CarLifesBean> ) {
        this.carLifeList.addAll(listCarListBean)
        // Notifies the wrapper rather than the inner adapter, because the wrapper is what the
        // RecyclerView holds.
        loadMoreWrapper.notifyDataSetChanged()
        // a full page of 10 means more items may follow
        loadMoreWrapper.setLoadMoreEnabled(listCarListBean.size >= 10)
    }


    override fun homeRefresh(indexInfo: HomeIndexInfo) {
        if (type == null || type != 0) {
            // Replaces the car-life items with the first page and restarts paging from 1.
            this.carLifeList.clear()
            this.carLifeList.addAll(indexInfo.carLifes)
            page = 1
            loadMoreWrapper.notifyDataSetChanged()
        } else {
            // The headlines path has no paging, so it only swaps the contents and refreshes
            // homeAdapter.
            this.touSuNewHeadlinesBeanList.clear()
            this.touSuNewHeadlinesBeanList.addAll(indexInfo.touSuNewHeadlines)
            homeAdapter.notifyDataSetChanged()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
