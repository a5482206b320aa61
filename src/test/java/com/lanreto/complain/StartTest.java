/*
 * Tests app start: the splash screen asks for permissions and, once they are granted through its
 * dialog or in the system settings, starts MainActivity exactly once; the main screen then loads
 * the home tab's headlines from the network, and the mine tab asks for a login. The static helpers
 * are shared with other tests: started drains every intent an activity has started, find searches
 * a view tree depth-first, and texts reads the first TextView of each list row.
 */
package com.lanreto.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanreto.complain.mvp.view.activity.LoginActivity;
import com.lanreto.complain.mvp.view.activity.MainActivity;
import com.lanreto.complain.mvp.view.activity.SplashActivity;
import com.lanreto.complain.mvp.view.adapter.HomeAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import pub.devrel.easypermissions.AppSettingsDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/** The README's start command: splash, permissions, main screen with the home tab's data. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void splashGetsItsPermissionsThenMainShowsTheHomeTab() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The user grants what the splash asks for.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        // The new array is all zeros, and zero is PERMISSION_GRANTED, so every requested
        // permission is reported as granted.
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[request.requestedPermissions.length]);
        // Runs the main looper three seconds ahead so anything the splash posted with a delay has
        // run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        List<Intent> mains = started(splash, StartTest::opensMain);
        assertEquals(1, mains.size()); // one grant, one main screen
        Intent next = mains.get(0);
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();

        // The home list is picked out by its adapter type, since the window can hold more than one
        // RecyclerView.
        RecyclerView headlines = find(main.getWindow().getDecorView(), RecyclerView.class, HomeAdapter.class);
        TestApp.await(() -> headlines.getChildCount() > 1);
        List<String> shown = texts(headlines);
        System.out.println("Home tab, headlines from the stand-in server: " + shown);
        assertTrue(shown.size() > 1);

        // The mine tab needs a login.
        main.findViewById(R.id.btnMainMine).performClick();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Back from the system settings with the three permissions granted there, the main screen opens. */
    @Test
    public void permissionsGrantedInSettingsOpenMain() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        // This is the return from the system settings: EasyPermissions' default settings request
        // code with RESULT_OK, after the permissions were granted there and without a dialog
        // result.
        shadowOf(splash).callOnActivityResult(AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, started(splash, StartTest::opensMain).size());
    }

    private static boolean opensMain(Intent i) {
        // Intents with no component, such as implicit ones, are skipped instead of failing.
        return i.getComponent() != null && i.getComponent().getClassName().equals(MainActivity.class.getName());
    }

    /** Takes every intent the activity started; answers those that match. */
    static List<Intent> started(Activity activity, Predicate<Intent> matches) {
        List<Intent> found = new ArrayList<>();
        // The loop ends when getNextStartedActivity returns null, so the activity's queue is empty
        // afterwards and a second call finds nothing.
        for (Intent i; (i = shadowOf(activity).getNextStartedActivity()) != null; ) {
            if (matches.test(i)) found.add(i);
        }
        return found;
    }

    static <T extends View> T find(View root, Class<T> type, Class<?> adapterType) {
        // When adapterType is given, the cast assumes type is RecyclerView or a subclass of it;
        // with null, any view of the type matches.
        if (type.isInstance(root) && (adapterType == null
                || adapterType.isInstance(((RecyclerView) root).getAdapter()))) return type.cast(root);
        // Children are searched in order and depth-first, so the first match in layout order is
        // returned.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, adapterType);
                if (found != null) return found;
            }
        }
        return null;
    }

    static List<String> texts(ViewGroup list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = find(list.getChildAt(i), TextView.class, null);
            // A row with no TextView gives an empty string, so there is one entry per row.
            texts.add(text == null ? "" : text.getText().toString());
        }
        return texts;
    }
}
