/*
 * Wraps the complaint-related server calls. Each function builds a parameter map from its
 * arguments and passes it, with the entity class to parse into, to Net.callRx, then returns the
 * Observable without subscribing to it. The outer object holds the queries for complaint lists,
 * details, car series, models and regions. The nested ComplainApi holds saving a complaint, the
 * car complaint feed and the two phone code calls. No state is kept between calls, so nothing here
 * depends on call order.
 */
package com.lanreto.complain.mvp.model.api

import com.lanreto.complain.ApiUrls
import com.lanreto.complain.mvp.model.entity.CarLifeDetail
import com.lanreto.complain.mvp.model.entity.CarModelInfo
import com.lanreto.complain.mvp.model.entity.CarSeriesComplainInfo
import com.lanreto.complain.mvp.model.entity.CarSeriesInfo
import com.lanreto.complain.mvp.model.entity.ComplainCarInfo
import com.lanreto.complain.mvp.model.entity.ComplainDetailInfo
import com.lanreto.complain.mvp.model.entity.ComplainInfo
import com.lanreto.complain.mvp.model.entity.ComplainNewInfo
import com.lanreto.complain.mvp.model.entity.LoginUserInfo
import com.lanreto.complain.mvp.model.entity.MyComplain
import com.lanreto.complain.mvp.model.entity.ProvinceCityInfo
import com.lanreto.complain.mvp.model.entity.ProvinceInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.Net
import io.reactivex.Observable

object ComplainService {

    /**
     * The map keys are passed to Net.callRx exactly as written, so renaming a key changes the
     * request that is sent.
     */
    fun queryMyComplain(phone: String, page: Int): Observable<HttpResult<MyComplain>> {
        val map = HashMap<String, Any>()
        map["phone"] = phone
        map["page"] = page
        return Net.callRx(ApiUrls.selectMyTousuUrl, map, MyComplain::class.java)
    }

    /**
     * Sends only provId and parses the answer into ProvinceCityInfo, whose data list holds
     * ProvinceCity entries.
     */
    fun selCityById(provId: String): Observable<HttpResult<ProvinceCityInfo>> {
        val map = HashMap<String, Any>()
        map["provId"] = provId
        return Net.callRx(ApiUrls.selCityByIdUrl, map, ProvinceCityInfo::class.java)
    }

    /**
     * Takes a serialId and parses the answer into CarModelInfo.
     */
    fun selModelsBySerialId(serialId: String): Observable<HttpResult<CarModelInfo>> {
        val map = HashMap<String, Any>()
        map["serialId"] = serialId
        return Net.callRx(ApiUrls.selModelsBySerialIdUrl, map, CarModelInfo::class.java)
    }

    /**
     * Sends an empty map rather than null, because this request takes no parameters but Net.callRx
     * still receives a map.
     */
    fun getProvince(): Observable<HttpResult<ProvinceInfo>> {
        val map = HashMap<String, Any>()
        return Net.callRx(ApiUrls.selProvinceUrl, map, ProvinceInfo::class.java)
    }

    /**
     * Takes a brandId and parses the answer into CarSeriesInfo; the URL constant used is
     * selectCarSeriesUrl.
     */
    fun selSerialsByBrandId(brandId: String): Observable<HttpResult<CarSeriesInfo>> {
        val map = HashMap<String, Any>()
        map["brandId"] = brandId
        return Net.callRx(ApiUrls.selectCarSeriesUrl, map, CarSeriesInfo::class.java)
    }

    /**
     * The caller builds the whole map, so the filter keys are not fixed here, and this function
     * passes the map on as it is.
     */
    fun querySeriesComplain(map: Map<String, Any>): Observable<HttpResult<CarSeriesComplainInfo>> {
        return Net.callRx(ApiUrls.queryTousuByBrandAndOtherUrl, map, CarSeriesComplainInfo::class.java)
    }

    /**
     * Uses the same statuteServerUrl as ComplainApi.getCarComplain. The request differs only by
     * the extra subContentId key, and the answer is parsed into ComplainNewInfo instead of
     * ComplainCarInfo.
     */
    fun queryComplainNews(subContentId: String, type: Int, page: Int): Observable<HttpResult<ComplainNewInfo>> {
        val map = HashMap<String, Any>()
        map["subContentId"] = subContentId
        map["type"] = type
        map["page"] = page
        return Net.callRx(ApiUrls.statuteServerUrl, map, ComplainNewInfo::class.java)
    }

    /**
     * Shares queryTousuUrl with queryComplainDetail. This call sends serialId and page, the detail
     * call sends only id, and each parses into its own class.
     */
    fun queryComplainSeries(serialId: String, page: Int): Observable<HttpResult<ComplainInfo>> {
        val map = HashMap<String, Any>()
        map["serialId"] = serialId
        map["page"] = page
        return Net.callRx(ApiUrls.queryTousuUrl, map, ComplainInfo::class.java)
    }

    /**
     * Sends only id to the same URL as queryComplainSeries; the missing serialId and page keys are
     * what set this request apart.
     */
    fun queryComplainDetail(id: String): Observable<HttpResult<ComplainDetailInfo>> {
        val map = HashMap<String, Any>()
        map["id"] = id
        return Net.callRx(ApiUrls.queryTousuUrl, map, ComplainDetailInfo::class.java)
    }

    /**
     * The item itself comes back inside CarLifeDetail as its single tbCarLives field.
     */
    fun queryCarLifeById(id: String): Observable<HttpResult<CarLifeDetail>> {
        val map = HashMap<String, Any>()
        map["id"] = id
        return Net.callRx(ApiUrls.queryCarLifeByIdUrl, map, CarLifeDetail::class.java)
    }

    /**
     * Nested object, reached as ComplainService.ComplainApi; its functions build their requests
     * the same way as the outer ones.
     */
    object ComplainApi {

        /**
         * The map is passed on as the caller built it, and the answer's content is parsed as a
         * plain String.
         */
        fun saveComplain(map: Map<String, Any>): Observable<HttpResult<String>> {
            return Net.callRx(ApiUrls.saveTousuUrl, map, String::class.java)
        }

        /**
         * Sends type and page with no subContentId, to the same URL that queryComplainNews uses.
         */
        fun getCarComplain(type: Int, page: Int): Observable<HttpResult<ComplainCarInfo>> {
            val map = HashMap<String, Any>()
            map["type"] = type
            map["page"] = page
            return Net.callRx(ApiUrls.statuteServerUrl, map, ComplainCarInfo::class.java)
        }

        /**
         * Sends only the phone number; the answer's content is a String.
         */
        fun sendRegistCode(phone: String): Observable<HttpResult<String>> {
            val map = HashMap<String, Any>()
            map["phone"] = phone
            return Net.callRx(ApiUrls.registerCodeUrl, map, String::class.java)
        }

        /**
         * Sends phone, code and name together and parses the answer into LoginUserInfo, the same
         * type that UserService.UserApi.login returns.
         */
        fun sendValidateCode(phone: String, code: String, name: String): Observable<HttpResult<LoginUserInfo>> {
            val map = HashMap<String, Any>()
            map["phone"] = phone
            map["code"] = code
            map["name"] = name
            return Net.callRx(ApiUrls.validateCodeUrl, map, LoginUserInfo::class.java)
        }
    }
}
