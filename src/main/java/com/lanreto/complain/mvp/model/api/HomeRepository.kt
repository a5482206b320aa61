/*
 * Each method builds its request map itself and passes it to Net.callRx with an ApiUrls endpoint
 * and the entity class to parse into. Callers pass at most a flag or a page number.
 */
package com.lanreto.complain.mvp.model.api

import com.lanreto.complain.ApiUrls
import com.lanreto.complain.mvp.model.entity.CarBrandInfo
import com.lanreto.complain.mvp.model.entity.CarLifeInfo
import com.lanreto.complain.mvp.model.entity.HomeIndexInfo
import com.lanreto.complain.mvp.model.entity.HotBrandInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.Net
import io.reactivex.Observable

object HomeRepository {

    /**
     * The caller's flag becomes callRx's cache argument, and the map stays empty.
     */
    fun carBrand(cache: Boolean): Observable<HttpResult<CarBrandInfo>> {
        val map = HashMap<String, Any>()
        return Net.callRx(cache, ApiUrls.selectCarBrandUrl, map, CarBrandInfo::class.java)
    }

    fun selHotInfo(): Observable<HttpResult<HotBrandInfo>> {
        val map = HashMap<String, Any>()
        return Net.callRx(ApiUrls.selHotInfoUrl, map, HotBrandInfo::class.java)
    }

    fun complainIndex(): Observable<HttpResult<HomeIndexInfo>> {
        val map = HashMap<String, Any>()
        // This is the only request here that always passes true as the cache argument.
        return Net.callRx(true, ApiUrls.tousuIndexUrl, map, HomeIndexInfo::class.java)
    }

    /**
     * The one request with a parameter: page 2 sends {"page": 2}.
     */
    fun getCarLife(page: Int): Observable<HttpResult<CarLifeInfo>> {
        val map = HashMap<String, Any>()
        map["page"] = page
        return Net.callRx(ApiUrls.carLifesUrl, map, CarLifeInfo::class.java)
    }

}
