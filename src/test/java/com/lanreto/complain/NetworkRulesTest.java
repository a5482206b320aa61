/*
 * Tests the network library's rules without any screens: HandleException's message for each kind
 * of failure, GsonUtils reading int, long and double fields leniently, and ErrorHandleSubscriber
 * calling onFinal exactly once after a success and after a business error. HTTP errors are built
 * locally by http(code), except 404, which comes from a real request to a route the server TestApp
 * starts does not have. The subscriber test joins calls to the io and main-thread schedulers as
 * the presenters do, and settle waits and then drains the main looper so that any extra late event
 * would be counted.
 */
package com.lanreto.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lanreto.complain.mvp.model.api.ComplainService;
import com.lanreto.complain.mvp.model.api.HomeRepository;
import com.lanreto.complain.mvp.model.entity.ComplainInfo;
import com.lanreto.complain.mvp.model.entity.HotBrandInfo;
import com.lanreto.networklib.HttpResult;
import com.lanreto.networklib.Net;
import com.lanreto.networklib.exception.ApiException;
import com.lanreto.networklib.exception.HandleException;
import com.lanreto.networklib.gson.GsonUtils;
import com.lanreto.networklib.rx.ErrorHandleSubscriber;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

/** The network layer's rules: failure messages, lenient number parsing, the subscriber's end calls. */
@RunWith(RobolectricTestRunner.class)
public class NetworkRulesTest {

    @Test
    public void eachFailureKindGetsItsMessage() {
        assertEquals("网络不可用", HandleException.handleResponseError(new UnknownHostException("h")));
        assertEquals("请求网络超时", HandleException.handleResponseError(new SocketTimeoutException()));
        assertEquals("手机号错误", HandleException.handleResponseError(new ApiException("手机号错误")));
        assertEquals("服务器发生错误", HandleException.handleResponseError(http(500)));
        assertEquals("请求被服务器拒绝", HandleException.handleResponseError(http(403)));
        assertEquals("请求被重定向到其他页面", HandleException.handleResponseError(http(307)));
        // 500, 403 and 307 each have their own message; 502 falls to the general 网络错误.
        assertEquals("网络错误", HandleException.handleResponseError(http(502)));
        // A real 404: an address the stand-in server does not know.
        Throwable notFound = Net.callRx(ApiUrls.baseUrl + "api/noSuchRoute", new HashMap<String, Object>(),
                Object.class).map(r -> (Throwable) new AssertionError("answered")).onErrorReturn(e -> e).blockingFirst();
        // map turns an unexpected success into an AssertionError value and onErrorReturn turns the
        // failure into a value, so blockingFirst returns a Throwable either way instead of
        // throwing.
        assertEquals("请求地址不存在", HandleException.handleResponseError(notFound));
        assertEquals("数据解析错误", HandleException.handleResponseError(new JsonSyntaxException("bad")));
        assertEquals("数据解析错误", HandleException.handleResponseError(new JSONException("bad")));
        // An exception of any other kind passes its own message through.
        assertEquals("boom", HandleException.handleResponseError(new IllegalStateException("boom")));
    }

    private static HttpException http(int code) {
        // The okhttp response carries only a status code and an empty body, so the message can
        // come from the code alone.
        okhttp3.Response raw = new okhttp3.Response.Builder().code(code).message("m")
                .protocol(Protocol.HTTP_1_1).request(new Request.Builder().url("http://localhost/").build()).build();
        return new HttpException(Response.error(ResponseBody.create(null, ""), raw));
    }

    @Test
    public void numberAdaptersReadNullBooleanAndBadTextAsZero() {
        // null and booleans read as 0, numeric text such as '7' is parsed, other text such as
        // 'abc' reads as 0, and 9000000000, too large for an int, fits the long id.
        ComplainInfo.Complain c = GsonUtils.fromJson(json("{'uid':null,'browse':true,'tid':'7','state':'abc',"
                + "'serial':12,'id':'9000000000','addtime':null,'buydate':false,'old_serial':'x',"
                + "'city':1600000000,'title':'t'}"), ComplainInfo.Complain.class);
        assertEquals(0, c.getUid());
        assertEquals(0, c.getBrowse());
        assertEquals(7, c.getTid());
        assertEquals(0, c.getState());
        assertEquals(12, c.getSerial());
        assertEquals(9000000000L, c.getId());
        assertEquals(0L, c.getAddtime());
        assertEquals(0L, c.getBuydate());
        assertEquals(0, c.getOld_serial());
        assertEquals(1600000000, c.getCity());
        assertEquals("t", c.getTitle());

        // The same rules hold for doubles: '2.5' parses, 'x', null and true give 0.0, and the
        // integer 3 reads as 3.0.
        Map<String, Double> d = GsonUtils.fromJson(json("{'a':null,'b':true,'c':'2.5','d':'x','e':1.5,'f':3}"),
                new TypeToken<Map<String, Double>>() {}.getType());
        assertEquals(0.0, d.get("a"), 0);
        assertEquals(0.0, d.get("b"), 0);
        assertEquals(2.5, d.get("c"), 0);
        assertEquals(0.0, d.get("d"), 0);
        assertEquals(1.5, d.get("e"), 0);
        assertEquals(3.0, d.get("f"), 0);

        // A number of the wrong shape is skipped whole: the fields after it still parse.
        c = GsonUtils.fromJson(json("{'uid':1.5,'tid':{'a':[1]},'id':[2],'serial':12,'title':'t'}"),
                ComplainInfo.Complain.class);
        // uid 1.5 in an int field reads as 0, and the object and array values are consumed whole,
        // which is why serial and title after them still parse.
        assertEquals(0, c.getUid());
        assertEquals(0, c.getTid());
        assertEquals(0L, c.getId());
        assertEquals(12, c.getSerial());
        assertEquals("t", c.getTitle());
        d = GsonUtils.fromJson(json("{'a':{'b':1},'c':2.5}"), new TypeToken<Map<String, Double>>() {}.getType());
        // An object where a double belongs reads as 0.0 and the next entry still parses.
        assertEquals(0.0, d.get("a"), 0);
        assertEquals(2.5, d.get("c"), 0);
    }

    private static String json(String singleQuoted) {
        // Each ' becomes ", so the values written this way cannot themselves contain a single
        // quote.
        return singleQuoted.replace('\'', '"');
    }

    @Test
    public void subscriberEndsOnceAfterSuccessAndAfterAnErrorWithItsToast() {
        // The subscriber adds events from its callbacks while the test loop reads them, so the
        // list is synchronized.
        List<Object> events = Collections.synchronizedList(new ArrayList<>());
        subscribe(HomeRepository.INSTANCE.selHotInfo(), events);
        TestApp.await(() -> events.contains("final"));
        // settle gives any late callback time to arrive, so a second onFinal would show up as a
        // third event.
        settle();
        assertEquals(2, events.size());
        HttpResult<?> hot = (HttpResult<?>) events.get(0);
        assertTrue(((HotBrandInfo) hot.getData()).getHotBrands().size() > 1);
        assertEquals("final", events.get(1));

        events.clear();
        // No complaint has id 999999, so the server answers with a business error; the subscriber
        // must show its message as a toast, call onFinal, and deliver no result.
        subscribe(ComplainService.INSTANCE.queryComplainDetail("999999"), events);
        TestApp.await(() -> events.contains("final"));
        settle();
        assertEquals(Collections.singletonList("final"), events);
        assertEquals("投诉不存在", ShadowToast.getTextOfLatestToast());
    }

    /** As the presenters join it: io thread, results on the main thread. */
    private static <T> void subscribe(Observable<HttpResult<T>> call, List<Object> events) {
        // subscribeOn runs the request on an io thread; observeOn posts the callbacks to the main
        // looper, so they run only when the test idles it.
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ErrorHandleSubscriber<HttpResult<T>>(new CompositeDisposable()) {
                    @Override
                    public void handleResult(HttpResult<T> result) {
                        events.add(result);
                    }

                    @Override
                    public void onFinal() {
                        events.add("final");
                    }
                });
    }

    private static void settle() {
        try {
            // 200 ms gives a callback still on an io thread time to post before the looper is
            // drained.
            Thread.sleep(200);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
