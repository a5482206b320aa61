package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.view.iview.IAddComplainResultView
import java.lang.ref.WeakReference

/**
 * 投诉结果反馈
 */
class AddComplainResultPresenter(iAddComplainResultView: WeakReference<IAddComplainResultView>)
    : BasePresenter<IAddComplainResultView>(iAddComplainResultView) {


}
