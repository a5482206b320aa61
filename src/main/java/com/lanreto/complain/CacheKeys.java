/*
 * Names under which the app stores location, complaint, user and base-URL data, plus the Bugly app
 * id.
 */
package com.lanreto.complain;

public class CacheKeys {
    public final static String locationCityInfoKey = "LOCATION_CITY_INFO";
    public final static String complainInfoKey = "COMPLAIN_INFO";
    public final static String userInfoKey = "USER_INFO";
    public static final String buglyAppId = "YOUR_BUGLY_APP_ID";
    public static final String netUrlInfoKey = "NET_URL_INFO";
}
