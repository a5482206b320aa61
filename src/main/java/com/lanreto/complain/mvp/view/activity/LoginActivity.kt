/*
 * Logs the user in with a phone number and a texted code. The code button checks the phone field
 * and calls LoginPresenter.sendMsg. Once the code is sent, onGerCode shows the reply and starts
 * reSendMsgTime, and updateSendView sets the button's text, enabled state and colour. The login
 * button checks both fields and calls doLogin. onLoginResult then stores the user through
 * UserManager and closes the screen.
 */
package com.lanreto.complain.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.ToastUtils
import com.lanreto.complain.R
import com.lanreto.complain.UserManager
import com.lanreto.complain.mvp.model.entity.LoginUserInfo
import com.lanreto.complain.mvp.presenter.LoginPresenter
import com.lanreto.complain.mvp.view.iview.ILoginView
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButtonDrawable
import kotlinx.android.synthetic.main.activity_login.*
import java.lang.ref.WeakReference

/**
 * 登录：手机号 + 验证码
 */
class LoginActivity : BaseActivity<LoginPresenter>(), ILoginView {

    companion object {
        /**
         * Also started from the Application when the server asks for a new login, so the intent
         * carries FLAG_ACTIVITY_NEW_TASK.
         */
        fun start(context: Context) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun initPresenter() {
        mPresenter = LoginPresenter(WeakReference(this))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        mQMUITopBar.setTitle("登录")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener { finish() }
        tvGetCode.setOnClickListener { sendMsgCode() }
        btnLogin.setOnClickListener { login() }
    }

    private fun sendMsgCode() {
        val phone = edtPhone.text.toString()
        // Only an empty field is refused; any other text goes to the presenter as typed.
        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShort("请输入手机号！")
            return
        }
        mPresenter?.sendMsg(phone)
    }

    private fun login() {
        val phone = edtPhone.text.toString()
        val code = edtCode.text.toString()
        when {
            // The checks run in order, so with both fields empty only the phone prompt shows.
            TextUtils.isEmpty(phone) -> {
                ToastUtils.showShort("请输入手机号！")
            }
            TextUtils.isEmpty(code) -> {
                ToastUtils.showShort("请输入验证码！")
            }
            else -> {
                mPresenter?.doLogin(phone, code)
            }
        }
    }

    override fun onGerCode(msg: String) {
        ToastUtils.showShort(msg)
        // The resend countdown starts only from this callback, that is, after the presenter has
        // answered the send.
        mPresenter?.reSendMsgTime()
    }

    override fun updateSendView(msg: String, isEnable: Boolean) {
        tvGetCode.isEnabled = isEnable
        tvGetCode.text = msg
        // The cast needs the button's background to be a QMUIRoundButtonDrawable. Orange marks a
        // button that can be tapped, grey one that is waiting.
        if (isEnable) {
            (tvGetCode.background as QMUIRoundButtonDrawable).setBgData(ColorStateList.valueOf(resources.getColor(R.color.app_orange)))
        } else {
            (tvGetCode.background as QMUIRoundButtonDrawable).setBgData(ColorStateList.valueOf(Color.parseColor("#ffbebebe")))
        }
    }

    /**
     * Saving the user also rebuilds the request headers with the new token.
     */
    override fun onLoginResult(msg: String, user: LoginUserInfo) {
        ToastUtils.showShort(msg)
        UserManager.saveUser(user)
        // Closing returns to the screen that opened the login.
        finish()
    }
}
