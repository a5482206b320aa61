/*
 * Location listener that turns a successful AMap fix into a CityInfo holding the address, city and
 * province. It caches that CityInfo as JSON under locationCityInfoKey and then hands it to the
 * callback. Every other outcome goes to onLocationFailed, so each location update produces exactly
 * one callback call.
 */
package com.lanreto.complain.util;

import android.text.TextUtils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.blankj.utilcode.util.SPUtils;
import com.lanreto.complain.CacheKeys;
import com.lanreto.complain.mvp.model.entity.CityInfo;
import com.lanreto.networklib.gson.GsonUtils;

public class CityLocationListener implements AMapLocationListener {

    /**
     * Must be non-null, because it is called on every update without a check.
     */
    private LocationCallback callback;

    public CityLocationListener(LocationCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {

        // Success needs a non-null location, LOCATION_SUCCESS from getErrorCode() and a non-empty getCity(). Any other case
        // reports failure.
        if (aMapLocation != null
                && aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS
                && !TextUtils.isEmpty(aMapLocation.getCity())) {

            CityInfo cityInfo = new CityInfo();
            cityInfo.setAddress(aMapLocation.getAddress());
            cityInfo.setCity(aMapLocation.getCity());
            cityInfo.setProvince(aMapLocation.getProvince());

            // Written before the callback so that code reading the cached key inside
            // onLocationSuccess sees the new city.
            SPUtils.getInstance()
                    .put(CacheKeys.locationCityInfoKey, GsonUtils.toJson(cityInfo));
            callback.onLocationSuccess(cityInfo);

        } else {
            // 定位失败或定位内容为空
            callback.onLocationFailed();
        }
    }

    /**
     * Receives either the parsed city or a bare failure signal. No error detail is passed on.
     */
    public interface LocationCallback {
        void onLocationSuccess(CityInfo cityInfo);

        void onLocationFailed();
    }
}
