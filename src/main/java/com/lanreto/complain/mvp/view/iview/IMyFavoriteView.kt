/*
 * View contract extending IBaseView that receives either of two favorite entity types and toggles
 * a refresh spinner.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.MyFavoriteCarLifeInfo
import com.lanreto.complain.mvp.model.entity.MyFavoriteInfo

interface IMyFavoriteView : IBaseView {
    /**
     * The overloads are resolved by argument type, and a concrete implementer must override both.
     */
    fun updateList(myFavoriteCarLifeInfo: MyFavoriteCarLifeInfo)
    fun updateList(myFavoriteInfo: MyFavoriteInfo)
    /**
     * Turns the refresh spinner on or off.
     */
    fun setRefresh(refreshing :Boolean)
}
