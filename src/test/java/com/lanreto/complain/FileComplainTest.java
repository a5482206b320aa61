/*
 * Drives the whole complaint-filing flow screen by screen under Robolectric, then checks what the
 * server stored. Each screen is built from the intent its predecessor started (next), and taps are
 * found by visible text (click, find). Screens opened for a result are finished, and their result
 * is delivered to the parent by hand (back), innermost child first. Media come in through pick,
 * which answers the picker intent with a file written to the cache dir. Finally the complaint is
 * found by title in this phone's list, and its detail is fetched for the place and the video.
 */
package com.lanreto.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lanreto.complain.mvp.model.api.ComplainService;
import com.lanreto.complain.mvp.model.entity.ComplainDetailInfo;
import com.lanreto.complain.mvp.model.entity.MyComplain;
import com.lanreto.complain.mvp.view.activity.AddComplainCarActivity;
import com.lanreto.complain.mvp.view.activity.AddComplainContentActivity;
import com.lanreto.complain.mvp.view.activity.AddComplainResultActivity;
import com.lanreto.complain.mvp.view.activity.CarBrandActivity;
import com.lanreto.complain.mvp.view.activity.CarModelActivity;
import com.lanreto.complain.mvp.view.activity.CarSeriesActivity;
import com.lanreto.complain.mvp.view.activity.CitySelectActivity;
import com.lanreto.complain.mvp.view.activity.CommonSelectActivity;
import com.lanreto.complain.mvp.view.activity.ComplainCarOwnerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Owner check, content (car, problem types, text, a picture), place, saved and listed for the phone. */
@RunWith(RobolectricTestRunner.class)
public class FileComplainTest {
    /**
     * Number the verification code is sent to and later used to look up that code and the saved
     * complaint.
     */
    private static final String PHONE = "13900066601";

    @Test
    public void fileAComplaintThroughItsThreeSteps() throws IOException {
        // A bare host activity exists only to launch the owner screen; next then consumes the
        // intent it started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ComplainCarOwnerActivity.Companion.startCarOwnerActivity(host);
        ComplainCarOwnerActivity owner = next(host, ComplainCarOwnerActivity.class);
        ((EditText) owner.findViewById(R.id.edtUserName)).setText("赵先生");
        ((EditText) owner.findViewById(R.id.edtPhone)).setText(PHONE);
        TextView getCode = owner.findViewById(R.id.tvGetCode);
        getCode.performClick();
        // The button disabling itself and counting down marks the code request as sent, so the
        // code is read only after that.
        TestApp.await(() -> !getCode.isEnabled() && getCode.getText().toString().endsWith("秒后重试"));
        String code = TestApp.lastCode(PHONE);

        // A wrong code: the server's message, and no next screen.
        ((EditText) owner.findViewById(R.id.edtCode)).setText(code.equals("000000") ? "111111" : "000000");
        // The code typed just before is made to differ from the real one: 111111 if the real code
        // is 000000, else 000000.
        owner.findViewById(R.id.tvNext).performClick();
        TestApp.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // getNextStartedActivity also removes the intent it returns, so null proves the wrong code
        // started nothing and the queue stays empty for the right code's start.
        assertNull(shadowOf(owner).getNextStartedActivity());

        ((EditText) owner.findViewById(R.id.edtCode)).setText(code);
        owner.findViewById(R.id.tvNext).performClick();
        // peek rather than get, so the intent stays queued for next to consume.
        TestApp.await(() -> shadowOf(owner).peekNextStartedActivity() != null);
        AddComplainContentActivity content = next(owner, AddComplainContentActivity.class);

        // The car: brand → series → model, each result handed back down.
        content.findViewById(R.id.rlSelectBrand).performClick();
        CarBrandActivity brands = next(content, CarBrandActivity.class);
        click(brands, "安行");
        CarSeriesActivity series = next(brands, CarSeriesActivity.class);
        click(series, "安行S3");
        CarModelActivity models = next(series, CarModelActivity.class);
        click(models, "2021款 1.5L 自动舒适型");
        // Results go back innermost first, model to series, series to brand, brand to content;
        // back asserts each child is finishing, which here holds only once it has received its own
        // child's result.
        back(series, models);
        back(brands, series);
        back(content, brands);
        assertEquals("2021款 1.5L 自动舒适型", text(content, R.id.tvCarModelName));

        content.findViewById(R.id.rlComplainTarget).performClick();
        CommonSelectActivity targets = next(content, CommonSelectActivity.class);
        click(targets, "发动机");
        click(targets, "变速箱");
        click(targets, "完成");
        back(content, targets);
        // Chosen items are joined in click order, each followed by a comma, including the last.
        assertEquals("发动机,变速箱,", text(content, R.id.tvComplainTarget));
        content.findViewById(R.id.rlComplainAppeal).performClick();
        CommonSelectActivity appeals = next(content, CommonSelectActivity.class);
        click(appeals, "维修");
        click(appeals, "完成");
        back(content, appeals);
        ((EditText) content.findViewById(R.id.edtTitle)).setText("filed title");
        ((EditText) content.findViewById(R.id.edtComplainContent)).setText("filed text");

        // A picture and a video: each add tile opens the picker, which hands back a file in the cache dir.
        shadowOf(content.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ViewGroup tiles = content.findViewById(R.id.mFlexboxLayout);
        // The video tile is looked up after the picture is added, so index 2 counts the new
        // picture tile.
        pick(content, tiles.getChildAt(0), "image/*", "picked.png");
        pick(content, tiles.getChildAt(2), "video/*", "clip.mp4");
        assertEquals(3, tiles.getChildCount()); // the picture, the video, add picture

        content.findViewById(R.id.tvNext).performClick();
        TestApp.await(() -> shadowOf(content).peekNextStartedActivity() != null);
        AddComplainCarActivity place = next(content, AddComplainCarActivity.class);
        // Tapping the province opens the city list; once the city result is delivered, the place
        // screen submits and starts the result screen itself, hence the wait below.
        click(place, "北京");
        CitySelectActivity cities = next(place, CitySelectActivity.class);
        click(cities, "朝阳区");
        back(place, cities);
        TestApp.await(() -> shadowOf(place).peekNextStartedActivity() != null);
        next(place, AddComplainResultActivity.class);

        MyComplain.DataBean saved = null;
        // Only page 1 of this phone's complaints is searched, and the last one with the title is
        // kept; if none matches, saved stays null and the next assertion throws.
        for (MyComplain.DataBean c : ComplainService.INSTANCE.queryMyComplain(PHONE, 1).blockingFirst().getData().getData()) {
            if (c.getTitle().equals("filed title")) saved = c;
        }
        assertEquals("filed text", saved.getContent());
        assertEquals("安行S3", saved.getSerial_str());
        assertEquals(10111, saved.getModel());
        assertEquals("发动机,变速箱,", saved.getProblem());
        assertEquals("维修,", saved.getSuqiu());
        // The picture was uploaded: its stored URL lies under the server's files/ path and keeps
        // the picked file's name.
        assertTrue(saved.getImage().startsWith(TestApp.server.baseUrl() + "files/"));
        assertTrue(saved.getImage().endsWith("/picked.png"));
        // The detail, fetched by the saved id, carries the province, city and video URL that the
        // list entry is not checked for.
        ComplainDetailInfo.TousuListBean detail = ComplainService.INSTANCE.queryComplainDetail(String.valueOf(saved.getId()))
                .blockingFirst().getData().getTousuList().get(0);
        assertEquals(11, detail.getProv()); // 北京
        assertEquals(1105, detail.getCity()); // 朝阳区
        assertTrue(detail.getVideo_url().startsWith(TestApp.server.baseUrl() + "files/"));
        assertTrue(detail.getVideo_url().endsWith("/clip.mp4"));
    }

    /** The screen the activity started, built with the intent it started it with. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // Consumes the oldest queued started intent, which must name the expected class; the new
        // activity is built from that same intent so its extras reach it.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Taps a media tile, checks that it launched a GET_CONTENT picker for the given MIME type,
     * then answers that picker with RESULT_OK and a file Uri, as a user's choice would.
     */
    static void pick(Activity activity, View tile, String type, String name) throws IOException {
        tile.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals(type, pick.getType());
        // The file holds its own name as bytes, so the returned Uri points at a real, non-empty
        // file.
        File file = new File(activity.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(name.getBytes());
        }
        // The same pick intent is passed back so the result is matched to the request the picker
        // was started with.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** Hands the finished child's result back to the parent that started it for a result. */
    private static void back(Activity parent, Activity child) {
        // A child that has not called finish has set no final result, so this fails at once
        // instead of delivering a default result.
        assertTrue(child.isFinishing());
        // The child's own intent stands for the start request, so the result reaches the parent's
        // handler for that request.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Waits for a view showing exactly this text, then clicks it (or its nearest clickable parent). */
    private static void click(Activity activity, String text) {
        View root = activity.getWindow().getDecorView();
        TestApp.await(() -> find(root, text) != null);
        View view = find(root, text);
        while (!view.hasOnClickListeners()) view = (View) view.getParent();
        view.performClick();
        // The condition is already true, so this returns right after TestApp.await's first pass.
        TestApp.await(() -> true);
    }

    /**
     * Depth-first in child order; returns the first TextView, buttons included, whose whole text
     * equals the given text, or null.
     */
    private static View find(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
