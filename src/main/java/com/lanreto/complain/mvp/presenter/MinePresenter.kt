/*
 * Binds the mine view to BasePresenter with no behaviour of its own.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.view.iview.IMineView
import java.lang.ref.WeakReference

class MinePresenter(iMineView: WeakReference<IMineView>): BasePresenter<IMineView>(iMineView) {

}
