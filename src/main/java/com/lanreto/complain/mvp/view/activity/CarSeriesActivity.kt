/*
 * Lists the series of one brand and passes the chosen model back to whoever started this screen.
 * onCreate reads brandId from the intent and asks CarSeriesPresenter for the series. getCarSeries
 * flattens the grouped reply into mutableList, which the adapter shares, and refreshes the view.
 * The adapter opens the model list with CAR_MODEL_CODE, and onActivityResult forwards a chosen
 * model's intent to this screen's caller.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.CarSeriesInfo
import com.lanreto.complain.mvp.presenter.CarSeriesPresenter
import com.lanreto.complain.mvp.view.adapter.CarSeriesAdapter
import com.lanreto.complain.mvp.view.iview.ICarSeriesView
import kotlinx.android.synthetic.main.activity_car_series.*
import java.lang.ref.WeakReference

/**
 * 车系列表：选中车系后打开车型列表，选中的车型原样返回给调用方
 */
class CarSeriesActivity : BaseActivity<CarSeriesPresenter>(), ICarSeriesView {

    private lateinit var carSeriesAdapter: CarSeriesAdapter
    /**
     * This is the same list object the adapter was given, so it is refilled in place rather than
     * replaced.
     */
    private val mutableList = mutableListOf<CarSeriesInfo.CarSeries>()

    companion object {
        // CarSeriesAdapter opens CarModelActivity with this request code.
        const val CAR_MODEL_CODE = 1002

        fun startCarSeriesActivity(activity: Activity, code: Int, brandId: String) {
            val intent = Intent(activity, CarSeriesActivity::class.java)
            // The key is read back in onCreate, where the !! throws if a starter leaves it out.
            intent.putExtra("brandId", brandId)
            activity.startActivityForResult(intent, code)
        }
    }

    override fun initPresenter() {
        mPresenter = CarSeriesPresenter(WeakReference(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_car_series

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val brandId = intent.getStringExtra("brandId")
        initView()
        mPresenter?.selectCarSeries(brandId!!)
    }

    private fun initView() {
        mQMUITopBar.setTitle("车系")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener {
            // Tells the caller that no model was chosen.
            setResult(Activity.RESULT_CANCELED)
            finish()
        }
        mRecyclerView.layoutManager = LinearLayoutManager(this)
        carSeriesAdapter = CarSeriesAdapter(this, mutableList)
        mRecyclerView.adapter = carSeriesAdapter
    }

    override fun getCarSeries(carSeriesInfo: CarSeriesInfo) {
        // Cleared first, so a second reply does not append to the first.
        mutableList.clear()
        // With groups g1 → [s1, s2] and g2 → [s3], the list becomes [s1, s2, s3] with s1 and s3
        // flagged; an empty group adds nothing.
        for ((_, value) in carSeriesInfo.seriesTreeInfo) {
            // The first series of each iway group carries the group heading.
            if (value.size > 0) {
                value[0].isFirstIWay = true
            }
            mutableList.addAll(value)
        }
        carSeriesAdapter.notifyDataSetChanged()
    }

    /**
     * A chosen model is handed on to this screen's caller; a cancelled model list leaves the
     * series list open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == CAR_MODEL_CODE && resultCode == Activity.RESULT_OK) {
            // The model's intent goes on unchanged, so the caller reads the same CAR_MODEL_INFO
            // extra that CarModelAdapter set.
            setResult(Activity.RESULT_OK, data)
            finish()
        }
    }
}
