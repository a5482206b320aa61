/*
 * Shows the detail of one complaint. onCreate reads the "id" extra, wires the views and the
 * adapter, then asks the presenter to query that id. The presenter answers through
 * onGetComplainDetail, which fills the text fields and the image from the first entry of tousuList
 * and rebuilds the progress list. That list is stringArray, which the adapter also holds, so it
 * must be changed before notifyDataSetChanged is called. Other screens open this one through
 * startMyComplainDetailActivity, which writes the id under the same "id" key.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.TimeUtils
import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.ComplainDetailInfo
import com.lanreto.complain.mvp.presenter.MyComplainDetailPresenter
import com.lanreto.complain.mvp.view.adapter.OrderStatusAdapter
import com.lanreto.complain.mvp.view.iview.IMyComplainDetailView
import com.lanreto.complain.util.ImageLoader

import kotlinx.android.synthetic.main.activity_my_complain_detail.*

import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale

class MyComplainDetailActivity : BaseActivity<MyComplainDetailPresenter>(), IMyComplainDetailView {

    /**
     * Assigned in onCreate from the intent and read again by the image click handler, so the query
     * and the navigation use the same complaint.
     */
    private var id = ""
    /**
     * Date-only pattern used to turn the addtime milliseconds into display text.
     */
    private val simpleDateFormat: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    private val stringArray = ArrayList<String>()
    /**
     * The adapter keeps this same list instance, so edits to stringArray appear only after a
     * notify call.
     */
    private val complainCommentAdapter = OrderStatusAdapter(stringArray, this)

    override fun initPresenter() {
        // The view is handed over as a WeakReference, which by itself does not keep the activity
        // reachable.
        mPresenter = MyComplainDetailPresenter(WeakReference(this))
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_my_complain_detail
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The key must match the one written by startMyComplainDetailActivity.
        id = intent.getStringExtra("id")

        // Views and the adapter are wired before the query, so the callback finds them ready.
        initView()

        mPresenter?.queryComplainDetail(id)
    }

    private fun initView() {
        mQMUITopBar.setTitle("投诉详情")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener { finish() }

        val layoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = layoutManager

        mRecyclerView.adapter = complainCommentAdapter

        // Opens ComplainDetailActivity for the same id, passing 4 as the third argument.
        ivCarImage.setOnClickListener {
            ComplainDetailActivity.startComplainDetailActivity(this, id, 4)
        }
    }

    override fun onGetComplainDetail(complainDetailInfo: ComplainDetailInfo) {

        tvTitle.text = complainDetailInfo.tousuList[0].title
        tvComplainContent.text = complainDetailInfo.tousuList[0].content
        tvCompany.text = complainDetailInfo.tousuList[0].ssssname
        tvComplainDetailTime.text = TimeUtils.millis2String(complainDetailInfo.tousuList[0].addtime, simpleDateFormat)
        tvCarType.text = complainDetailInfo.tousuList[0].serial_str
        tvServiceType.text = complainDetailInfo.tousuList[0].suqiu
        // Shows the id field of the loaded record, not the id string taken from the intent.
        tvCarNumber.text = complainDetailInfo.tousuList[0].id.toString()

        ImageLoader.loadIfAlive(this, ivCarImage, complainDetailInfo.tousuList[0].serialImg, R.drawable.default_car)

        // Cleared first so that a repeated callback replaces the entries instead of appending to
        // them.
        stringArray.clear()
        // The steps add up with the state: state 0 or 1 gives one line, state 2 gives two and
        // state 3 gives three; any other value leaves the list empty.
        when (complainDetailInfo.tousuList[0].state) {
            0 -> {
                stringArray.add("投诉审核中")
            }
            1 -> {
                stringArray.add("工作人员已将情况反馈给厂方，对方表示在审核之后尽快妥善处理")
            }
            2 -> {
                stringArray.add("工作人员已将情况反馈给厂方，对方表示在审核之后尽快妥善处理")
                stringArray.add("正在处理")
            }
            3 -> {
                stringArray.add("工作人员已将情况反馈给厂方，对方表示在审核之后尽快妥善处理")
                stringArray.add("正在处理")
                stringArray.add("已经退款解决")
            }
        }
        // A full refresh, since the list may have shrunk, grown or been emptied.
        complainCommentAdapter.notifyDataSetChanged()
    }

    companion object {
        fun startMyComplainDetailActivity(activity: Activity, id: String) {
            val intent = Intent(activity, MyComplainDetailActivity::class.java)
            intent.putExtra("id", id)
            activity.startActivity(intent)
        }
    }

}
