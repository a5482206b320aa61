/*
 * Shows the complaints for one car series as swipeable tabs, one tab per entry of a string array
 * resource. The companion launcher puts the series id and name into the intent. onCreate reads
 * them, sets the top bar title and then builds the pager. Each page's fragment comes from
 * ComplainFragments.createFragment with the page position and the series id. The page count and
 * the titles both come from mTabTitles, so it must be loaded before the pager adapter is created.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanreto.complain.R
import com.lanreto.complain.mvp.presenter.CarSeriesComplainPresenter
import com.lanreto.complain.mvp.view.fragment.ComplainFragments
import com.lanreto.complain.mvp.view.iview.ICarSeriesComplainView
import kotlinx.android.synthetic.main.activity_car_series_complain.*
import java.lang.ref.WeakReference

class CarSeriesComplainActivity : BaseActivity<CarSeriesComplainPresenter>(), ICarSeriesComplainView {
    /**
     * This is assigned in onCreate before initViewPager. Reading it earlier throws, because
     * getCount and getPageTitle both depend on it.
     */
    private lateinit var mTabTitles: Array<String>
    private var seriesId = ""
    private var seriesName = ""
    companion object {

        fun startCarSeriesComplainActivity(
            activity: Activity,
            seriesId: String,
            seriesName: String
        ) {
            val intent = Intent(activity, CarSeriesComplainActivity::class.java)
            intent.putExtra("seriesId", seriesId)
            intent.putExtra("seriesName", seriesName)
            activity.startActivity(intent)
        }
    }

    override fun initPresenter() {
        mPresenter = CarSeriesComplainPresenter(WeakReference(this))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mTabTitles = resources.getStringArray(R.array.tab_complain_status)
        seriesId = intent.getStringExtra("seriesId")
        seriesName = intent.getStringExtra("seriesName")
        mQMUITopBar.setTitle(seriesName)
        mQMUITopBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        initViewPager()
    }

    override fun getLayoutId(): Int = R.layout.activity_car_series_complain


    private fun initViewPager() {
        mViewpager.let {
            it.adapter = MyPagerAdapter(supportFragmentManager)
            it.currentItem = 0
            // A limit equal to the tab count keeps every page within range of any other, so built
            // fragments stay alive across tab switches instead of being recreated.
            it.offscreenPageLimit = mTabTitles.size
        }

        // The tab strip is bound after the adapter is set, so it can take its titles from
        // getPageTitle.
        mTabLayout.setViewPager(mViewpager)
    }

    /**
     * It is an inner class so it can read the activity's seriesId and mTabTitles.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // FragmentPagerAdapter calls this only when no fragment already exists in the
            // FragmentManager for that position.
            return ComplainFragments.createFragment(position, seriesId)
        }

        override fun getCount(): Int {
            return mTabTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            // The pager passes positions from 0 until getCount, so this index stays within
            // mTabTitles.
            return mTabTitles[position]
        }
    }
}
