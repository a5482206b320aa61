/*
 * View contract extending IBaseView, with one callback that receives a MyComment entity.
 */
package com.lanreto.complain.mvp.view.iview

import com.lanreto.complain.mvp.model.entity.MyComment

interface IMyCommentView :IBaseView {
    fun onGetComment(myComment: MyComment)
}
