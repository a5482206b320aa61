/*
 * Collects the content part of a complaint: the car model, the complaint target, the appeal, a
 * title, details, up to four images and one video. It then hands off to AddComplainCarActivity. A
 * map of complaint fields is loaded from SPUtils under complainInfoKey in onCreate, and
 * complainNext fills it from the views after checking them. It either saves the map at once or
 * first uploads the media through the presenter, which answers through success, fail and the
 * progress callbacks. Choices made on other screens come back through onActivityResult, keyed by
 * the request codes in the companion. Camera and audio access goes through EasyPermissions, which
 * re-runs getPermission once both are granted.
 */
package com.lanreto.complain.mvp.view.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanreto.complain.CacheKeys
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.CarModelInfo
import com.lanreto.complain.mvp.presenter.AddComplainContentPresenter
import com.lanreto.complain.mvp.view.dialog.ProgressPercentDialog
import com.lanreto.complain.mvp.view.iview.IAddComplainContentView
import com.lanreto.complain.util.ImageLoader
import com.lanreto.complain.util.PermissionChecker
import com.lanreto.networklib.gson.GsonUtils
import com.google.android.flexbox.FlexboxLayout
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.zhihu.matisse.Matisse
import org.json.JSONObject
import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import java.lang.ref.WeakReference

/**
 * 类名称: AddComplainContentActivity<br>
 * 功能描述: 投诉内容<br>
 */
class AddComplainContentActivity : BaseActivity<AddComplainContentPresenter>(),
        IAddComplainContentView, EasyPermissions.PermissionCallbacks, EasyPermissions.RationaleCallbacks {

    /**
     * Add tiles inflated by updatePhotoLayout; each rebuild replaces them, and they are assigned
     * only when that tile is shown.
     */
    private lateinit var addPictureView: View
    private lateinit var addVideoView: View

    /**
     * Set only from a non-null GET_CAR_TYPE result; in this class tvCarModelName gets its text
     * only at the same time, and complainNext relies on that check before using this field with
     * !!.
     */
    private var carModel: CarModelInfo.CarMode? = null

    /**
     * Set by the tile that was clicked, before getPermission runs; it is read again if
     * getPermission is re-run after a permission grant, so it must hold the last choice.
     */
    private var isVideo = false

    /**
     * A new dialog is made for each upload or compression, and the matching callbacks dismiss or
     * update that latest one.
     */
    private lateinit var progressLoadDialog: ProgressPercentDialog

    /**
     * Replaced in onCreate by the map saved under complainInfoKey and written back under the same
     * key before moving on, so fields from earlier steps are kept.
     */
    private var complainParamMap: MutableMap<String, Any> = mutableMapOf()

    /**
     * Local paths of the chosen media; each path also serves as the tag of its tile so that delete
     * can find it.
     */
    private var mSelectedImage = mutableListOf<String>()
    private var mSelectedVideo = mutableListOf<String>()

    //最多选择4张图片
    private var totalImageCount = 4

    /**
     * The presenter gets the view through a WeakReference, so it does not keep the activity
     * reachable on its own.
     */
    override fun initPresenter() {
        mPresenter = AddComplainContentPresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A TypeToken keeps the generic map type at runtime, which Gson needs to build a
        // MutableMap<String, Any> instead of a raw type.
        val type = object : TypeToken<MutableMap<String, Any>>() {}.type
        complainParamMap = GsonUtils.fromJson<MutableMap<String, Any>>(SPUtils.getInstance().getString(CacheKeys.complainInfoKey), type)
        initView()
    }

    private fun initView() {
        findViewById<QMUITopBar>(R.id.mQMUITopBar).setTitle("我要投诉")
        findViewById<QMUITopBar>(R.id.mQMUITopBar).addLeftBackImageButton().setOnClickListener {
            finish()
        }

        initClick()
        // Both lists are still empty here, so only the add-picture and add-video tiles are shown.
        updatePhotoLayout()
    }

    private fun initClick() {
        findViewById<QMUIRoundButton>(R.id.tvNext).setOnClickListener {
            complainNext()
        }

        findViewById<RelativeLayout>(R.id.rlSelectBrand).setOnClickListener {
            // The chosen model comes back in onActivityResult under GET_CAR_TYPE.
            CarBrandActivity.startCarBrandActivity(this, GET_CAR_TYPE)
        }

        findViewById<RelativeLayout>(R.id.rlComplainTarget).setOnClickListener {
            // The chosen label comes back as the SELECT_ITEM string and is later stored as
            // "problem"; the appeal list below works the same and is stored as "suqiu".
            CommonSelectActivity.startCommonSelectActivity(this,
                    arrayListOf("发动机", "悬架与传动系统", "制动与转向系统",
                            "变速箱", "电器设备", "轮胎", "漆面与玻璃", "其他附件", "售前服务", "售后服务"),
                    GET_COMPLAIN_TARGET)
        }

        findViewById<RelativeLayout>(R.id.rlComplainAppeal).setOnClickListener {
            CommonSelectActivity.startCommonSelectActivity(this,
                    arrayListOf("维修", "赔偿", "召回", "退换车", "赔礼/改错", "其他"),
                    GET_COMPLAIN_APPEAL)
        }
    }

    /**
     * Checks the fields in screen order and stops at the first empty one with a toast; title and
     * details are trimmed, so whitespace alone counts as empty, while the selector texts are not
     * trimmed.
     */
    private fun complainNext() {
        val tvCarModelName = findViewById<TextView>(R.id.tvCarModelName)
        if (tvCarModelName.text.toString().isEmpty()) {
            ToastUtils.showShort("请选择车型！")
            return
        }

        val tvComplainTarget = findViewById<TextView>(R.id.tvComplainTarget)
        if (tvComplainTarget.text.toString().isEmpty()) {
            ToastUtils.showShort("请选择投诉对象！")
            return
        }

        val tvComplainAppeal = findViewById<TextView>(R.id.tvComplainAppeal)
        if (tvComplainAppeal.text.toString().isEmpty()) {
            ToastUtils.showShort("请选择投诉诉求！")
            return
        }

        val edtTitle = findViewById<EditText>(R.id.edtTitle)
        if (edtTitle.text.toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入投诉标题！")
            return
        }

        val edtComplainContent = findViewById<EditText>(R.id.edtComplainContent)
        if (edtComplainContent.text.toString().trim().isEmpty()) {
            ToastUtils.showShort("请输入投诉详情！")
            return
        }

        // Trimmed values are stored, so "  abc " is saved as "abc"; keys written here overwrite
        // any values of the same name loaded from storage.
        complainParamMap["serial"] = carModel!!.fatherid
        complainParamMap["model"] = carModel!!.catalogid
        complainParamMap["problem"] = tvComplainTarget.text.toString()
        complainParamMap["suqiu"] = tvComplainAppeal.text.toString()
        complainParamMap["title"] = edtTitle.text.toString().trim()
        complainParamMap["content"] = edtComplainContent.text.toString().trim()

        // With no media the map is saved and the next screen opened right away; otherwise success
        // does the same after the upload.
        if (mSelectedImage.size <= 0 && mSelectedVideo.size <= 0) {
            SPUtils.getInstance().put(CacheKeys.complainInfoKey, GsonUtils.toJson(complainParamMap))
            AddComplainCarActivity.startAddComplainCarActivity(this)
            finish()
        } else {
            progressLoadDialog = ProgressPercentDialog(this, "上传中")
            progressLoadDialog.show()
            // The presenter reports back through updateProgress, then success or fail.
            mPresenter?.uploadFiles(mSelectedImage, mSelectedVideo)
        }
    }

    /**
     * Rebuilds the whole grid: image tiles, video tiles, then an add-picture tile while fewer than
     * totalImageCount images are chosen, and an add-video tile while no video is chosen. For
     * example, 4 images and 1 video give 5 tiles and no add tiles; 2 images and none give 4.
     */
    private fun updatePhotoLayout() {
        findViewById<FlexboxLayout>(R.id.mFlexboxLayout).removeAllViews()

        for (index in mSelectedImage.indices) {
            val selectItemView = layoutInflater.inflate(R.layout.item_select_image, findViewById(R.id.mFlexboxLayout), false)
            // Removal goes by the tile's tag (its path), not by index, so it stays correct after
            // earlier tiles are removed; with duplicate paths only the first match is removed. The
            // tag is set below, before any click can happen.
            selectItemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
                mSelectedImage.remove(selectItemView.tag)
                updatePhotoLayout()
            }
            selectItemView.tag = mSelectedImage[index]
            ImageLoader.loadUrl(this, selectItemView.findViewById(R.id.ivSelectImage), mSelectedImage[index])
            findViewById<FlexboxLayout>(R.id.mFlexboxLayout).addView(selectItemView)
        }

        for (index in mSelectedVideo.indices) {
            val selectItemView = layoutInflater.inflate(R.layout.item_select_image, findViewById(R.id.mFlexboxLayout), false)
            selectItemView.findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
                mSelectedVideo.remove(selectItemView.tag)
                updatePhotoLayout()
            }
            selectItemView.tag = mSelectedVideo[index]
            // Video tiles use the same layout and loader as images, with the video path as source.
            ImageLoader.loadUrl(this, selectItemView.findViewById(R.id.ivSelectImage), mSelectedVideo[index])
            findViewById<FlexboxLayout>(R.id.mFlexboxLayout).addView(selectItemView)
        }

        if (mSelectedImage.size < totalImageCount) {
            addPictureView = layoutInflater.inflate(R.layout.item_select_image, findViewById(R.id.mFlexboxLayout), false)
            addPictureView.setOnClickListener {
                isVideo = false
                getPermission()
            }
            addPictureView.findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
            addPictureView.findViewById<ImageView>(R.id.ivSelectImage).setImageResource(R.drawable.complain_add_pic)
            findViewById<FlexboxLayout>(R.id.mFlexboxLayout).addView(addPictureView)
        }

        if (mSelectedVideo.size == 0) {
            addVideoView = layoutInflater.inflate(R.layout.item_select_image, findViewById(R.id.mFlexboxLayout), false)
            addVideoView.findViewById<ImageView>(R.id.ivDelete).visibility = View.GONE
            addVideoView.findViewById<ImageView>(R.id.ivSelectImage).setImageResource(R.drawable.complain_add_video)
            addVideoView.setOnClickListener {
                isVideo = true
                getPermission()
            }
            findViewById<FlexboxLayout>(R.id.mFlexboxLayout).addView(addVideoView)
        }
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled picker, leaves the state untouched.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK) {
            return
        }
        when (requestCode) {
            REQUEST_CODE_CHOOSE -> {
                // New paths are appended; the picker was limited to the remaining slots, so the
                // total stays within totalImageCount.
                val mSelected = Matisse.obtainPathResult(data)
                mSelectedImage.addAll(mSelected)
                updatePhotoLayout()
            }
            REQUEST_RECORD_VIDEO -> {
                val videoPath = Matisse.obtainResult(data)
                val videoPathList = Matisse.obtainPathResult(data)
                // When the picker returns URIs, the first path is compressed and added only in
                // compressVideoSuccess; otherwise the first path is added as is.
                if (videoPath != null && videoPath.isNotEmpty()) {
                    progressLoadDialog = ProgressPercentDialog(this, "压缩中")
                    progressLoadDialog.show()
                    mPresenter?.compressVideo(videoPathList[0], this)
                } else {
                    mSelectedVideo.add(videoPathList[0])
                    updatePhotoLayout()
                }
            }
            GET_CAR_TYPE -> {
                // A null extra leaves any earlier model and its label in place.
                val model: CarModelInfo.CarMode? = data?.getSerializableExtra(CarModelActivity.CAR_MODEL_INFO) as CarModelInfo.CarMode?
                if (model != null) {
                    carModel = model
                    val tvCarModelName = findViewById<TextView>(R.id.tvCarModelName)
                    tvCarModelName.text = carModel?.catalogname
                }
            }
            GET_COMPLAIN_TARGET -> {
                // A missing extra sets null text, which shows as empty, so complainNext asks for
                // the field again.
                val target: String? = data?.getStringExtra(CommonSelectActivity.SELECT_ITEM)
                val tvComplainTarget = findViewById<TextView>(R.id.tvComplainTarget)
                tvComplainTarget.text = target
            }
            GET_COMPLAIN_APPEAL -> {
                val target: String? = data?.getStringExtra(CommonSelectActivity.SELECT_ITEM)
                val tvComplainAppeal = findViewById<TextView>(R.id.tvComplainAppeal)
                tvComplainAppeal.text = target
            }
        }
    }

    private fun showSettingDialog() {
        AppSettingsDialog.Builder(this@AddComplainContentActivity)
                .setRationale("为了确保为您提供优质服务，请您打开应用所需的权限")
                .setTitle("温馨提示").setNegativeButton("取消").setPositiveButton("确认").build().show()
    }

    /**
     * On a permanent denial the user is sent to the settings dialog; otherwise the request is made
     * again, which repeats until it is granted or permanently denied.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            showSettingDialog()
        } else {
            getPermission()
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        LogUtils.i("onPermissionsGranted:$requestCode")
    }

    override fun onRationaleDenied(requestCode: Int) {
        LogUtils.i("onRationaleDenied:$requestCode")
        getPermission()
    }

    override fun onRationaleAccepted(requestCode: Int) {
        LogUtils.i("onRationaleAccepted:$requestCode")
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to EasyPermissions, which calls the callbacks above and the annotated
        // method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    @AfterPermissionGranted(RC_SPERM)
    private fun getPermission() {
        if (PermissionChecker.hasRecordAudio(this) && PermissionChecker.hasCamera(this)) {
            if (isVideo) { //录制视频
                mPresenter?.recordVideo(this)
            } else {//拍摄照片
                // Passes the free slots to the picker, e.g. 4 − 1 chosen = 3.
                mPresenter?.selectImages(totalImageCount - mSelectedImage.size, this)
            }

        } else {
            // The spread passes both entries of RECORD_PERMISSION; the outcome comes back with
            // RC_SPERM.
            EasyPermissions.requestPermissions(this, "为了确保为您提供优质服务，请您打开应用所需的权限", RC_SPERM, *RECORD_PERMISSION)
        }
    }

    override fun compressVideoSuccess(path: String) {
        progressLoadDialog.dismiss()
        // The compressed file's path is added, not the one that was picked.
        mSelectedVideo.add(path)
        updatePhotoLayout()
    }

    override fun fail() {
        progressLoadDialog.dismiss()
        ToastUtils.showShort("上传失败")
    }

    /**
     * Reads data.image and data.videoPath from the upload reply; if parsing throws, the trace is
     * printed and the map is still saved and the flow moves on without the URL keys.
     */
    override fun success(result: String) {
        try {
            val obj = JSONObject(result)
            val imgUrl = obj.getJSONObject("data").getString("image")
            val videoUrl = obj.getJSONObject("data").getString("videoPath")
            complainParamMap["videoUrl"] = videoUrl
            complainParamMap["imgUrl"] = imgUrl
        } catch (e: Exception) {
            e.printStackTrace()
        }

        progressLoadDialog.dismiss()
        SPUtils.getInstance().put(CacheKeys.complainInfoKey, GsonUtils.toJson(complainParamMap))
        AddComplainCarActivity.startAddComplainCarActivity(this)
        finish()
    }

    override fun updateProgress(progress: Int) {
        progressLoadDialog.setProgress(progress)
    }

    /**
     * Closes the dialog only; no video is added and no message is shown.
     */
    override fun compressFail() {
        progressLoadDialog.dismiss()
    }

    override fun compressProgress(progress: Int) {
        progressLoadDialog.setProgress(progress)
    }

    /**
     * Each request code is unique, so onActivityResult and EasyPermissions can tell the flows
     * apart.
     */
    companion object {
        //从相册中选择照片
        const val REQUEST_CODE_CHOOSE = 7001
        //录像
        const val REQUEST_RECORD_VIDEO = 7002

        //需要的所有权限
        val RECORD_PERMISSION = arrayOf(
                Manifest.permission.RECORD_AUDIO,//录音
                Manifest.permission.CAMERA//照相机权限
        )

        const val RC_SPERM = 7003

        const val GET_CAR_TYPE = 7004

        const val GET_COMPLAIN_TARGET = 7005

        const val GET_COMPLAIN_APPEAL = 7006

        /**
         * Passes no extras; the screen gets its earlier data from the map saved in SPUtils.
         */
        fun startAddComplainContentActivity(mContext: Activity) {
            val intent = Intent(mContext, AddComplainContentActivity::class.java)
            mContext.startActivity(intent)
        }

    }

    /**
     * Supplies the layout whose views the findViewById calls in this class look up.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_add_complain_content
    }
}
