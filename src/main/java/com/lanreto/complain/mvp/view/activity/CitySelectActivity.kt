/*
 * Lists the cities of one province so the user can pick one. A caller launches it through
 * startCitySelectActivity with a province id and a request code. onCreate hands that id to the
 * presenter and then builds the list view. The presenter reports back through onGetCity, which
 * refills the list the adapter already holds and redraws it.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.ProvinceCityInfo
import com.lanreto.complain.mvp.presenter.CitySelectPresenter
import com.lanreto.complain.mvp.view.adapter.SelectCityAdapter
import com.lanreto.complain.mvp.view.iview.ICitySelectView
import kotlinx.android.synthetic.main.activity_city_select.*

import java.lang.ref.WeakReference

class CitySelectActivity : BaseActivity<CitySelectPresenter>(), ICitySelectView {
    /**
     * The adapter holds this same list by reference, so onGetCity changes its contents in place
     * rather than replacing it.
     */
    private var mutableList = mutableListOf<ProvinceCityInfo.ProvinceCity>()
    private lateinit var selectCityAdapter: SelectCityAdapter

    companion object {
        const val CITY_INFO = "city_info"

        fun startCitySelectActivity(activity: Activity, code: Int, provId: String) {
            Intent(activity, CitySelectActivity::class.java).apply {
                putExtra("provId", provId)
                activity.startActivityForResult(this, code)
            }
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_city_select
    }

    override fun initPresenter() {
        mPresenter = CitySelectPresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provId = intent.getStringExtra("provId")
        // onGetCity uses selectCityAdapter, so the result must arrive only after initView below
        // has set it.
        mPresenter?.selCityById(provId)
        initView()
    }

    fun initView() {
        mQMUITopBar.setTitle("选择城市")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        val linearLayoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = linearLayoutManager
        selectCityAdapter = SelectCityAdapter(mutableList, this)
        mRecyclerView.adapter = selectCityAdapter
    }

    override fun onGetCity(provinceCityInfo: ProvinceCityInfo) {
        // Clearing first means a repeated result replaces the cities instead of being appended to
        // them.
        mutableList.clear()
        mutableList.addAll(provinceCityInfo.data)
        selectCityAdapter.notifyDataSetChanged()
    }
}
