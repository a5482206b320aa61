/*
 * Collects a car owner's name and phone, asks the presenter to send an SMS code, and then has the
 * presenter check that code. The presenter reports back through onGerCode, updateSendView and
 * onValidateResult. On success, name, phone and the returned userId are written as JSON to SPUtils
 * under CacheKeys.complainInfoKey. The screen then opens AddComplainContentActivity and closes
 * itself.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanreto.complain.CacheKeys
import com.lanreto.complain.R
import com.lanreto.complain.mvp.presenter.ComplainCarOwnerPresenter
import com.lanreto.complain.mvp.view.iview.ICarOwnerInfoView
import com.lanreto.networklib.gson.GsonUtils
import com.qmuiteam.qmui.widget.QMUITopBar
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import kotlinx.android.synthetic.main.activity_car_owner.*
import java.lang.ref.WeakReference

class ComplainCarOwnerActivity : BaseActivity<ComplainCarOwnerPresenter>(), ICarOwnerInfoView {

    /**
     * Gathers name and phone in validateCode and userId in onValidateResult, then is serialized as
     * a whole into the cache.
     */
    private var complainParamMap: MutableMap<String, Any> = mutableMapOf()
    override fun getLayoutId(): Int {
        return R.layout.activity_car_owner
    }

    override fun initPresenter() {
        // The presenter holds this view through a WeakReference.
        mPresenter = ComplainCarOwnerPresenter(WeakReference(this))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mQMUITopBar.setTitle("车主信息")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener { finish() }
        tvNext.setOnClickListener { validateCode() }
        tvGetCode.setOnClickListener {
            sendMsgCode()
        }
    }

    /**
     * Only an empty phone is rejected here; any other format check is left to the presenter.
     */
    private fun sendMsgCode() {
        val phone = edtPhone.text.toString()
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号！")
            return
        }
        mPresenter?.registerCode(phone)
    }

    private fun validateCode() {
        val phone = edtPhone.text.toString()
        val name = edtUserName.text.toString()
        val code = edtCode.text.toString()
        // Fields are checked in the order name, phone, code, and only the first empty one is
        // reported.
        when {
            TextUtils.isEmpty(name) -> {
                ToastUtils.showShort("请输入姓名！")
            }
            TextUtils.isEmpty(phone) -> {
                ToastUtils.showShort("请输入手机号！")
            }
            TextUtils.isEmpty(code) -> {
                ToastUtils.showShort("请输入验证码！")
            }
            else -> {
                // Name and phone go into the map before the asynchronous check, so the success
                // callback only needs to add userId.
                complainParamMap["name"] = name
                complainParamMap["phone"] = phone
                mPresenter?.validateCode(phone, code, name)
            }
        }
    }

    override fun onValidateResult(msg: String, userId: String) {
        ToastUtils.showShort(msg)
        complainParamMap["userId"] = userId
        // Store the collected owner info as JSON for the next complaint step
        SPUtils.getInstance().put(CacheKeys.complainInfoKey, GsonUtils.toJson(complainParamMap))
        AddComplainContentActivity.startAddComplainContentActivity(this)
        // Finishing removes this screen, so going back from the next step skips it.
        finish()
    }

    override fun onGerCode(msg: String) {
        ToastUtils.showShort(msg)
        // Control of the code button passes to the presenter's reSendMsgTime, whose state reaches
        // this view via updateSendView.
        mPresenter?.reSendMsgTime()
    }


    override fun updateSendView(msg: String, isEnable: Boolean) {
        tvGetCode.isEnabled = isEnable
        tvGetCode.text = msg
        if (isEnable) {
            (tvGetCode.background as QMUIRoundButtonDrawable).setBgData(ColorStateList.valueOf(resources.getColor(R.color.app_orange)))
        } else {
            (tvGetCode.background as QMUIRoundButtonDrawable).setBgData(ColorStateList.valueOf(Color.parseColor("#ffbebebe")))
        }
    }

    companion object {
        fun startCarOwnerActivity(activity: Activity) {
            // Started with no extras; all data comes from user input.
            activity.startActivity(Intent(activity, ComplainCarOwnerActivity::class.java))
        }
    }
}
