/*
 * Binds the complaint view to BasePresenter without adding any requests.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.view.iview.IComplainView
import java.lang.ref.WeakReference

class ComplainPresenter(view: WeakReference<IComplainView>) : BasePresenter<IComplainView>(view) {
}
