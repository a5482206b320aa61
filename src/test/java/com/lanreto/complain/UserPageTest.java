/*
 * Tests another user's page, opened for user 3 from a plain activity through UserActivity's own
 * start method: the profile and that user's complaints load from the server, a logged-in viewer
 * can follow, and a logged-out viewer is sent to login. Both tests rely on the server's data for
 * user 3 and clear the saved user afterwards.
 */
package com.lanreto.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreto.complain.mvp.model.api.UserService;
import com.lanreto.complain.mvp.view.activity.LoginActivity;
import com.lanreto.complain.mvp.view.activity.UserActivity;
import com.lanreto.complain.mvp.view.fragment.UserFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Another user's page (profile, follow, their complaints). */
@RunWith(RobolectricTestRunner.class)
public class UserPageTest {

    /** Opens user 3's page as a tap on an author's avatar does. */
    private static UserActivity openUser3() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The start method starts the intent from from, and MineTest.open turns that intent into a
        // real UserActivity.
        UserActivity.Companion.startUserActivity(from, "3");
        UserActivity page = MineTest.open(from, UserActivity.class);
        TextView name = page.findViewById(R.id.tvUserName);
        // The name arrives from the network, so the helper returns only once the profile has
        // loaded.
        TestApp.await(() -> "王师傅".equals(name.getText().toString()));
        return page;
    }

    @After
    public void logOut() {
        UserManager.saveUser(null);
    }

    @Test
    public void profileTheirComplaintsAndFollow() {
        MineTest.login("13900009001");
        UserActivity page = openUser3();
        assertEquals("专注汽车维修", ((TextView) page.findViewById(R.id.tvUserSign)).getText().toString());
        TextView follow = page.findViewById(R.id.btnAttention);
        assertEquals("+ 关注", follow.getText().toString());

        // The one-element array lets the lambda keep the list it finds; the fragment's view may
        // not exist yet, so the search repeats on every poll.
        RecyclerView[] complaints = new RecyclerView[1];
        TestApp.await(() -> {
            for (Fragment f : page.getSupportFragmentManager().getFragments()) {
                if (f instanceof UserFragment && f.getView() != null) complaints[0] = f.getView().findViewById(R.id.mRecyclerView);
            }
            return complaints[0] != null && MineTest.texts(complaints[0], R.id.tvComplainText).size() >= 2;
        });
        assertTrue(MineTest.texts(complaints[0], R.id.tvComplainText).containsAll(Arrays.asList("发动机冷启动异响", "车身漆面起泡")));

        follow.performClick();
        // The label changes only after the follow call answers; the server is then asked directly
        // and must report isCare 1 for the logged-in caller.
        TestApp.await(() -> "已关注".equals(follow.getText().toString()));
        assertEquals(1, UserService.UserApi.INSTANCE.getUserInfo("3").blockingFirst().getData().getIsCare());
    }

    @Test
    public void loggedOutViewerSeesThePageAndFollowAsksForLogin() {
        UserManager.saveUser(null);
        UserActivity page = openUser3();

        page.findViewById(R.id.btnAttention).performClick();
        // peekNextStartedActivity waits without taking the intent, so the next line can still take
        // it; the intent is looked for on the application.
        TestApp.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
