/*
 * Splash screen that lets the user in only after location, storage-write and phone-state
 * permissions are granted, then opens the main screen after a fixed delay. onCreate makes the
 * status bar translucent, starts the permission check and asks Bugly's Beta module to check for an
 * upgrade. getPermission either moves on to navigateToMain or requests all three permissions
 * through EasyPermissions. Results arrive through onRequestPermissionsResult. A full grant re-runs
 * getPermission, a plain denial asks again, and a permanent denial sends the user to system
 * settings; onActivityResult handles the return from settings. The shared handler holds the
 * delayed navigation, and onDestroy clears it.
 */
package com.lanreto.complain.mvp.view.activity

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import com.blankj.utilcode.util.LogUtils
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.HomeIndexInfo
import com.lanreto.complain.mvp.presenter.HomePresenter
import com.lanreto.complain.mvp.view.iview.IHomeView
import com.lanreto.complain.util.PermissionChecker
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.tencent.bugly.beta.Beta
import java.lang.ref.WeakReference
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions

class SplashActivity : BaseActivity<HomePresenter>(), IHomeView, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    override fun getLayoutId(): Int = R.layout.activity_splash

    override fun initPresenter() {
        mPresenter = HomePresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        QMUIStatusBarHelper.translucent(this)
        getPermission()
        Beta.checkUpgrade(true, false)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dropping every pending message means the delayed navigation never starts MainActivity
        // from an activity that is already destroyed.
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The body is empty, so the index data requested in navigateToMain is not used on this screen.
     */
    override fun updateHomeIndexInfo(homeIndexInfo: HomeIndexInfo) {

    }

    /**
     * These must be the same three permissions that PermissionChecker tests in getPermission and
     * onActivityResult. Otherwise a granted request could still fail that test and prompt again.
     */
    private val permissionArray = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE)

    /**
     * Built during construction on the main thread, so the delayed block posted to it runs on the
     * UI thread.
     */
    private val handler = Handler()

    private fun navigateToMain() {
        // The request is sent at once, before the 3000 ms wait starts.
        mPresenter?.getComplainIndex()
        // Keep the splash screen for three seconds before opening the main screen, unless it is
        // closed first
        handler.postDelayed({
            MainActivity.startMainActivity(this)
            this.finish()
        }, 3000L)
    }

    companion object {
        const val RC_SPERM = 7001
    }

    /**
     * When a request with code 7001 ends with every permission granted, EasyPermissions calls this
     * method again; the check then passes and navigation starts.
     */
    @AfterPermissionGranted(RC_SPERM)
    private fun getPermission() {
        if (PermissionChecker.hasWriteStorage(this)
                && PermissionChecker.hasLocation(this)
                && PermissionChecker.hasReadPhoneState(this)) {
            navigateToMain()
        } else {
            EasyPermissions.requestPermissions(this, "为了确保为您提供优质服务，请您打开应用所需的权限",
                    RC_SPERM, *permissionArray)
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Once a permission is marked "don't ask again", the system dialog no longer appears, so
        // only the settings screen can help. For any other denial the user is asked again, and
        // this repeats until they grant or permanently deny.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showSettingDialog()
        } else {
            getPermission()
        }
    }

    private fun showSettingDialog() {
        // The settings screen returns with DEFAULT_SETTINGS_REQ_CODE, which is handled in
        // onActivityResult.
        AppSettingsDialog.Builder(this)
                .setRationale("为了确保为您提供优质服务，请您打开应用所需的权限")
                .setTitle("温馨提示")
                .setNegativeButton("取消")
                .setPositiveButton("确认")
                .build()
                .show()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        LogUtils.i("onPermissionsGranted:" + requestCode)
        // A full grant then runs getPermission through @AfterPermissionGranted; a partial one
        // also reaches onPermissionsDenied, which asks again.
    }

    override fun onRationaleDenied(requestCode: Int) {
        LogUtils.i("onRationaleDenied:" + requestCode)
        // Declining the rationale leads straight back into the request, so the splash keeps
        // asking.
        getPermission()
    }

    override fun onRationaleAccepted(requestCode: Int) {
        LogUtils.i("onRationaleAccepted:" + requestCode)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this forwarding, EasyPermissions never calls the callbacks above or the
        // annotated getPermission.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            LogUtils.i("onActivityResult:code==AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE")
            // The user may change nothing in settings, so all three permissions are checked again,
            // and the dialog returns if any is still missing.
            if (PermissionChecker.hasWriteStorage(this)
                    && PermissionChecker.hasLocation(this)
                    && PermissionChecker.hasReadPhoneState(this)) {
                navigateToMain()
            } else {
                showSettingDialog()
            }
        }
    }
}
