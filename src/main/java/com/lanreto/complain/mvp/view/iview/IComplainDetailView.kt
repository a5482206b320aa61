/*
 * One detail screen serves both complaints and car-life posts, so each kind has its own detail
 * callback. Comments and their replies arrive as separate types, and the comment, follow and
 * favourite actions report only a message string.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.CarLifeDetail
import com.lanreto.complain.mvp.model.entity.CommentInfo
import com.lanreto.complain.mvp.model.entity.ComplainDetailInfo
import com.lanreto.complain.mvp.model.entity.SubCommentInfo

/**
 * Detail, comments and the follow, favourite and comment results each use their own callback.
 */
interface IComplainDetailView : IBaseView {
    fun onGetComplainDetail(complainDetailInfo: ComplainDetailInfo)

    fun onGetCarLifeDetail(carLifeDetail: CarLifeDetail)

    fun onGetComment(commentInfo: CommentInfo)

    fun onGetSubComment(commentInfo: SubCommentInfo)

    fun onUpdateComment(msg: String)

    fun onCareUserSucceed(msg: String)

    fun onCareVideoSucceed(msg: String)
}
