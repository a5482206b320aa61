/*
 * Hosts the car selection fragment for a caller that started this screen for a result. A result
 * that returns from any activity launched here is passed straight back to that caller, and the
 * screen then closes, so this activity acts only as a relay.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.lanreto.complain.R
import com.lanreto.complain.mvp.presenter.EmptyPresenter
import com.lanreto.complain.mvp.view.fragment.CarSelectFragment
import com.lanreto.complain.mvp.view.iview.IBaseView
import java.lang.ref.WeakReference

class CarBrandActivity : BaseActivity<EmptyPresenter>(), IBaseView {


    companion object {
        /**
         * The caller later receives the given code in its own onActivityResult, together with the
         * result that onActivityResult below forwards.
         */
        fun startCarBrandActivity(activity: Activity, code: Int) {
            activity.startActivityForResult(Intent(activity, CarBrandActivity::class.java), code)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_car_brand
    }

    override fun initPresenter() {
        mPresenter = EmptyPresenter(WeakReference(this))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        val manager = supportFragmentManager
        val transaction = manager.beginTransaction()
        val carSelectFragment = CarSelectFragment.newInstance(1)
        transaction.add(R.id.car_container, carSelectFragment)
        transaction.commit()
    }

    /**
     * The request code is not checked here, so every returning result ends this screen. For
     * example, a cancelled pick with null data closes it with that same cancelled code and null
     * data.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        setResult(resultCode, data)
        finish()
    }

}
