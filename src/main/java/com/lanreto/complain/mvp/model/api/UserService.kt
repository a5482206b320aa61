/*
 * Builds the user-related server calls the same way as ComplainService. Each call pairs a
 * parameter map with a result class, passes both to Net.callRx, and returns the Observable
 * unsubscribed. The outer object lists followed items for a given user. UserApi covers the message
 * code, login, profile, followed users and profile changes.
 */
package com.lanreto.complain.mvp.model.api

import com.lanreto.complain.ApiUrls
import com.lanreto.complain.mvp.model.entity.LoginUserInfo
import com.lanreto.complain.mvp.model.entity.MyAttentionInfo
import com.lanreto.complain.mvp.model.entity.MyFavoriteCarLifeInfo
import com.lanreto.complain.mvp.model.entity.MyFavoriteInfo
import com.lanreto.complain.mvp.model.entity.UserInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.Net
import io.reactivex.Observable

object UserService {

    /**
     * Both list functions call selectCareListUrl with the same page, type and userId keys and
     * differ only in the class they parse into. The passed values alone decide what comes back, so
     * the caller must pick the function whose class fits the answer. userId may be null; because
     * the map is typed Any?, the key is then present with a null value.
     */
    fun selectCareCarLifeList(page: Int, type: Int, userId: String?): Observable<HttpResult<MyFavoriteInfo>> {
        val map = HashMap<String, Any?>()
        map["page"] = page
        map["type"] = type
        map["userId"] = userId
        return Net.callRx(ApiUrls.selectCareListUrl, map, MyFavoriteInfo::class.java)
    }

    /**
     * Same request as selectCareCarLifeList; only the result class differs, which here is
     * MyFavoriteCarLifeInfo.
     */
    fun selectCareComplainList(page: Int, type: Int, userId: String?): Observable<HttpResult<MyFavoriteCarLifeInfo>> {
        val map = HashMap<String, Any?>()
        map["page"] = page
        map["type"] = type
        map["userId"] = userId
        return Net.callRx(ApiUrls.selectCareListUrl, map, MyFavoriteCarLifeInfo::class.java)
    }

    object UserApi {

        /**
         * The result class is Any, so the answer's content is not mapped onto an entity.
         */
        fun sendMsg(phone: String): Observable<HttpResult<Any?>> {
            val map = HashMap<String, Any>()
            map["phone"] = phone
            return Net.callRx(ApiUrls.sendMsgUrl, map, Any::class.java)
        }

        /**
         * Sends phone and code; the LoginUserInfo it returns is the only one of these results that
         * carries a token.
         */
        fun login(phone: String, code: String): Observable<HttpResult<LoginUserInfo>> {
            val map = HashMap<String, Any>()
            map["phone"] = phone
            map["code"] = code
            return Net.callRx(ApiUrls.doLoginUrl, map, LoginUserInfo::class.java)
        }

        /**
         * No declared return type: the result keeps the platform type of Net.callRx, so callers may
         * subscribe with either HttpResult<UserInfo> or HttpResult<UserInfo?>.
         */
        fun getUserInfo(userId: String) =
            Net.callRx(ApiUrls.getSelfUserInfoUrl, mapOf("userId" to userId), UserInfo::class.java)

        /**
         * Sends only page, with no user id, unlike the care list calls in the outer object.
         */
        fun selectCareUserList(page: Int): Observable<HttpResult<MyAttentionInfo>> {
            val map = HashMap<String, Any>()
            map["page"] = page
            return Net.callRx(ApiUrls.selectCareUserListUrl, map, MyAttentionInfo::class.java)
        }

        /**
         * The caller's map is passed on as it is, so the object decides which profile fields
         * change.
         */
        fun changeUserMes(map: Map<String, Any>): Observable<HttpResult<Any>> {
            return Net.callRx(ApiUrls.changeUserMesUrl, map, Any::class.java)
        }
    }
}
