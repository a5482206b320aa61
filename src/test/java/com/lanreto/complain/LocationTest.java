/*
 * Feeds hand-made AMapLocation fixes to CityLocationListener and records, through its callback,
 * which outcome each one produced. A fix with error code 0 and a city must report success and
 * store a Gson-serialised CityInfo in SPUtils under CacheKeys.locationCityInfoKey. A non-zero
 * error code, an empty city or a null location must each report failure and leave that key empty.
 */
package com.lanreto.complain;

import static org.junit.Assert.assertEquals;

import com.amap.api.location.AMapLocation;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.lanreto.complain.mvp.model.entity.CityInfo;
import com.lanreto.complain.util.CityLocationListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The fix's city is cached under LOCATION_CITY_INFO; a failed fix reports failure. */
@RunWith(RobolectricTestRunner.class)
public class LocationTest {

    /**
     * Outcomes in call order, so toString shows the whole sequence.
     */
    private final List<String> reports = new ArrayList<>();

    /** The listener MainActivity registers with its AMap client, reporting what it is told. */
    private final CityLocationListener listener = new CityLocationListener(new CityLocationListener.LocationCallback() {
        @Override
        public void onLocationSuccess(CityInfo cityInfo) {
            reports.add("success " + cityInfo.getCity());
        }

        @Override
        public void onLocationFailed() {
            reports.add("failed");
        }
    });

    /**
     * Every fix carries the same province and address; only the error code and the city vary
     * between cases.
     */
    private static AMapLocation fix(int errorCode, String city) {
        AMapLocation location = new AMapLocation("");
        location.setErrorCode(errorCode);
        location.setProvince("广东省");
        location.setCity(city);
        location.setAddress("广东省深圳市南山区科技园");
        return location;
    }

    @Test
    public void fixCachesItsCity() {
        listener.onLocationChanged(fix(0, "深圳市"));

        assertEquals("[success 深圳市]", reports.toString());
        // The stored value is parsed back with Gson, so the check covers the cached JSON and not
        // only the callback.
        CityInfo cached = new Gson().fromJson(SPUtils.getInstance().getString(CacheKeys.locationCityInfoKey), CityInfo.class);
        assertEquals("深圳市", cached.getCity());
        assertEquals("广东省", cached.getProvince());
        assertEquals("广东省深圳市南山区科技园", cached.getAddress());
    }

    @Test
    public void failedFixesReportFailureAndCacheNothing() {
        // Cleared first, so an empty value afterwards shows these calls stored nothing.
        SPUtils.getInstance().remove(CacheKeys.locationCityInfoKey);

        listener.onLocationChanged(fix(12, "深圳市")); // e.g. no location permission
        listener.onLocationChanged(fix(0, ""));
        listener.onLocationChanged(null);

        // One failure per call: the error code, the empty city and the null location are each
        // rejected.
        assertEquals("[failed, failed, failed]", reports.toString());
        assertEquals("", SPUtils.getInstance().getString(CacheKeys.locationCityInfoKey));
    }
}
