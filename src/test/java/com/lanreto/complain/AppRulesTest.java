/*
 * Runs under Robolectric against the server that TestApp provides. It logs in real users through
 * the app's own UserService calls, then checks what UserManager, RequestHeaders, ApiUrls, RxBus
 * and the entities do with them. The saved user, NetWorkLib's headers and ApiUrls.baseUrl are
 * static and shared with later tests. Each test that changes them restores them in finally.
 */
package com.lanreto.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.blankj.utilcode.util.SPUtils;
import com.lanreto.complain.mvp.model.api.ComplainService;
import com.lanreto.complain.mvp.model.api.UserService;
import com.lanreto.complain.mvp.model.entity.ComplainInfo;
import com.lanreto.complain.mvp.model.entity.LoginUserInfo;
import com.lanreto.complain.mvp.model.entity.MyComplain;
import com.lanreto.complain.util.RequestHeaders;
import com.lanreto.complain.util.RxBus;
import com.lanreto.networklib.NetWorkLib;
import com.lanreto.networklib.exception.ReLoginException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import okhttp3.Headers;

/** The app-wide rules: request headers, the saved user, the base url, the event bus, entity serialization. */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {

    /**
     * Asks the server to send a code to the phone, reads that code back from TestApp, and logs in
     * with it. The result carries the token and id the server issued.
     */
    private static LoginUserInfo serverUser(String phone) {
        UserService.UserApi.INSTANCE.sendMsg(phone).blockingFirst();
        return UserService.UserApi.INSTANCE.login(phone, TestApp.lastCode(phone)).blockingFirst().getData();
    }

    @Test
    public void headersCarryTheUsersTokenOrEmptyStrings() {
        // Starts logged out, so the first assertions see the empty values.
        UserManager.saveUser(null);
        Headers none = RequestHeaders.toHeaders();
        assertEquals("", none.get("TOKEN"));
        assertEquals("", none.get("USERID"));
        assertEquals("Android", none.get("X-CLIENT-TYPE"));

        LoginUserInfo user = serverUser("13900008821");
        UserManager.saveUser(user);
        try {
            Headers with = RequestHeaders.toHeaders();
            // Checked non-empty so the equality below cannot pass with two empty strings.
            assertFalse(user.getToken().isEmpty());
            assertEquals(user.getToken(), with.get("TOKEN"));
            assertEquals(user.getId(), with.get("USERID"));
            assertEquals("Android", with.get("X-CLIENT-TYPE"));
        } finally {
            UserManager.saveUser(null);
        }
    }

    @Test
    public void savedUserSurvivesAReloadAndLogoutClearsIt() {
        LoginUserInfo user = serverUser("13900008822");
        UserManager.saveUser(user);
        try {
            assertTrue(UserManager.isLoggedIn());
            // The stored JSON must hold the token, so loadUser can rebuild the session from
            // storage alone.
            assertTrue(SPUtils.getInstance().getString(CacheKeys.userInfoKey).contains(user.getToken()));
            // Reloading from storage, not from the in-memory user, shows that the save wrote
            // everything the session needs.
            UserManager.loadUser();
            assertEquals(user.getToken(), UserManager.getUser().getToken());
            assertEquals("13900008822", UserManager.getUser().getPhone());
            // Saving a user also refreshes NetWorkLib's headers, which the interceptor reads on
            // every request.
            assertEquals(user.getToken(), NetWorkLib.getHeaders().get("TOKEN"));
            // The server sees the session: a call that needs a login is answered.
            assertEquals(200, UserService.UserApi.INSTANCE.selectCareUserList(1).blockingFirst().getCode());
        } finally {
            UserManager.saveUser(null);
        }
        // saveUser(null) logs out: the flag, the stored user and both header values are all
        // cleared.
        assertFalse(UserManager.isLoggedIn());
        UserManager.loadUser();
        assertNull(UserManager.getUser());
        assertEquals("", NetWorkLib.getHeaders().get("TOKEN"));
        assertEquals("", NetWorkLib.getHeaders().get("USERID"));
        try {
            // blockingFirst rethrows the stream's runtime exception unchanged, so the relogin
            // answer arrives here as ReLoginException.
            UserService.UserApi.INSTANCE.selectCareUserList(1).blockingFirst();
            fail("answered without a login");
        } catch (ReLoginException expected) {
            // the server no longer sees a session
        }
    }

    @Test
    public void urlsComeFromTheStoredBaseUrlAndOtherIndexesKeepIt() {
        // Every ApiUrls url is the stored base followed by a path, as the assertions below show.
        String stored = SPUtils.getInstance().getString(CacheKeys.netUrlInfoKey);
        assertEquals(TestApp.server.baseUrl(), stored);
        assertEquals(stored, ApiUrls.baseUrl);
        assertEquals(stored, NetWorkLib.getBaseUrl());
        assertEquals(stored + "api/selHotInfo", ApiUrls.selHotInfoUrl);
        assertEquals(stored + "login/doLogin", ApiUrls.doLoginUrl);

        String saved = ApiUrls.baseUrl;
        try {
            // Indexes 3 and -1 leave baseUrl unchanged and 1 selects a fixed address. After 7 that
            // address is still in place. The urls built earlier keep the stored base throughout.
            ApiUrls.selectEnvironment(3);
            assertEquals(saved, ApiUrls.baseUrl);
            ApiUrls.selectEnvironment(-1);
            assertEquals(saved, ApiUrls.baseUrl);
            ApiUrls.selectEnvironment(1);
            assertEquals("http://203.0.113.10:8081/che_v3/", ApiUrls.baseUrl);
            ApiUrls.selectEnvironment(7);
            assertEquals("http://203.0.113.10:8081/che_v3/", ApiUrls.baseUrl);
            // The urls were built once, from the stored setting.
            assertEquals(stored + "api/selHotInfo", ApiUrls.selHotInfoUrl);
        } finally {
            // ApiUrls.baseUrl is static, so it is put back for the tests that follow.
            ApiUrls.baseUrl = saved;
        }
    }

    @Test
    public void clearingTheStickyEventLeavesNoneForTheNextSubscriber() {
        // Cleared before subscribing, because a sticky event left by an earlier test would
        // otherwise replay to the test observer.
        RxBus.INSTANCE.clearSticky();
        RxBus.INSTANCE.getStickyObservable().test().assertNoValues();
    }

    @Test
    public void complaintListsFromTheServerSerialize() throws Exception {
        // These are real server pages, so the nested lists are filled. Each must have at least one
        // item for get(0) below.
        ComplainInfo series = ComplainService.INSTANCE.queryComplainSeries("1011", 1).blockingFirst().getData();
        MyComplain mine = ComplainService.INSTANCE.queryMyComplain("13800000001", 1).blockingFirst().getData();
        // Comparing a nested title shows that the list items, not just the outer object, came back
        // through serialization.
        assertEquals(series.getTousuList().get(0).getTitle(), roundTrip(series).getTousuList().get(0).getTitle());
        assertEquals(mine.getData().get(0).getTitle(), roundTrip(mine).getData().get(0).getTitle());
    }

    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T value) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        // readObject returns Object. The unchecked cast holds because the same object was just
        // written.
        return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }
}
