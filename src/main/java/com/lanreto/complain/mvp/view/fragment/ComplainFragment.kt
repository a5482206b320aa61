/*
 * Shows a titled screen whose tab strip and ViewPager switch between complaint pages. Tab titles
 * come from a string array, and MyPagerAdapter reads that array for both the page count and the
 * titles. Each position maps to a child fragment built with a fixed argument.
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
import com.lanreto.complain.mvp.presenter.ComplainPresenter
import com.lanreto.complain.mvp.view.iview.IComplainView
import kotlinx.android.synthetic.main.fragment_complain.*
import java.lang.ref.WeakReference

class ComplainFragment : BaseFragment<ComplainPresenter>(), IComplainView {

    private lateinit var mTabTitles: Array<String>

    override fun initPresenter() {
        mPresenter = ComplainPresenter(WeakReference(this))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_complain, container, false);
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        initView()
    }

    private fun initView() {
        mQMUITopBarLayout.setTitle("投诉资讯");
        // The titles must be loaded before the adapter is set, because getCount reads this
        // lateinit array.
        mTabTitles = resources.getStringArray(R.array.tab_complain_tab);
        mViewpager.adapter = MyPagerAdapter(childFragmentManager);
        mViewpager.currentItem = 0;
        // The limit equals the tab count, so every page stays alive after it has been created.
        mViewpager.offscreenPageLimit = mTabTitles.size;
        // The tab strip is bound only after the pager has its adapter, so it can read the page
        // count and titles.
        mTabLayout.setViewPager(mViewpager);
    }

    inner class MyPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm) {
        override fun getCount(): Int = mTabTitles.size;

        /**
         * Position 0 gives the list page and position 1 the category page with 2. Every later
         * position gives a category page with 3, whatever the number of titles.
         */
        override fun getItem(position: Int): Fragment {
            when (position) {
                0 -> {
                    return ComplainListFragment.newInstance(1);
                }
                1 -> {
                    return ComplainCategoryFragment.newInstance(2);
                }
                else -> {
                    return ComplainCategoryFragment.newInstance(3);
                }
            }
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Titles come in array order, so the order in the string array has to match the order
            // of cases in getItem.
            return mTabTitles[position]
        }
    }
}
