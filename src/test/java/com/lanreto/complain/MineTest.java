/*
 * Tests the mine tab and the screens it opens. Users log in through the app's API singletons
 * instead of the login screen. The helpers read row texts from a RecyclerView, turn the last
 * intent an activity started into a real activity, and open the tab; each test waits with
 * TestApp.await for views filled by the network, then checks the screen and reads the server's
 * state back through the same APIs. The @After hook clears the saved user, because every test
 * shares it.
 */
package com.lanreto.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreto.complain.mvp.model.api.CommentRepository;
import com.lanreto.complain.mvp.model.api.UserService;
import com.lanreto.complain.mvp.model.entity.LoginUserInfo;
import com.lanreto.complain.mvp.model.entity.UserInfo;
import com.lanreto.complain.mvp.view.activity.ComplainRankingActivity;
import com.lanreto.complain.mvp.view.activity.EditUserInfoActivity;
import com.lanreto.complain.mvp.view.activity.FindComplainActivity;
import com.lanreto.complain.mvp.view.activity.MainActivity;
import com.lanreto.complain.mvp.view.activity.MyAttentionActivity;
import com.lanreto.complain.mvp.view.activity.MyCommentActivity;
import com.lanreto.complain.mvp.view.activity.MyFavoriteActivity;
import com.lanreto.complain.mvp.view.activity.UserComplainActivity;
import com.lanreto.complain.mvp.view.fragment.MineFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The mine tab and the screens it opens. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {

    /** Logs in through the app's user calls; saves the user as LoginActivity does. */
    static LoginUserInfo login(String phone) {
        // Sending the code first makes the server record a code that lastCode can read from its
        // output; blockingFirst makes each call finish before the next step.
        UserService.UserApi.INSTANCE.sendMsg(phone).blockingFirst();
        LoginUserInfo user = UserService.UserApi.INSTANCE.login(phone, TestApp.lastCode(phone)).blockingFirst().getData();
        UserManager.saveUser(user);
        return user;
    }

    /** The text of the view with this id in each row. */
    static List<String> texts(RecyclerView list, int id) {
        // Only rows attached as children are read, so rows scrolled out of a long list are left
        // out.
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            // Rows without a view of that id are skipped, so the list can be shorter than the
            // child count.
            if (text != null) texts.add(text.getText().toString());
        }
        return texts;
    }

    static <T extends Activity> T open(Activity from, Class<T> type) {
        // getNextStartedActivity takes the intent off the queue, so each started intent can be
        // opened only once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        // The started intent itself is passed in, so the new activity sees the extras it was
        // started with.
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @After
    public void logOut() {
        // Without this, a user logged in by one test would still be logged in for the next.
        UserManager.saveUser(null);
    }

    /** The mine tab of the main screen, opened by its tab button. */
    private static View mineTab(MainActivity main) {
        main.findViewById(R.id.btnMainMine).performClick();
        // The condition is always true, so await skips its loop and only runs its final looper
        // idle, which lets the tab's fragment transaction and view creation finish.
        TestApp.await(() -> true);
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MineFragment) return f.getView();
        }
        // With no MineFragment attached the caller gets null and fails on its first view lookup.
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsScreens() {
        LoginUserInfo user = login("13900008001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        // A new user's default nickname is 用户 plus the last four digits of the phone, so
        // 13900008001 gives 用户8001.
        assertEquals("用户8001", text(mine, R.id.tvUserName));
        assertEquals("13900008001", text(mine, R.id.tvUserPhone));

        // rows and screens are parallel arrays: the row at index i must start the screen at index
        // i, so a new row needs its screen at the same index.
        int[] rows = {R.id.tvEditUserInfo, R.id.tvMyAttention, R.id.tvMyComment, R.id.tvMyFavorite,
                R.id.tvMyComplain, R.id.tvFindComplain, R.id.tvComplainRanking};
        Class<?>[] screens = {EditUserInfoActivity.class, MyAttentionActivity.class, MyCommentActivity.class,
                MyFavoriteActivity.class, UserComplainActivity.class, FindComplainActivity.class, ComplainRankingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // This check relies on index 4 being the tvMyComplain row.
            if (i == 4) assertEquals(user.getPhone(), next.getStringExtra("phone")); // my complaints: by my phone
        }
    }

    @Test
    public void editedProfileIsSavedAndShownOnTheMineTab() throws Exception {
        LoginUserInfo user = login("13900008002");
        // The controller is kept so the main activity can later be paused and resumed, which is
        // how this test returns to the tab.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        View mine = mineTab(controller.get());
        mine.findViewById(R.id.tvEditUserInfo).performClick();
        EditUserInfoActivity edit = open(controller.get(), EditUserInfoActivity.class);
        ((EditText) edit.findViewById(R.id.edtNikeName)).setText("改名的车主");
        ((EditText) edit.findViewById(R.id.edtSign)).setText("新的签名");

        // The avatar: the camera grant opens one picker; a second pick replaces the first.
        edit.findViewById(R.id.rlUserImage).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(edit).getLastRequestedPermission();
        shadowOf(edit.getApplication()).grantPermissions(request.requestedPermissions);
        // new int[1] holds one zero, and zero is PERMISSION_GRANTED, so the grant is reported as
        // successful.
        edit.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[1]);
        // started drains every queued intent, so exactly one GET_CONTENT picker must have been
        // started by the grant.
        assertEquals(1, StartTest.started(edit, i -> Intent.ACTION_GET_CONTENT.equals(i.getAction())).size());
        FileComplainTest.pick(edit, edit.findViewById(R.id.rlUserImage), "image/*", "first.png");
        // Picking twice checks replacement: the saved headpic must end in second.png.
        FileComplainTest.pick(edit, edit.findViewById(R.id.rlUserImage), "image/*", "second.png");
        edit.findViewById(R.id.btnSave).performClick();
        TestApp.await(edit::isFinishing);

        // Pausing and resuming gives the tab its chance to reload the edited profile.
        controller.pause().resume(); // back on the mine tab
        TestApp.await(() -> "改名的车主".equals(text(mine, R.id.tvUserName)));
        UserInfo.UserInfoBean saved = UserService.UserApi.INSTANCE.getUserInfo(user.getId()).blockingFirst().getData().getUserInfo();
        assertEquals("新的签名", saved.getSign());
        // The pattern needs one http URL with no comma that ends in /second.png, so a comma-joined
        // list holding both pictures would fail.
        assertTrue(saved.getHeadpic(), saved.getHeadpic().matches("http[^,]*/second\\.png"));
    }

    @Test
    public void myFollowsListsTheFollowedUsersAndUnfollows() {
        login("13900008003");
        // Users 1 and 2 are followed in that order; fromType 1 is what the follow button sends.
        for (String id : new String[]{"1", "2"}) {
            Map<String, Object> follow = new HashMap<>();
            follow.put("careId", id);
            follow.put("fromType", 1);
            CommentRepository.INSTANCE.careUser(follow).blockingFirst(); // as UserActivity's follow button
        }
        MyAttentionActivity follows = Robolectric.buildActivity(MyAttentionActivity.class).setup().get();
        RecyclerView list = follows.findViewById(R.id.mRecyclerView);
        TestApp.await(() -> texts(list, R.id.tvUserName).size() == 2);
        // The list is newest follow first, so the user followed second (小李, id 2) comes before 老张
        // (id 1).
        assertEquals(Arrays.asList("小李", "老张"), texts(list, R.id.tvUserName));
        assertEquals(Arrays.asList("暂无签名", "开车十年，安全第一"), texts(list, R.id.tvUserSign));

        // careUser toggles, so tapping the first row's button unfollows user 2 and leaves only 老张.
        list.getChildAt(0).findViewById(R.id.tvAttention).performClick();
        TestApp.await(() -> texts(list, R.id.tvUserName).size() == 1);
        assertEquals(Arrays.asList("老张"), texts(list, R.id.tvUserName));
    }

    @Test
    public void findComplaintsByPhone() {
        // No login is needed; the search goes by the phone number typed in.
        FindComplainActivity find = Robolectric.buildActivity(FindComplainActivity.class).setup().get();
        ((EditText) find.findViewById(R.id.edtPhoneNumber)).setText("13800000001");
        find.findViewById(R.id.tvFind).performClick();
        UserComplainActivity found = open(find, UserComplainActivity.class);

        RecyclerView list = found.findViewById(R.id.mRecyclerView);
        TestApp.await(() -> texts(list, R.id.tvTitle).size() >= 2);
        // containsAll rather than equality, so more complaints filed under this phone during the
        // run do not break the test.
        assertTrue(texts(list, R.id.tvTitle).containsAll(Arrays.asList("刹车异响", "变速箱低速顿挫")));
    }
}
