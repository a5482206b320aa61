/*
 * Home screen with four tabs in a ViewPager, built from two page classes that each take an index
 * saying which list to show. onActivityCreated builds the pager first and then asks the presenter
 * for the home index. When the index arrives, updateHomeIndexInfo posts it on RxBus as a sticky
 * value, so a page that subscribes after the post still receives it.
 */
package com.lanreto.complain.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.lanreto.complain.R
import com.lanreto.complain.TaggedValue
import com.lanreto.complain.mvp.model.entity.HomeIndexInfo
import com.lanreto.complain.mvp.presenter.HomePresenter
import com.lanreto.complain.mvp.view.iview.IHomeView
import com.lanreto.complain.util.RxBus
import kotlinx.android.synthetic.main.fragment_home.*
import java.lang.ref.WeakReference

/**
 * 首页：头条、品牌排行、车系排行、车生活。首页数据以粘性事件发给各页
 */
class HomeFragment : BaseFragment<HomePresenter>(), IHomeView {

    /**
     * The titles are read by position, so their order must match the cases in getItem.
     */
    private val mTabTitles = arrayOf("投诉头条", "品牌排行", "车系排行", "车生活")

    override fun initPresenter() {
        mPresenter = HomePresenter(WeakReference(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_home, container, false)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        initView()
        mPresenter?.getComplainIndex()
    }

    private fun initView() {
        mQMUITopBarLayout.setTitle("首页")
        // The pages go to childFragmentManager, so they belong to this fragment rather than to the
        // activity.
        mViewpager.adapter = MyPagerAdapter(childFragmentManager)
        mViewpager.currentItem = 0
        // Keeps every page alive, so each one has taken the sticky index before it is shown.
        mViewpager.offscreenPageLimit = mTabTitles.size
        mTabLayout.setViewPager(mViewpager)
    }

    /**
     * The pages subscribe to the sticky stream, so they get this index whenever they start.
     */
    override fun updateHomeIndexInfo(homeIndexInfo: HomeIndexInfo) {
        RxBus.INSTANCE.postSticky(TaggedValue(homeIndexInfo, TaggedValue.DEFAULT_FLAG))
    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getCount(): Int = mTabTitles.size

        override fun getItem(position: Int): Fragment {
            // HomeVideoFragment: 0 headlines, 1 car life; HomeBrandFragment: 0 brands, 1 series.
            return when (position) {
                // For example, position 2, 车系排行, becomes HomeBrandFragment with index 1.
                0 -> HomeVideoFragment.newInstance(0)
                1 -> HomeBrandFragment.newInstance(0)
                2 -> HomeBrandFragment.newInstance(1)
                else -> HomeVideoFragment.newInstance(1)
            }
        }

        /**
         * The pager asks only for positions below getCount, so the index stays inside the array.
         */
        override fun getPageTitle(position: Int): CharSequence {
            return mTabTitles[position]
        }
    }
}
