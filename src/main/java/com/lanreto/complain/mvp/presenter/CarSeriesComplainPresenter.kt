/*
 * Binds an ICarSeriesComplainView to BasePresenter through a weak reference and adds no methods.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.view.iview.ICarSeriesComplainView
import java.lang.ref.WeakReference

class CarSeriesComplainPresenter(weakReference: WeakReference<ICarSeriesComplainView>) : BasePresenter<ICarSeriesComplainView>(weakReference)
