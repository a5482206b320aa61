/*
 * Shows a complaint-lookup screen where tapping the find button opens UserComplainActivity for the
 * phone number typed into edtPhoneNumber. The presenter is created by initPresenter, but nothing
 * in this screen calls it.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lanreto.complain.R
import com.lanreto.complain.mvp.presenter.FindComplainPresenter
import com.lanreto.complain.mvp.view.iview.IFindComplainView
import kotlinx.android.synthetic.main.activity_find_complain.*
import java.lang.ref.WeakReference

class FindComplainActivity : BaseActivity<FindComplainPresenter>(), IFindComplainView {

    companion object {
        fun startFindComplainActivity(activity: Activity) {
            activity.startActivity(Intent(activity, FindComplainActivity::class.java))
        }
    }

    override fun initPresenter() {
        mPresenter = FindComplainPresenter(WeakReference(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_find_complain
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mQMUITopBar.setTitle("投诉查询")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener { finish() }
        // The text is passed as typed, untrimmed and unchecked, so an empty field still opens the
        // result screen with an empty number.
        tvFind.setOnClickListener { UserComplainActivity.startUserComplainActivity(this,edtPhoneNumber.text.toString()) }
    }
}
