/*
 * Last step of adding a complaint: it lists provinces, sends the user to a city list, then submits
 * the saved draft with both ids. onCreate reads the draft JSON from SPUtils into complainParamMap
 * and asks ProvinceSelectPresenter for provinces, which come back in onGetProvinceData and fill
 * the indexed list. A province tap stores provId and starts CitySelectActivity for GET_CITY.
 * onActivityResult then adds prov and city to the draft and has AddComplainCarPresenter save it.
 * onGetResult shows the reply, opens the result screen and closes this one.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.gson.reflect.TypeToken
import com.lanreto.complain.CacheKeys
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.ProvinceCityInfo
import com.lanreto.complain.mvp.model.entity.ProvinceInfo
import com.lanreto.complain.mvp.presenter.AddComplainCarPresenter
import com.lanreto.complain.mvp.presenter.ProvinceSelectPresenter
import com.lanreto.complain.mvp.view.adapter.ProvinceAdapter
import com.lanreto.complain.mvp.view.iview.IAddComplainCarView
import com.lanreto.complain.mvp.view.iview.IProvinceListView
import com.lanreto.networklib.gson.GsonUtils
import kotlinx.android.synthetic.main.activity_add_complain_car.*
import me.yokeyword.indexablerv.IndexableAdapter
import java.lang.ref.WeakReference

/**
 * 投诉地区：选择省份和城市后提交整份投诉
 */
class AddComplainCarActivity : BaseActivity<AddComplainCarPresenter>(), IAddComplainCarView, IProvinceListView {

    /**
     * The draft built by the earlier steps, stored under COMPLAIN_INFO; prov and city are added
     * here before it is sent.
     */
    private var complainParamMap: MutableMap<String, Any> = mutableMapOf()
    /**
     * Second presenter besides mPresenter; it is set in initPresenter, and this activity calls its
     * onCreate and onDestroy itself.
     */
    private lateinit var provinceSelectPresenter: ProvinceSelectPresenter
    private lateinit var provinceAdapter: ProvinceAdapter
    /**
     * The province tapped last. It is read when the city comes back, because the result intent
     * carries only the city.
     */
    private var provId = ""

    companion object {
        /**
         * Request code for the city list, checked in onActivityResult.
         */
        const val GET_CITY = 7007

        fun startAddComplainCarActivity(activity: Activity) {
            activity.startActivity(Intent(activity, AddComplainCarActivity::class.java))
        }
    }

    override fun initPresenter() {
        mPresenter = AddComplainCarPresenter(WeakReference(this))
        provinceSelectPresenter = ProvinceSelectPresenter(WeakReference(this))
    }

    override fun getLayoutId(): Int = R.layout.activity_add_complain_car

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        provinceSelectPresenter.onCreate()
        val type = object : TypeToken<MutableMap<String, Any>>() {}.type
        // The TypeToken keeps the map's generic type, so Gson builds a MutableMap<String, Any>
        // from the stored JSON.
        complainParamMap = GsonUtils.fromJson<MutableMap<String, Any>>(SPUtils.getInstance().getString(CacheKeys.complainInfoKey), type)
        initView()
        // Requested after initView, because onGetProvinceData writes into provinceAdapter, which
        // initView creates.
        provinceSelectPresenter.getProvince()
    }

    override fun onDestroy() {
        super.onDestroy()
        provinceSelectPresenter.onDestroy()
    }

    private fun initView() {
        mQMUITopBar.setTitle("选择省份")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener { finish() }
        mIndexableLayout.setLayoutManager(LinearLayoutManager(this))
        provinceAdapter = ProvinceAdapter(this)
        mIndexableLayout.setAdapter(provinceAdapter)
        provinceAdapter.setOnItemContentClickListener(object : IndexableAdapter.OnItemContentClickListener<ProvinceInfo.Province> {
            override fun onItemClick(v: View?, originalPosition: Int, currentPosition: Int, entity: ProvinceInfo.Province) {
                provId = entity.catalogid
                CitySelectActivity.startCitySelectActivity(this@AddComplainCarActivity, GET_CITY, provId)
            }
        })
    }

    override fun onGetProvinceData(provinceInfo: ProvinceInfo) {
        // With groups A → [a1, a2] and B → [b1], the adapter gets [a1, a2, b1].
        val list = ArrayList<ProvinceInfo.Province>()
        // The index groups come flattened, in the map's order.
        provinceInfo.provTreeInfo.forEach {
            list.addAll(it.value)
        }
        provinceAdapter.setDatas(list)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of other requests and a cancelled city list leave the draft unchanged.
        if (requestCode != GET_CITY || resultCode != RESULT_OK) {
            return
        }
        // A result without a ProvinceCity extra saves nothing.
        val city = data?.getSerializableExtra(CitySelectActivity.CITY_INFO) as ProvinceCityInfo.ProvinceCity? ?: return
        complainParamMap["prov"] = provId
        complainParamMap["city"] = city.catalogid
        // Success comes back through onGetResult.
        mPresenter?.saveComplain(complainParamMap)
    }

    override fun onGetResult(msg: String) {
        ToastUtils.showShort(msg)
        AddComplainResultActivity.startAddComplainResultActivity(this)
        // Finishing removes this screen from the back stack, so going back from the result screen
        // skips the province list.
        finish()
    }
}
