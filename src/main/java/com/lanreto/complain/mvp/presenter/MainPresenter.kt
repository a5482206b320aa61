/*
 * Binds the main view to BasePresenter through a weakly held reference.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.view.iview.IMainView
import java.lang.ref.WeakReference

class MainPresenter(view: WeakReference<IMainView>):BasePresenter<IMainView>(view) {



    fun getHomeInfo(){

    }
}
