/*
 * Shows the user's favorites as swipeable tabs. onCreate loads the tab titles from a string array
 * resource before initView runs, because the pager adapter and the page limit both read
 * mTabTitles. Each page is a MyFavoriteFragment: the first tab gets argument 1 and every other tab
 * gets 0. The screen has no data work of its own, so it uses EmptyPresenter.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.lanreto.complain.R
import com.lanreto.complain.mvp.presenter.EmptyPresenter
import com.lanreto.complain.mvp.view.fragment.MyFavoriteFragment
import com.lanreto.complain.mvp.view.iview.IBaseView

import kotlinx.android.synthetic.main.activity_my_favorite.*

import java.lang.ref.WeakReference

class MyFavoriteActivity : BaseActivity<EmptyPresenter>(), IBaseView {

    /**
     * Must be assigned in onCreate before initView; the adapter's count and titles read it, and
     * reading it earlier throws.
     */
    private lateinit var mTabTitles: Array<String>

    override fun initPresenter() {
        mPresenter = EmptyPresenter(WeakReference(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_my_favorite

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mTabTitles = resources.getStringArray(R.array.tab_user_favorite)
        initView()
    }

    private fun initView() {
        mQMUITopBar.setTitle("我的喜欢")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener { finish() }

        initViewPager()
    }

    private fun initViewPager() {
        mViewpager.adapter = MyPagerAdapter(supportFragmentManager)
        mViewpager.currentItem = 0
        // The limit equals the tab count, so every page stays loaded while swiping among them.
        mViewpager.offscreenPageLimit = mTabTitles.size
        mTabLayout.setViewPager(mViewpager)
    }


    /**
     * Declared inner so it can read the activity's mTabTitles.
     */
    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getPageTitle(position: Int): CharSequence = mTabTitles[position]

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for a position.
         * Position 0 maps to argument 1 and any other position to 0, so position 1 creates
         * newInstance(0).
         */
        override fun getItem(position: Int): Fragment {
            return if (position == 0) {
                MyFavoriteFragment.newInstance(1)
            } else {
                MyFavoriteFragment.newInstance(0)
            }
        }

        override fun getCount(): Int {
            return mTabTitles.size
        }


    }

    companion object {
        /**
         * Adds no extras, since the screen needs no input.
         */
        fun startMyFavoriteActivity(activity: Activity) {
            activity.startActivity(Intent(activity, MyFavoriteActivity::class.java))
        }
    }
}
