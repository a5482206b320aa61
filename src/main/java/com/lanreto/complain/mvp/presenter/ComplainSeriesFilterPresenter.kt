/*
 * Holds the series filter view through BasePresenter's weak reference and issues no requests of
 * its own.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.view.iview.IComplainSeriesFilterView
import java.lang.ref.WeakReference

class ComplainSeriesFilterPresenter(weakReference: WeakReference<IComplainSeriesFilterView>) : BasePresenter<IComplainSeriesFilterView>(weakReference) {

}
