/*
 * Hosts the main screen, where four tab buttons switch between four fragments inside
 * flMainContent. On create, the view is built and the home tab is shown. Then an AMap location
 * client is set up for one high-accuracy fix with address and started, and
 * CrashReporter.checkUpgrade runs last. The location client is destroyed in onDestroy. The fourth
 * tab opens only for a logged-in user; otherwise LoginActivity starts.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button

import androidx.fragment.app.Fragment

import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.lanreto.complain.App
import com.lanreto.complain.R
import com.lanreto.complain.UserManager
import com.lanreto.complain.mvp.model.entity.CityInfo
import com.lanreto.complain.mvp.presenter.MainPresenter
import com.lanreto.complain.mvp.view.fragment.CarSelectFragment
import com.lanreto.complain.mvp.view.fragment.ComplainFragment
import com.lanreto.complain.mvp.view.fragment.HomeFragment
import com.lanreto.complain.mvp.view.fragment.MineFragment
import com.lanreto.complain.mvp.view.iview.IMainView
import com.lanreto.complain.util.CityLocationListener
import com.lanreto.complain.util.CrashReporter

import kotlinx.android.synthetic.main.activity_main.*

import java.lang.ref.WeakReference

class MainActivity : BaseActivity<MainPresenter>(), IMainView {


    /**
     * Fragment列表
     */
    private val homeFragment = HomeFragment()
    private val carSelectFragment = CarSelectFragment()
    private val complainFragment = ComplainFragment()
    // 当前用户的页面 没有登陆之后点击跳转到 登录页面
    private val mineFragment = MineFragment()

    /**
     * Array position is the tab index, and it must match the button order in mTabs, because
     * showFragmentByIndex uses one index for both arrays.
     */
    private val fragmentList = arrayOf<Fragment>(homeFragment, carSelectFragment, complainFragment, mineFragment)

    /**
     * This is the requested tab. mIndex tracks the tab actually shown, and -1 means nothing is
     * shown yet.
     */
    private var currentTabIndex = 0

    /**
     * Assigned in initView. It must be set before the first showFragmentByIndex call.
     */
    private lateinit var mTabs: Array<Button>

    // 定位的客户端
    private lateinit var mLocationClient: AMapLocationClient

    /**
     * 当前fragment位置
     */
    private var mIndex = -1

    /**
     * 初始化 presenter
     */
    override fun initPresenter() {
        // A WeakReference is used so the presenter does not keep the activity reachable by itself.
        mPresenter = MainPresenter(WeakReference(this))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        initView()
        // initLocation must run before startLocation and onDestroy, because mLocationClient is
        // lateinit and reading it earlier throws.
        initLocation()

        startLocation()

        CrashReporter.checkUpgrade()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onDestroy() {
        super.onDestroy()
        mLocationClient.onDestroy()
    }

    /**
     * 初始化定位服务
     */
    private fun initLocation() {
        mLocationClient = AMapLocationClient(App.sApplication)
        mLocationClient.setLocationListener(CityLocationListener(object : CityLocationListener.LocationCallback {

            override fun onLocationSuccess(cityInfo: CityInfo?) {
            }

            override fun onLocationFailed() {

            }
        }))
        val option = AMapLocationClientOption()
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy)
        // With a one-time fix, the client stops after the first result.
        option.setOnceLocation(true)
        option.setNeedAddress(true)
        mLocationClient.setLocationOption(option)
    }

    /**
     * 开始查找定位
     */
    private fun startLocation() {
        mLocationClient.startLocation()
    }

    /**
     * Initialize the view.
     */
    private fun initView() {
        mTabs = arrayOf<Button>(btnMainHome,
                btnMainCarType,
                btnMainComplain,
                btnMainMine)

        showFragmentByIndex(currentTabIndex)

        btnMainHome.setOnClickListener {
            currentTabIndex = 0
            showFragmentByIndex(currentTabIndex);
        }

        btnMainCarType.setOnClickListener {
            currentTabIndex = 1
            showFragmentByIndex(currentTabIndex);
        }

        btnMainComplain.setOnClickListener {
            currentTabIndex = 2
            showFragmentByIndex(currentTabIndex)
        }

        btnMainMine.setOnClickListener {
            // When the user is logged out, neither index changes, so the previous tab stays shown
            // and selected.
            if (UserManager.isLoggedIn()) {
                currentTabIndex = 3
                showFragmentByIndex(currentTabIndex)
            } else {
                LoginActivity.start(this@MainActivity)
            }
        }
    }

    /**
     * fragment切换
     */
    private fun showFragmentByIndex(index: Int) {
        // 位置跟当前的位置不相等
        if (mIndex != index) {
            val ft = supportFragmentManager.beginTransaction()
            // Flushing earlier commits first makes isAdded accurate, so quick taps do not add the
            // same fragment twice.
            supportFragmentManager.executePendingTransactions()
            // 如果新的位置没有这个fragment 就添加进去
            if (!fragmentList[index].isAdded) {
                // Fragments are added once and then only hidden or shown, so each keeps its state
                // between tab switches.
                ft.add(R.id.flMainContent, fragmentList[index])
            }
            // 隐藏当前位置的
            if (mIndex != -1) {
                ft.hide(fragmentList[mIndex])
            }
            // 显示新的位置
            ft.show(fragmentList[index]).commit()
        }
        // The selection refresh runs even when the tab is unchanged. For example, on the first
        // call with index 0, home is added and shown, mTabs[0] is selected and mIndex becomes 0. A
        // later tap on index 2 adds complain, hides home, moves the selection and sets mIndex to
        // 2.
        if (mIndex != -1) {
            mTabs[mIndex].isSelected = false
        }
        mTabs[index].isSelected = true
        mIndex = index
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }


    companion object {
        fun startMainActivity(activity: Activity) {
            // Other screens use this to open the main screen. The intent carries no extras or
            // flags.
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
