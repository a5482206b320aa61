/*
 * Shows the complaint ranking screen with only a titled top bar and a back button that closes it.
 * It loads no data of its own, so it uses EmptyPresenter.
 */
package com.lanreto.complain.mvp.view.activity

import android.os.Bundle
import com.lanreto.complain.R
import com.lanreto.complain.mvp.presenter.EmptyPresenter
import com.lanreto.complain.mvp.view.iview.IBaseView
import kotlinx.android.synthetic.main.activity_complain_ranking.*
import java.lang.ref.WeakReference

class ComplainRankingActivity : BaseActivity<EmptyPresenter>(), IBaseView {

    override fun initPresenter() {
        mPresenter = EmptyPresenter(WeakReference(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_complain_ranking

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mQMUITopBar.setTitle("投诉排行")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

    }

}
