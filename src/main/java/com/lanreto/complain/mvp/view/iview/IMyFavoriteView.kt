package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.MyFavoriteCarLifeInfo
import com.lanreto.complain.mvp.model.entity.MyFavoriteInfo

interface IMyFavoriteView : IBaseView {
    /**
     * updateList is overloaded, so the argument type picks which implementation runs.
     */
    fun updateList(myFavoriteCarLifeInfo: MyFavoriteCarLifeInfo)
    fun updateList(myFavoriteInfo: MyFavoriteInfo)
    /**
     * Refresh state arrives as a flag whose parameter is named boolean.
     */
    fun setRefresh(boolean :Boolean)
}
