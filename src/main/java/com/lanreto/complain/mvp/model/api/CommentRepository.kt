/*
 * Forwards requests to seven endpoints: each method hands the caller's parameter map, an endpoint
 * URL from ApiUrls and the entity class for the response to Net.callRx, and returns its Observable
 * of HttpResult unchanged. Callers build the request keys and subscribe.
 */
package com.lanreto.complain.mvp.model.api

import com.lanreto.complain.ApiUrls
import com.lanreto.complain.mvp.model.entity.CommentInfo
import com.lanreto.complain.mvp.model.entity.MyComment
import com.lanreto.complain.mvp.model.entity.SubCommentInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.Net
import io.reactivex.Observable

object CommentRepository {
    /**
     * This method and floorPage accept null map values, unlike the other five; the Any result type
     * leaves the response without a dedicated entity.
     */
    fun commentAdd(map: Map<String, Any?>): Observable<HttpResult<Any>> {
        return Net.callRx(ApiUrls.commentAddUrl, map, Any::class.java)
    }

    fun floorPage(map: Map<String, Any?>): Observable<HttpResult<CommentInfo>> {
        return Net.callRx(ApiUrls.floorPageUrl, map, CommentInfo::class.java)
    }

    fun subFloorPage(map: Map<String, Any>): Observable<HttpResult<SubCommentInfo>> {
        return Net.callRx(ApiUrls.subFloorPageUrl, map, SubCommentInfo::class.java)
    }

    fun supportOppose(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return Net.callRx(ApiUrls.supportOpposeUrl, map, Any::class.java)
    }

    fun careVideo(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return Net.callRx(ApiUrls.careVideoUrl, map, Any::class.java)
    }

    fun careUser(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return Net.callRx(ApiUrls.careUserUrl, map, Any::class.java)
    }

    fun myComments(map: Map<String, Any>): Observable<HttpResult<MyComment>> {
        return Net.callRx(ApiUrls.myCommentsUrl, map, MyComment::class.java)
    }
}
