/*
 * Adds no methods, so this view gets only what BasePresenter itself provides.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.view.iview.IFindComplainView
import java.lang.ref.WeakReference

class FindComplainPresenter(iFindComplainView: WeakReference<IFindComplainView>) : BasePresenter<IFindComplainView>(iFindComplainView)
