/*
 * Builds the full address of every server endpoint the app calls by joining a base address with a
 * fixed path. The static block first picks a built-in base through selectEnvironment(2). It then
 * replaces that base with a non-empty value stored in SPUtils under CacheKeys.netUrlInfoKey, and
 * only after that derives every final URL. The constants therefore keep whatever base was in
 * effect when the class loaded. App.initNetwork reads baseUrl to configure NetWorkLib. A later
 * selectEnvironment call changes baseUrl but none of the constants already built.
 */
package com.lanreto.complain;

import com.blankj.utilcode.util.SPUtils;

public class ApiUrls {

    /**
     * Mutable base for every endpoint, and it ends in a slash. The paths below are appended with
     * no separator, so a stored base without the trailing slash would give, for example,
     * "...che_v3api/selectCarBrand".
     */
    public static String baseUrl;

    public static final String selectCarBrandUrl;

    public static final String tousuIndexUrl;

    public static final String carLifesUrl;

    public static final String registerCodeUrl;

    public static final String validateCodeUrl;

    public static final String selectCarSeriesUrl;

    public static final String selModelsBySerialIdUrl;

    public static final String selProvinceUrl;

    public static final String selCityByIdUrl;

    public static final String upLoadUrl;

    public static final String saveTousuUrl;

    public static final String selHotInfoUrl;

    public static final String queryTousuByBrandAndOtherUrl;

    public static final String queryTousuUrl;

    public static final String statuteServerUrl;

    public static final String queryCarLifeByIdUrl;

    public static final String sendMsgUrl;

    public static final String doLoginUrl;

    public static final String getSelfUserInfoUrl;

    public static final String selectCareListUrl;

    public static final String selectCareUserListUrl;

    public static final String commentAddUrl;

    public static final String floorPageUrl;

    public static final String subFloorPageUrl;

    public static final String supportOpposeUrl;

    public static final String myCommentsUrl;

    public static final String changeUserMesUrl;

    public static final String careVideoUrl;

    public static final String careUserUrl;

    public static final String selectMyTousuUrl;

    static {
        // Runs before the stored-value check so that baseUrl is already non-null when nothing has
        // been stored.
        selectEnvironment(2);
        // SPUtils.getString returns an empty string for a missing key, which is what the isEmpty
        // test below relies on.
        String storedBaseUrl = SPUtils.getInstance().getString(CacheKeys.netUrlInfoKey);
        if (!storedBaseUrl.isEmpty()) baseUrl = storedBaseUrl;
        // Every constant from here on is built from the single baseUrl settled above.
        selectCarBrandUrl = baseUrl + "api/selectCarBrand";
        tousuIndexUrl = baseUrl + "api/tousuIndex";
        carLifesUrl = baseUrl + "api/carLifes";
        registerCodeUrl = baseUrl + "api/registerCode";
        validateCodeUrl = baseUrl + "api/validateCode";
        selectCarSeriesUrl = baseUrl + "api/selectCarSeries";
        selModelsBySerialIdUrl = baseUrl + "api/selModelsBySerialId";
        selProvinceUrl = baseUrl + "api/selProvince";
        selCityByIdUrl = baseUrl + "api/selCityById";
        upLoadUrl = baseUrl + "api/upLoad";
        saveTousuUrl = baseUrl + "api/saveTousu";
        selHotInfoUrl = baseUrl + "api/selHotInfo";
        queryTousuByBrandAndOtherUrl = baseUrl + "api/queryTousuByBrandAndOther";
        queryTousuUrl = baseUrl + "api/queryTousu";
        statuteServerUrl = baseUrl + "api/statuteServer";
        queryCarLifeByIdUrl = baseUrl + "api/queryCarLifeById";
        sendMsgUrl = baseUrl + "login/sendMsg";
        doLoginUrl = baseUrl + "login/doLogin";
        getSelfUserInfoUrl = baseUrl + "user/getSelfUserInfo";
        selectCareListUrl = baseUrl + "user/selectCareList";
        selectCareUserListUrl = baseUrl + "user/selectCareUserList";
        commentAddUrl = baseUrl + "apicommnet/add";
        floorPageUrl = baseUrl + "apicommnet/floorPage";
        subFloorPageUrl = baseUrl + "apicommnet/subFloorPage";
        supportOpposeUrl = baseUrl + "apicommnet/supportOppose";
        myCommentsUrl = baseUrl + "apicommnet/myComments";
        changeUserMesUrl = baseUrl + "user/changeUserMes";
        careVideoUrl = baseUrl + "user/careVideo";
        careUserUrl = baseUrl + "user/careUser";
        selectMyTousuUrl = baseUrl + "user/selectMyTousu";
    }

    /**
     * Indexes 0 to 2 each select one built-in base. Any other index matches no case and leaves
     * baseUrl as it was.
     */
    public static void selectEnvironment(int index) {
        switch (index) {
            case 0:
                baseUrl = "http://192.168.15.123:8081/che_v3/";
                break;
            case 1:
                baseUrl = "http://203.0.113.10:8081/che_v3/";
                break;
            case 2:
                baseUrl = "https://api.complaints.example/che_v3/";
                break;
        }
    }
}
