/*
 * Shows one brand's car series by hosting a ComplainCarSeriesFragment under a dropdown filter
 * popup whose list is switched among three adapters: brands, problem types and sort order. A pick
 * in any adapter passes a display label, a key and a value to the fragment's addTag and closes the
 * popup. The brand list comes from the presenter through updateList into mutableListCarBrand,
 * which carBrandFilterAdapter wraps. initView must create the popup and attach the fragment before
 * any click or addTag call can reach them.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.CarBrandInfo
import com.lanreto.complain.mvp.presenter.ComplainCarSeriesPresenter
import com.lanreto.complain.mvp.view.adapter.CarBrandFilterAdapter
import com.lanreto.complain.mvp.view.adapter.CommonItemAdapter
import com.lanreto.complain.mvp.view.fragment.ComplainCarSeriesFragment
import com.lanreto.complain.mvp.view.iview.IComplainCarSeriesView
import com.lanreto.complain.mvp.view.widget.ComplainFilterPopWindow
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import kotlinx.android.synthetic.main.activity_complain_car_series.*
import java.lang.ref.WeakReference

class ComplainCarSeriesActivity : BaseActivity<ComplainCarSeriesPresenter>(), IComplainCarSeriesView {

    companion object {

        /**
         * The extra keys must match the ones onCreate reads back.
         */
        fun startComplainCarSeriesActivity(activity: Activity, brandId: String, brandName: String) {
            val intent = Intent(activity, ComplainCarSeriesActivity::class.java)
            intent.putExtra("brandId", brandId)
            intent.putExtra("brandName", brandName)
            activity.startActivity(intent)
        }

    }

    /**
     * updateList clears and refills this list in place, so carBrandFilterAdapter keeps seeing the
     * same list object.
     */
    private var mutableListCarBrand: MutableList<CarBrandInfo.CarBrand> = mutableListOf()
    private lateinit var complainFilterPopWindow: ComplainFilterPopWindow
    private lateinit var carBrandFilterAdapter: CarBrandFilterAdapter
    private lateinit var commonItemAdapter: CommonItemAdapter
    private lateinit var commonSortItemAdapter: CommonItemAdapter
    private var complainCarSeriesFragment: ComplainCarSeriesFragment = ComplainCarSeriesFragment()

    private var brandId: String = ""
    private var brandName: String = ""

    override fun initPresenter() {
        mPresenter = ComplainCarSeriesPresenter(WeakReference(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_complain_car_series

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These are read before initView, so onResume can tag the fragment with the brand that
        // launched the screen.
        brandId = intent.getStringExtra("brandId")
        brandName = intent.getStringExtra("brandName")

        QMUIStatusBarHelper.translucent(this)
        initView()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the launching brand is applied as a brand_id tag each time;
        // commitNow in initView has already attached the fragment.
        complainCarSeriesFragment.addTag(brandName, "brand_id", brandId)
    }

    private fun initView() {

        val problemList = arrayListOf("发动机", "悬架与传动系统", "制动与转向系统", "变速箱", "电器设备"
                , "轮胎", "漆面与玻璃", "其他附件", "售前服务", "售后服务")
        // For a problem type the same label is used as both the display text and the filter value.
        commonItemAdapter = CommonItemAdapter(this, problemList) { i ->
            complainCarSeriesFragment.addTag(problemList[i], "problem", problemList[i])
            complainFilterPopWindow.dismiss()
        }

        val sortList = arrayListOf("从高到底", "从低到高")
        commonSortItemAdapter = CommonItemAdapter(this, sortList) { i ->
            val sort = if (sortList[i] == "从高到底") "desc" else "asc"
            complainCarSeriesFragment.addTag(sortList[i], "asc_desc", sort)
            complainFilterPopWindow.dismiss()
        }

        // The adapter callbacks above reach this popup only when an item is clicked, which is
        // after this assignment.
        complainFilterPopWindow = ComplainFilterPopWindow(this)

        // The result comes back through updateList, which fills mutableListCarBrand and refreshes
        // carBrandFilterAdapter.
        mPresenter?.getCarBrand(true)

        carBrandFilterAdapter = CarBrandFilterAdapter(this, mutableListCarBrand) { i ->
            complainCarSeriesFragment.addTag(mutableListCarBrand[i].catalogname, "brand_id", mutableListCarBrand[i].catalogid)
            complainFilterPopWindow.dismiss()
        }

        // However the popup closes, the dim background fades out, but its visibility stays VISIBLE
        // at alpha 0.
        complainFilterPopWindow.setOnDismissListener {
            flBg.animate().alpha(0f).duration = 500
        }

        mQMUITopBar.setTitle("找车")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener{
            finish()
        }

        supportFragmentManager.beginTransaction().run {
            add(R.id.flContent, complainCarSeriesFragment)
            // commitNow attaches the fragment synchronously, so it is in place before onResume
            // calls addTag.
            show(complainCarSeriesFragment).commitNow()
        }

        // Each filter tab swaps the popup's adapter and fades in the dim layer before showing the
        // popup under the filter menu.
        flBrand.setOnClickListener {
            complainFilterPopWindow.setAdapter(carBrandFilterAdapter)
            flBg.visibility = View.VISIBLE
            flBg.animate().alpha(1f).duration = 500
            complainFilterPopWindow.showAsDropDown(flFilterMenu)
        }
        // This tab also highlights its own label; nothing in this class resets that highlight.
        flQuality.setOnClickListener {
            tvQuality.setBackgroundResource(R.drawable.complain_car_tag_bg)
            tvQuality.setTextColor(resources.getColor(R.color.app_orange))
            flBg.visibility = View.VISIBLE
            flBg.animate().alpha(1f).duration = 500
            complainFilterPopWindow.showAsDropDown(flFilterMenu)
            complainFilterPopWindow.setAdapter(commonItemAdapter)
        }
        flComplainCount.setOnClickListener {
            tvComplainCount.setBackgroundResource(R.drawable.complain_car_tag_bg)
            tvComplainCount.setTextColor(resources.getColor(R.color.app_orange))
            flBg.visibility = View.VISIBLE
            flBg.animate().alpha(1f).duration = 500
            complainFilterPopWindow.showAsDropDown(flFilterMenu)
            complainFilterPopWindow.setAdapter(commonSortItemAdapter)
        }

    }

    override fun updateList(listCarListBean: CarBrandInfo) {
        mutableListCarBrand.clear()
        // The groups are flattened in map order. For example, groups of 3 and 2 brands give 5
        // entries, flagged as first at positions 0 and 3. Empty groups add nothing and are not
        // flagged.
        for ((_, value) in listCarListBean.brandTreeInfo) {

            // mark the first car brand of each group
            if (value.size > 0) {
                value[0].setFirstCarBrand(true)
            }
            mutableListCarBrand.addAll(value)
        }

        carBrandFilterAdapter.notifyDataSetChanged()
    }

}
