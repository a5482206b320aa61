/*
 * A paged complaint list for one category type. Every page is a getCatComplain request, and every
 * complaint in the answer is shown, so a page with fewer than 10 complaints ends loading more.
 */
package com.lanreto.complain.mvp.view.fragment

import android.os.Bundle
import com.lanreto.complain.mvp.model.entity.ComplainCarInfo
import com.lanreto.complain.mvp.presenter.ComplainCarPresenter
import com.lanreto.complain.mvp.view.iview.IComplainCarView
import java.lang.ref.WeakReference

/**
 * 投诉分类：按 type 分页加载的车辆投诉列表
 */
class ComplainCategoryFragment : ComplainPageFragment<ComplainCarPresenter>(), IComplainCarView {

    companion object {
        /**
         * The type is kept only in arguments, which the system restores when it recreates the
         * fragment. A fragment built without newInstance throws on arguments!! at its first load.
         */
        fun newInstance(type: Int): ComplainCategoryFragment {
            val fragment = ComplainCategoryFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter() {
        mPresenter = ComplainCarPresenter(WeakReference(this))
    }

    /**
     * The presenter sends only type and page, so the sub-content id stays empty.
     */
    override fun load(page: Int) {
        mPresenter?.getCatComplain("", arguments!!.getInt("type"), page)
    }

    override fun onGetData(complainCarInfo: ComplainCarInfo) {
        showPage(complainCarInfo.tousuList)
    }
}
