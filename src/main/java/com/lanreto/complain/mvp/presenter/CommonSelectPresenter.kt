/*
 * Attaches an ICommonSelectView to BasePresenter through a weak reference and declares no methods.
 */
package com.lanreto.complain.mvp.presenter

import com.lanreto.complain.mvp.view.iview.ICommonSelectView
import java.lang.ref.WeakReference

class CommonSelectPresenter(weakReference: WeakReference<ICommonSelectView>) : BasePresenter<ICommonSelectView>(weakReference)
