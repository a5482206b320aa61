/*
 * Shows the screen that follows a submitted complaint, with a top bar and two text buttons that
 * open either the main screen or the user's complaint list. The presenter gets only a weak
 * reference, and the bound views are used only after the base class has set the layout.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lanreto.complain.R
import com.lanreto.complain.mvp.presenter.AddComplainResultPresenter
import com.lanreto.complain.mvp.view.iview.IAddComplainResultView
import kotlinx.android.synthetic.main.activity_add_complain_result.*
import java.lang.ref.WeakReference

class AddComplainResultActivity : BaseActivity<AddComplainResultPresenter>(), IAddComplainResultView {

    companion object {
        fun startAddComplainResultActivity(activity: Activity) {
            activity.startActivity(Intent(activity, AddComplainResultActivity::class.java))
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_add_complain_result
    }

    override fun initPresenter() {
        // The weak reference does not keep this activity reachable, so the presenter cannot keep
        // it alive after it is destroyed.
        mPresenter = AddComplainResultPresenter(WeakReference(this))

    }

    override fun onCreate(bundle: Bundle?) {
        // This must run first: the base onCreate calls setContentView, and the synthetic view
        // properties used below would not resolve before it.
        super.onCreate(bundle)
        mQMUITopBar.setTitle("投诉成功")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener { finish() }
        tvBackHome.setOnClickListener {
            // This screen is not finished here, so it stays below the main screen unless that
            // activity's own launch handling removes it.
            MainActivity.startMainActivity(this)
        }
        tvMyComplain.setOnClickListener {
            UserComplainActivity.startUserComplainActivity(this)
        }
    }


}
