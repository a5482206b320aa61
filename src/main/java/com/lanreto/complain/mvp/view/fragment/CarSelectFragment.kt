/*
 * Shows a letter-indexed list of car brands with a header row of hot brands, and opens a series
 * screen when a brand is tapped. On activity creation it reads "type" from the arguments and
 * builds the list adapter. It also asks the presenter for brands and hot brands. The presenter
 * returns results through updateList and updateHotBrand. When type is 1, the top bar gets a back
 * button and taps open CarSeriesActivity with request code 1001. Any other type opens
 * ComplainCarSeriesActivity with the brand id and name.
 */
package com.lanreto.complain.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.CarBrandInfo
import com.lanreto.complain.mvp.model.entity.HotBrandInfo
import com.lanreto.complain.mvp.presenter.CarSelectPresenter
import com.lanreto.complain.mvp.view.activity.CarSeriesActivity
import com.lanreto.complain.mvp.view.activity.ComplainCarSeriesActivity
import com.lanreto.complain.mvp.view.adapter.CarSelectAdapter
import com.lanreto.complain.mvp.view.adapter.CarSelectHeadAdapter
import com.lanreto.complain.mvp.view.iview.ISelectCarView
import com.qmuiteam.qmui.widget.QMUITopBarLayout
import java.lang.ref.WeakReference
import kotlinx.android.synthetic.main.fragment_car_select.*
import me.yokeyword.indexablerv.IndexableAdapter
import me.yokeyword.indexablerv.IndexableLayout

class CarSelectFragment : BaseFragment<CarSelectPresenter>(), ISelectCarView {


    override fun initPresenter() {
        mPresenter = CarSelectPresenter(WeakReference(this))
    }


    private lateinit var carSelectAdapter: CarSelectAdapter
    /**
     * Holds at most one inner list after each hot-brand update. The same instance is passed to the
     * header adapter, so clearing and refilling it changes what that adapter sees.
     */
    private val mutableListHotBrand:MutableList<List<HotBrandInfo.HotBrandsBean>> = ArrayList()
    private lateinit var carSelectHeadAdapter: CarSelectHeadAdapter
    /**
     * Stays 0 unless an argument sets it. Only the value 1 selects the back button and the
     * CarSeriesActivity route.
     */
    private var type:Int? = 0
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_car_select, container, false)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        arguments?.let {
            // getInt returns 0 when the key is missing, so a fragment created without newInstance
            // behaves as type 0.
            type = it.getInt("type")
        }
        if(type==1){
            mQMUITopBarLayout.addLeftBackImageButton().setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    activity?.finish()
                }
            } )
        }

        mQMUITopBarLayout.setTitle("车型选择")


        mPresenter?.getCarBrand(true)
        mPresenter?.selHotInfo()

        initView()
    }
    /**
     * Uses the same type-based routing as the list item click. For example, type 1 opens
     * CarSeriesActivity with code 1001 and ignores brandName.
     */
    fun hotBrandClick(brandId:String,brandName:String){
        if(type==1){
            CarSeriesActivity.startCarSeriesActivity(activity!!,1001,brandId)

        }else{
            ComplainCarSeriesActivity.startComplainCarSeriesActivity(activity!!,brandId,brandName)

        }
    }
    private fun initView(){
        mIndexableLayout.setLayoutManager(LinearLayoutManager(activity)) // 设置RecyclerView 的LayoutManager
        carSelectAdapter = CarSelectAdapter(activity!!)
        mIndexableLayout.setOverlayStyle_Center()
        mIndexableLayout.setFastCompare(false)
        mIndexableLayout.setCompareMode(IndexableLayout.MODE_FAST)
        mIndexableLayout.setAdapter(carSelectAdapter) // 设置适配器

        // Starts with no data. updateHotBrand fills the shared mutableListHotBrand later.
        carSelectHeadAdapter = CarSelectHeadAdapter(this, "热",null,mutableListHotBrand) // HeaderView 适配器
        carSelectAdapter.setOnItemContentClickListener(object : IndexableAdapter.OnItemContentClickListener<CarBrandInfo.CarBrand> {
                override fun onItemClick(v: View?, originalPosition: Int, currentPosition: Int, entity: CarBrandInfo.CarBrand) {
                    if(type==1){
                        CarSeriesActivity.startCarSeriesActivity(activity!!,1001,entity.catalogid)

                    }else{
                        ComplainCarSeriesActivity.startComplainCarSeriesActivity(activity!!,entity.catalogid,entity.catalogname)

                    }
                }
            })
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun updateList(listCarListBean: CarBrandInfo) {
        val list = ArrayList<CarBrandInfo.CarBrand>()
        // Flattens every group of the brand tree into one list, in the tree's iteration order,
        // before handing it to the indexable adapter.
        listCarListBean.brandTreeInfo.forEach{
            list.addAll(it.value)
        }
        carSelectAdapter.setDatas(list)
    }

    override fun updateHotBrand(hotBrandInfo: HotBrandInfo) {
        mutableListHotBrand.clear()
        mutableListHotBrand.add(hotBrandInfo.hotBrands)
        carSelectHeadAdapter.addDatas(mutableListHotBrand)
        // Removing before adding keeps repeated hot-brand updates from stacking duplicate headers.
        mIndexableLayout.removeHeaderAdapter(carSelectHeadAdapter)
        mIndexableLayout.addHeaderAdapter(carSelectHeadAdapter)
    }

    companion object {
        /**
         * Stores type in the fragment arguments, so onActivityCreated reads it again after the
         * fragment is recreated.
         */
        fun newInstance(type:Int):CarSelectFragment {
            val fragment = CarSelectFragment()
            val bundle = Bundle()
            bundle.putInt("type",type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
