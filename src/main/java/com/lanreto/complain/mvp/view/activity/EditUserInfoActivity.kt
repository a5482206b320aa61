/*
 * Lets the user change their nickname, signature and avatar, sending the changes through
 * EditUserInfoPresenter. Tapping the avatar row runs the camera-permission flow through
 * EasyPermissions and then the presenter's picture selection. The picked path comes back in
 * onActivityResult and is kept in mSelectedImage for the preview. Saving uploads that image first,
 * with loadDialog tracking progress, and on success sends nickname, signature and the returned
 * image URL together; without an image only the text fields are sent.
 */
package com.lanreto.complain.mvp.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanreto.complain.R
import com.lanreto.complain.mvp.presenter.EditUserInfoPresenter
import com.lanreto.complain.mvp.view.dialog.ProgressPercentDialog
import com.lanreto.complain.mvp.view.iview.IEditUserInfoView
import com.lanreto.complain.util.ImageLoader
import com.lanreto.complain.util.PermissionChecker
import com.zhihu.matisse.Matisse
import kotlinx.android.synthetic.main.activity_edit_user_info.*
import org.json.JSONObject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.lang.ref.WeakReference

class EditUserInfoActivity : BaseActivity<EditUserInfoPresenter>(), IEditUserInfoView, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {
    /**
     * Used only once a permission is permanently denied, when asking again cannot bring up the
     * system prompt; the dialog offers to open the app's settings screen.
     */
    private fun showSettingDialog() {
        AppSettingsDialog.Builder(this)
                .setRationale("为了确保为您提供优质服务，请您打开应用所需的权限")
                .setTitle("温馨提示")
                .setNegativeButton("取消")
                .setPositiveButton("确认")
                .build()
                .show()
    }

    private val cameraPermission = arrayOf(Manifest.permission.CAMERA)

    // Opens the picture picker when the camera permission is granted, otherwise asks for it
    @AfterPermissionGranted(RC_SPERM)
    private fun getPermission() {
        if (PermissionChecker.hasCamera(this)) {
            mPresenter?.selectPicture(1, this)
        } else {
            // RC_SPERM matches the @AfterPermissionGranted value, so once the grant arrives
            // EasyPermissions reruns getPermission and the picker opens.
            EasyPermissions.requestPermissions(this, "为了确保为您提供优质服务，请您打开应用所需的权限", RC_SPERM, *cameraPermission)
        }
    }

    /**
     * A plain denial calls getPermission again, so the prompt repeats until the camera is granted
     * or permanently denied, when the settings dialog is shown instead.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showSettingDialog()
        } else {
            getPermission()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        LogUtils.i("onPermissionsGranted:${requestCode}")
    }

    /**
     * Declining the rationale also restarts the request rather than giving up.
     */
    override fun onRationaleDenied(requestCode: Int) {
        LogUtils.i("onRationaleDenied:${requestCode}")
        getPermission()
    }

    override fun onRationaleAccepted(requestCode: Int) {
        LogUtils.i("onRationaleAccepted:${requestCode}")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * Paths returned by the picker; whether this is empty decides if saving uploads an image first
     * or sends the text fields alone.
     */
    private val mSelectedImage = mutableListOf<String>()
    /**
     * Created in initView during onCreate, so updateProgress, success and fail must not run before
     * that.
     */
    private lateinit var loadDialog: ProgressPercentDialog

    companion object {
        fun startEditUserInfoActivity(activity: Activity) {
            activity.startActivity(Intent(activity, EditUserInfoActivity::class.java))
        }

        /**
         * onActivityResult reacts only to this request code, so the picker must be launched with
         * it for a pick to reach the preview.
         */
        const val REQUEST_CODE_CHOOSE = 7001
    }

    override fun initPresenter() {
        mPresenter = EditUserInfoPresenter(WeakReference(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_edit_user_info
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    fun initView() {
        mQMUITopBar.setTitle("个人信息")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener { finish() }
        btnSave.setOnClickListener { updateUserInfo() }
        rlUserImage.setOnClickListener {
            getPermission()
        }
        loadDialog = ProgressPercentDialog(this, "上传中")
    }

    /**
     * Without an image, at least one field must be non-blank after trimming: sign "hi" with an
     * empty name sends sign=hi and an empty nickname, while both blank only shows a toast.
     */
    private fun updateUserInfo() {
        if (mSelectedImage.size > 0) {
            loadDialog.show()
            mPresenter?.upload(mSelectedImage)
        } else {
            val sign = edtSign.text.toString().trim()
            val name = edtNikeName.text.toString().trim()
            if (sign.isEmpty() && name.isEmpty()) {
                ToastUtils.showShort("请输入昵称或者签名！")
            } else {
                val map = mutableMapOf<String, String>()
                map["sign"] = sign
                map["nickname"] = name
                mPresenter?.changeUserMes(map)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick returns here, keeping any earlier selection and preview.
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_CHOOSE -> {
                //图片选择结果回调
                val mSelected: List<String> = Matisse.obtainPathResult(data)
                // A later pick replaces the earlier one: the preview and the upload show it alone.
                mSelectedImage.clear()
                mSelectedImage.addAll(mSelected)
                ImageLoader.loadUrlWithPlaceholder(
                        this,
                        ivUserImage,
                        mSelectedImage[0],
                        R.drawable.default_user_image)
            }
            else -> {

            }
        }
    }

    override fun updateProgress(progress: Int) {
        loadDialog.setProgress(progress)
    }

    /**
     * Expects a JSON body whose data object holds an image string; the fields are reread now, so
     * edits made during the upload are sent along with that URL as headpic.
     */
    override fun success(result: String) {
        val json = JSONObject(result)
        val url = json.getJSONObject("data").getString("image")
        val sign = edtSign.text.toString().trim()
        val name = edtNikeName.text.toString().trim()
        val map = mutableMapOf<String, String>()
        map["sign"] = sign
        map["nickname"] = name
        map["headpic"] = url
        mPresenter?.changeUserMes(map)
        loadDialog.dismiss()
    }

    /**
     * The selection is kept, so pressing save again uploads the same image.
     */
    override fun fail() {
        loadDialog.dismiss()
        ToastUtils.showShort("上传失败，请重试！")
    }

    /**
     * Any network result reported here closes the screen after the base class has handled the
     * message.
     */
    override fun onNetResult(msg: String) {
        super.onNetResult(msg)
        finish()
    }
}
