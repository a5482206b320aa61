/*
 * Shows the car models of one series, whose id arrives in the launching intent, and hands that id
 * to the presenter to load. The presenter answers through getCarMode, which flattens the grouped
 * models into the one list the RecyclerView adapter was built on. The caller starts this screen
 * for a result, and the back paths set RESULT_CANCELED. getCarMode relies on initView having
 * already set the adapter.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.CarModelInfo
import com.lanreto.complain.mvp.presenter.CarModelPresenter
import com.lanreto.complain.mvp.view.adapter.CarModelAdapter
import com.lanreto.complain.mvp.view.iview.ICarModelView
import kotlinx.android.synthetic.main.activity_car_model.*
import java.lang.ref.WeakReference

class CarModelActivity : BaseActivity<CarModelPresenter>(), ICarModelView {

    private lateinit var carSeriesAdapter: CarModelAdapter
    /**
     * The adapter keeps this same list instance, so getCarMode clears and refills it in place
     * rather than replacing it.
     */
    private val mutableList = mutableListOf<CarModelInfo.CarMode>()
    companion object {
        const val CAR_MODEL_INFO = "car_model_info"
        fun startCarModelActivity(
            activity: Activity,
            code: Int,
            serialId: String
        ) {
            val intent = Intent(activity, CarModelActivity::class.java)
            intent.putExtra("serialId", serialId)
            // The caller's onActivityResult receives the outcome under the given request code.
            activity.startActivityForResult(intent, code)
        }
    }

    override fun initPresenter() {
        mPresenter = CarModelPresenter(WeakReference(this))
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val serialId = intent.getStringExtra("serialId")
        // The `!!` throws if the activity was started without a "serialId" extra.
        mPresenter?.selectCarSeries(serialId!!)
        initView()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        setResult(Activity.RESULT_CANCELED)
    }

    private fun initView() {
        mQMUITopBar.setTitle("车型")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener {
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        val linearLayoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = linearLayoutManager
        carSeriesAdapter = CarModelAdapter(this, mutableList)
        mRecyclerView.adapter = carSeriesAdapter
    }

    override fun getCarMode(carModelInfo: CarModelInfo) {
        mutableList.clear()
        // Each map value is one group of models, and the keys are ignored. For groups of sizes 3
        // and 0, the list ends with 3 items and only the first has isShowYear set. The size check
        // stops an empty group from indexing element 0.
        for ((_, value) in carModelInfo.carInfoList) {
            if (value.size > 0) {
                value[0].isShowYear = true
            }
            mutableList.addAll(value)
        }
        // This throws UninitializedPropertyAccessException if it is reached before initView has
        // assigned the lateinit adapter.
        carSeriesAdapter.notifyDataSetChanged()
    }

    override fun getLayoutId(): Int = R.layout.activity_car_model

}
