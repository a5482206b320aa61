/*
 * Drives phone-code login against the server that TestApp starts: requesting a code starts a
 * countdown on the send button, a wrong code keeps the user logged out, and the right code stores
 * a user whose token and id become request headers and survive a reload. The second test stores a
 * user with a token the server never issued, opens a login-only screen, and checks that the user
 * is cleared and LoginActivity is started in a new task. UserManager's saved user is shared by all
 * tests, so each test sets or clears it first.
 */
package com.lanreto.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.lanreto.complain.mvp.model.entity.LoginUserInfo;
import com.lanreto.complain.mvp.view.activity.LoginActivity;
import com.lanreto.complain.mvp.view.activity.MyAttentionActivity;
import com.lanreto.networklib.NetWorkLib;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Login by phone code with its countdown; a relogin answer sends the user back to login. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void codeCountdownThenWrongAndRightCode() {
        TestScheduler clock = new TestScheduler(); // the countdown's seconds
        // Every request for the computation scheduler now gets the test clock, so the countdown
        // moves only when the test advances it; the finally block removes the handler so later
        // tests run on real time again.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            // Starts with no saved user, since one may be left over from another test.
            UserManager.saveUser(null);
            String phone = "13900007001";
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            TextView send = login.findViewById(R.id.tvGetCode);
            ((EditText) login.findViewById(R.id.edtPhone)).setText(phone);
            send.performClick();
            // The code request goes over the network, so the loop keeps idling the main looper and
            // firing clock actions due now until the button turns disabled, which shows the
            // countdown has started at 59.
            TestApp.await(() -> {
                clock.triggerActions();
                return !send.isEnabled();
            });
            assertEquals("59秒后重试", send.getText().toString());
            // After 30 virtual seconds the label reads 29, so it drops by one per second from 59;
            // idling the looper delivers ticks that are observed on the main thread.
            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("29秒后重试", send.getText().toString());
            // 29 more seconds, 59 in all, ends the countdown, and the label and the enabled state
            // return.
            clock.advanceTimeBy(29, TimeUnit.SECONDS);
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("发送验证码", send.getText().toString());
            assertTrue(send.isEnabled());

            String code = TestApp.lastCode(phone);
            EditText codeField = login.findViewById(R.id.edtCode);
            // Builds a code that surely differs from the one sent by changing only its first
            // digit: 123456 becomes 223456, and 654321 becomes 154321.
            codeField.setText(code.charAt(0) == '1' ? "2" + code.substring(1) : "1" + code.substring(1));
            login.findViewById(R.id.btnLogin).performClick();
            TestApp.await(() -> "验证码错误".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            assertFalse(login.isFinishing());
            assertNull(UserManager.getUser());

            codeField.setText(code);
            login.findViewById(R.id.btnLogin).performClick();
            TestApp.await(login::isFinishing);
            LoginUserInfo user = UserManager.getUser();
            assertEquals(phone, user.getPhone());
            // The saved token and id are expected as NetWorkLib's TOKEN and USERID headers, so
            // later calls carry them.
            assertEquals(user.getToken(), NetWorkLib.getHeaders().get("TOKEN"));
            assertEquals(user.getId(), NetWorkLib.getHeaders().get("USERID"));
            UserManager.loadUser(); // as at the next start
            assertEquals(user.getToken(), UserManager.getUser().getToken());
        } finally {
            // Runs even when an assertion fails, so no other test inherits the test clock or this
            // user.
            RxJavaPlugins.setComputationSchedulerHandler(null);
            UserManager.saveUser(null);
        }
    }

    @Test
    public void tokenTheServerDoesNotKnowClearsTheUserAndOpensLogin() {
        // No login ever issued this token, so the server matches it to no user.
        LoginUserInfo stale = new LoginUserInfo();
        stale.setId("1");
        stale.setPhone("13800000001");
        stale.setToken("made-up-token");
        UserManager.saveUser(stale);
        Application app = RuntimeEnvironment.getApplication();

        // My follows is a login-only list.
        Robolectric.buildActivity(MyAttentionActivity.class, new Intent(app, MyAttentionActivity.class)).setup();
        // The clearing happens only after the server answers, so the test polls until the app
        // reports it is logged out.
        TestApp.await(() -> !UserManager.isLoggedIn());

        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // LoginActivity is started on the application context, which Android allows only with
        // FLAG_ACTIVITY_NEW_TASK.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        // The TOKEN header is expected to be an empty string, not missing.
        assertEquals("", NetWorkLib.getHeaders().get("TOKEN"));
        // Reloading from storage shows that the cleared user was saved, not only dropped from
        // memory.
        UserManager.loadUser();
        assertNull(UserManager.getUser());
    }
}
