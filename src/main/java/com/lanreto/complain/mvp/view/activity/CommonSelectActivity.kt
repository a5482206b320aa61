/*
 * Lets the user tick any number of entries from a list of strings passed in by the caller, and
 * returns the chosen ones as one string. Each string is wrapped in a CommonSelectInfo that starts
 * unselected. Tapping a row flips its flag and adds it to or removes it from mutableListSelect,
 * the running selection. The Done button in the top bar joins that selection into the SELECT_ITEM
 * extra and finishes with RESULT_OK, while the back button finishes without setting a result.
 */
package com.lanreto.complain.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.lanreto.complain.R
import com.lanreto.complain.mvp.model.entity.CommonSelectInfo
import com.lanreto.complain.mvp.presenter.CommonSelectPresenter
import com.lanreto.complain.mvp.view.adapter.CommonItemSelectAdapter
import com.lanreto.complain.mvp.view.iview.ICommonSelectView
import com.qmuiteam.qmui.util.QMUIViewHelper
import kotlinx.android.synthetic.main.activity_common_select.*

import java.lang.ref.WeakReference

/**
 * 通用多选界面
 */
class CommonSelectActivity : BaseActivity<CommonSelectPresenter>(), ICommonSelectView {
    /**
     * Entries are kept in tap order, so the returned string lists them in the order they were
     * chosen, not their order on screen.
     */
    private var mutableListSelect = mutableListOf<CommonSelectInfo>()
    private lateinit var commonItemAdapter: CommonItemSelectAdapter

    companion object {
        const val ITEMS = "items"
        const val SELECT_ITEM = "select_item"

        fun startCommonSelectActivity(
            activity: Activity,
            list: ArrayList<String>, code: Int
        ) {
            Intent(activity, CommonSelectActivity::class.java).apply {
                putExtra(ITEMS, list)
                activity.startActivityForResult(this, code)
            }
        }
    }

    override fun initPresenter() {
        mPresenter = CommonSelectPresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView(intent.getStringArrayListExtra(ITEMS))
    }

    private fun initView(mutableList: ArrayList<String>) {
        mQMUITopBar.setTitle("选择")
        mQMUITopBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }
        mQMUITopBar.addRightTextButton("完成", QMUIViewHelper.generateViewId()).setOnClickListener {
            val intent = Intent()
            // A comma follows every entry, so choosing A then B yields "A,B," and choosing nothing
            // yields an empty string.
            val stringBuffer = StringBuffer()
            mutableListSelect.forEach {
                stringBuffer.append(it.content)
                stringBuffer.append(",")
            }
            intent.putExtra(SELECT_ITEM, stringBuffer.toString())
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        val linearLayoutManager = LinearLayoutManager(this)
        mRecyclerView.layoutManager = linearLayoutManager

        val selectInfoList = mutableListOf<CommonSelectInfo>()
        mutableList.forEach {
            selectInfoList.add(CommonSelectInfo(it, false))
        }
        commonItemAdapter =
            CommonItemSelectAdapter(
                this, selectInfoList,
                object : CommonItemSelectAdapter.OnItemSelectListener {
                    override fun onItemSelect(position: Int) {
                        // The flag and the selection list are changed together so they stay in
                        // step, and a second tap on the same row undoes the first.
                        if (selectInfoList[position].isSelect) {
                            mutableListSelect.remove(selectInfoList[position])
                            selectInfoList[position].isSelect = false
                        } else {
                            mutableListSelect.add(selectInfoList[position])
                            selectInfoList[position].isSelect = true
                        }
                        // Redraws every row so the toggled row shows its new state.
                        commonItemAdapter.notifyDataSetChanged()
                    }
                })
        mRecyclerView.adapter = commonItemAdapter
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_common_select
    }
}
