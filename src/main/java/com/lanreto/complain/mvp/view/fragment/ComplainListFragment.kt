/*
 * A paged list of complaint news for one type. Every page is a queryComplain request, and the
 * whole answer goes to showPage, so an answer with fewer than 10 complaints turns load-more off.
 */
package com.lanreto.complain.mvp.view.fragment

import android.os.Bundle
import com.lanreto.complain.mvp.model.entity.ComplainNewInfo
import com.lanreto.complain.mvp.presenter.ComplainNewsPresenter
import com.lanreto.complain.mvp.view.iview.IComplainNewsView
import java.lang.ref.WeakReference

/**
 * 投诉资讯：按 type 分页加载的投诉列表
 */
class ComplainListFragment : ComplainPageFragment<ComplainNewsPresenter>(), IComplainNewsView {

    companion object {
        /**
         * The type is kept in arguments so a recreated fragment still has it. load reads it with
         * !!, so the fragment must be built here.
         */
        fun newInstance(type: Int): ComplainListFragment {
            val fragment = ComplainListFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun initPresenter() {
        mPresenter = ComplainNewsPresenter(WeakReference(this))
    }

    /**
     * No sub-content is chosen on this tab, so the id goes out empty.
     */
    override fun load(page: Int) {
        mPresenter?.queryComplain("", arguments!!.getInt("type"), page)
    }

    override fun onGetData(complainNewInfo: ComplainNewInfo) {
        showPage(complainNewInfo.tousuList)
    }
}
