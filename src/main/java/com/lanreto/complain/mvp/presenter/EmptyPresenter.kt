/*
 * Adds nothing to BasePresenter and binds only the base view type.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.view.iview.IBaseView
import java.lang.ref.WeakReference

class EmptyPresenter(view: WeakReference<IBaseView>) : BasePresenter<IBaseView>(view)
