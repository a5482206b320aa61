/*
 * Shows a user's profile screen. It reads the user id from the launching intent, asks the
 * presenter for profile data and fills a header above a tabbed pager. The presenter calls back
 * through IUserView: getUserInfo fills the header and the follow state, and onCareUserSucceed
 * updates the follow button. The tab titles come from a string array resource, which also sets the
 * page count and the off-screen page limit.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanreto.complain.UserManager
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.MyComplain
import com.lanreto.complain.mvp.model.entity.UserInfo
import com.lanreto.complain.mvp.presenter.UserPresenter
import com.lanreto.complain.mvp.view.fragment.MyFavoriteFragment
import com.lanreto.complain.mvp.view.fragment.UserFragment
import com.lanreto.complain.mvp.view.iview.IUserView
import com.lanreto.complain.util.ImageLoader
import com.google.android.material.appbar.AppBarLayout
import kotlinx.android.synthetic.main.activity_user.*
import java.lang.ref.WeakReference

class UserActivity : BaseActivity<UserPresenter>(), IUserView {

    private lateinit var mTabTitles: Array<String>
    private var userId = ""
    /**
     * Starts from the server's isCare flag, then flips locally after each successful care request
     * instead of being fetched again.
     */
    private var isCare = false

    companion object {
        /**
         * Stores the id under the "userId" extra key, which onCreate reads back, so both sides
         * must use the same key.
         */
        fun startUserActivity(activity: Activity, userId: String) {
            val intent = Intent(activity, UserActivity::class.java)
            intent.putExtra("userId", userId)
            activity.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_user
    }

    override fun initPresenter() {
        mPresenter = UserPresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        userId = intent.getStringExtra("userId")
        // Hides the follow button on the signed-in user's own profile; with no signed-in user the
        // safe call yields null and the button stays visible.
        if (userId == UserManager.getUser()?.id) {
            btnAttention.visibility = View.GONE
        }
        // Must run before initViewPager, because the adapter's count, its titles and the
        // off-screen limit all read mTabTitles.
        mTabTitles = resources.getStringArray(R.array.tab_user_tab)
        mQMUITopBar.setTitle("个人中心")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        initViewPager()
        mPresenter?.getUserInfo(userId)

        btnAttention.setOnClickListener {
            val params = mutableMapOf<String, Any>()
            params["careId"] = userId
            // The same request is sent whether or not the user is already followed;
            // onCareUserSucceed then flips the label.
            params["fromType"] = 1
            mPresenter?.careUser(params)
        }
    }

    private fun initViewPager() {
        mViewpager.adapter = MyPagerAdapter(supportFragmentManager)
        mViewpager.currentItem = 0
        // The limit equals the tab count, so every page is kept alive while swiping.
        mViewpager.offscreenPageLimit = mTabTitles.size
        mTabLayout.setViewPager(mViewpager)
        // The base class logs each offset; this subclass ignores it.
        mAppbar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChangedOffset(offset: Int) {

            }
        })
    }

    override fun getUserInfo(userInfo: UserInfo) {
        ImageLoader.loadUrlWithPlaceholder(this, ivUserImage, userInfo.userInfo.headpic, R.drawable.default_user_image)
        tvUserName.text = userInfo.userInfo.nickname
        tvUserSign.text = userInfo.userInfo.sign
        // Any value other than 1 is treated as not followed.
        if (userInfo.isCare == 1) {
            //1已关注0未关注
            isCare = true
            btnAttention.text = "已关注"
        } else {
            btnAttention.text = "+ 关注"
            isCare = false
        }
        tvUserFansCount.text =
            "${userInfo.caresCount}关注  ${userInfo.fansCount}粉丝  ${userInfo.zanCount}获赞 "
    }

    inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            // Position 0 is the user page, position 1 is MyFavoriteFragment with type 1, and every
            // later position gets type 0; for example, three titles give pages 0, 1 and 2.
            return when (position) {
                0 -> {
                    UserFragment.newInstance(userId)
                }
                1 -> {
                    MyFavoriteFragment.newInstance(1, userId)
                }
                else -> {
                    MyFavoriteFragment.newInstance(0, userId)
                }
            }
        }

        override fun getCount(): Int {
            return mTabTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTabTitles[position]
        }
    }

    override fun onGetMyComplain(myComplain: MyComplain) {}

    abstract class AppBarStateChangeListener : AppBarLayout.OnOffsetChangedListener {
        override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
            LogUtils.i("$verticalOffset")
            onStateChangedOffset(verticalOffset)
        }

        abstract fun onStateChangedOffset(verticalOffset: Int)
    }

    override fun onCareUserSucceed(msg: String) {
        ToastUtils.showShort(msg)
        // Assumes each successful call toggles the follow. For example, false becomes true and the
        // label becomes "已关注".
        isCare = !isCare
        if (isCare) {
            btnAttention.text = "已关注"
        } else {
            btnAttention.text = "+ 关注"
        }
    }
}
