package com.lanreto.complain.mvp.view.adapter

import androidx.fragment.app.FragmentActivity
import com.lanreto.complain.mvp.model.entity.HomeIndexInfo

/**
 * Favourite car-life posts, shown as the home page shows car-life posts.
 */
class CarLifeListAdapter(mutableList: MutableList<HomeIndexInfo.CarLifesBean>, activity: FragmentActivity) :
    HomeCarLifeAdapter(mutableList, activity)
