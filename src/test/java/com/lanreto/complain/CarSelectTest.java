/*
 * Drives the car pickers under Robolectric against the test server. Each screen is built from the
 * intent its predecessor started, and rows are found by their visible text and tapped. Robolectric
 * does not return activity results by itself, so results are handed back by hand from the
 * innermost screen outward. The second test also seeds complaints through the API and checks each
 * status tab against the server's own paging.
 */
package com.lanreto.complain;

import static com.lanreto.complain.StartTest.find;
import static com.lanreto.complain.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.SPUtils;
import com.google.android.flexbox.FlexboxLayout;
import com.lanreto.complain.mvp.model.api.ComplainService;
import com.lanreto.complain.mvp.model.entity.ComplainInfo;
import com.lanreto.complain.mvp.view.activity.AddComplainContentActivity;
import com.lanreto.complain.mvp.view.activity.CarBrandActivity;
import com.lanreto.complain.mvp.view.activity.CarModelActivity;
import com.lanreto.complain.mvp.view.activity.CarSeriesActivity;
import com.lanreto.complain.mvp.view.activity.CarSeriesComplainActivity;
import com.lanreto.complain.mvp.view.activity.ComplainCarSeriesActivity;
import com.lanreto.complain.mvp.view.activity.MainActivity;
import com.lanreto.complain.mvp.view.adapter.wrapper.HeaderViewAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableLayout;

/** Brand → series → model back to the complaint form; brand → series complaints, a filter, status tabs. */
@RunWith(RobolectricTestRunner.class)
public class CarSelectTest {

    @Test
    public void aModelChosenThroughBrandAndSeriesComesBackToTheComplaintForm() {
        SPUtils.getInstance().put("COMPLAIN_INFO", "{}"); // the draft the owner-check step leaves
        // setup runs create, start and resume, so the form's views are ready to click.
        AddComplainContentActivity form = Robolectric.buildActivity(AddComplainContentActivity.class).setup().get();
        form.findViewById(R.id.rlSelectBrand).performClick();
        // The started intent is captured rather than launched. The next screen is built from it,
        // so its extras arrive exactly as the form set them.
        Intent toBrand = shadowOf(form).getNextStartedActivity();
        CarBrandActivity brand = Robolectric.buildActivity(CarBrandActivity.class, toBrand).setup().get();
        // "宝途" is not a hot brand: its row in the indexed list.
        Intent toSeries = pick(brand, find(find(root(brand), IndexableLayout.class, null), RecyclerView.class, null), "宝途");
        CarSeriesActivity series = Robolectric.buildActivity(CarSeriesActivity.class, toSeries).setup().get();
        Intent toModel = pick(series, find(root(series), RecyclerView.class, null), "宝途T8");
        CarModelActivity model = Robolectric.buildActivity(CarModelActivity.class, toModel).setup().get();
        // The model screen sets a result and finishes instead of starting another screen, so the
        // intent pick returns here is not used.
        pick(model, find(root(model), RecyclerView.class, null), "2021款 2.0T 七座舒适版");

        assertTrue(model.isFinishing());
        // Each receiveResult passes a child's result code and data to its parent's
        // onActivityResult, which then finishes the parent. The form receives last and shows the
        // chosen model.
        shadowOf(series).receiveResult(toModel, shadowOf(model).getResultCode(), shadowOf(model).getResultIntent());
        assertTrue(series.isFinishing());
        shadowOf(brand).receiveResult(toSeries, shadowOf(series).getResultCode(), shadowOf(series).getResultIntent());
        assertTrue(brand.isFinishing());
        shadowOf(form).receiveResult(toBrand, shadowOf(brand).getResultCode(), shadowOf(brand).getResultIntent());
        assertEquals("2021款 2.0T 七座舒适版", ((TextView) form.findViewById(R.id.tvCarModelName)).getText().toString());
    }

    @Test
    @Config(qualifiers = "h3000dp") // a tall screen: each status tab lays out all its rows
    public void aBrandsSeriesComplaintsFilterByBrandAndOpenTheSeriesStatusTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnMainCarType).performClick();
        // Runs what the click queued on the main looper before the list is searched.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // "安行" is first found among the hot brands above the indexed list.
        Intent toBrand = pick(main, find(find(root(main), IndexableLayout.class, null), RecyclerView.class, null), "安行");
        ActivityController<ComplainCarSeriesActivity> brandScreen =
                Robolectric.buildActivity(ComplainCarSeriesActivity.class, toBrand).setup();
        ComplainCarSeriesActivity brand = brandScreen.get();
        RecyclerView seriesList = find(root(brand), RecyclerView.class, HeaderViewAdapter.class);
        // The intent for the series screen is kept for later, because the filter below works on
        // the same brand screen.
        Intent toSeries = pick(brand, seriesList, "安行S3");

        brand.findViewById(R.id.flBrand).performClick();
        // The brand filter opens in a popup window, taken as the latest one the application's
        // shadow recorded.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        RecyclerView brands = (RecyclerView) pop.getContentView();
        // Waits for more than one row before picking, since the popup's list fills asynchronously.
        TestApp.await(() -> brands.getChildCount() > 1);
        pick(brand, brands, "东岳");
        // Choosing a brand closes the popup and reloads the series list for that brand. The old
        // brand's series disappear, and the chosen name becomes the only chip.
        assertTrue(!pop.isShowing());
        TestApp.await(() -> row(seriesList, "东岳E1") != null);
        assertEquals(null, row(seriesList, "安行S3"));
        FlexboxLayout chips = find(root(brand), FlexboxLayout.class, null);
        assertEquals(List.of("东岳"), texts(chips));

        // Ten new complaints (state 1) push the seeded resolved one (state 3) to the server's second page.
        Map<String, Object> complaint = new HashMap<>();
        complaint.put("phone", "13900003001");
        complaint.put("serial", "1011");
        complaint.put("title", "新的投诉");
        // Each save finishes before the next, so the tabs built below see the ten new complaints
        // together with the seeded one.
        for (int i = 0; i < 10; i++) ComplainService.ComplainApi.INSTANCE.saveComplain(complaint).blockingFirst();
        CarSeriesComplainActivity tabs = Robolectric.buildActivity(CarSeriesComplainActivity.class, toSeries).setup().get();
        ViewPager pager = tabs.findViewById(R.id.mViewpager);
        // 全部 lists every complaint of the series as the server orders them, 处理中 states 0 to 2, 已解决 state 3.
        List<List<String>> expected = List.of(new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        List<ComplainInfo.Complain> serverPage;
        int number = 1;
        // Reads the series' pages from 1 until one holds fewer than 10 items. For example, 12
        // complaints give pages of 10 and 2 and the loop stops after page 2, while exactly 20 also
        // fetches an empty page 3.
        do {
            serverPage = ComplainService.INSTANCE.queryComplainSeries("1011", number++).blockingFirst().getData().getTousuList();
            for (ComplainInfo.Complain c : serverPage) {
                expected.get(0).add(c.getTitle());
                // Every title goes to the first list in the server's order. States below 3 also go
                // to the second list and the rest to the third.
                expected.get(c.getState() < 3 ? 1 : 2).add(c.getTitle());
            }
        } while (serverPage.size() == 10);
        assertEquals(3, pager.getChildCount());
        for (int i = 0; i < 3; i++) {
            RecyclerView page = find(pager.getChildAt(i), RecyclerView.class, null);
            List<String> tab = expected.get(i);
            // Waits until the tab shows at least as many titles as expected, then compares the
            // full ordered list. The tall screen lets every row exist as a child view.
            TestApp.await(() -> titles(page).size() >= tab.size());
            assertEquals(tab, titles(page));
        }
    }

    /** The complaint titles a status tab lists, without its load-more footer. */
    private static List<String> titles(RecyclerView page) {
        List<String> shown = texts(page);
        // remove drops only the first empty string, which is the footer's.
        shown.remove("");
        return shown;
    }

    private static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /** Waits for the list's row showing this text, taps it (or the nearest clickable around the text) and returns the started intent. */
    private static Intent pick(Activity activity, RecyclerView list, String text) {
        // Rows load asynchronously, so the row is awaited before its label is searched.
        TestApp.await(() -> row(list, text) != null);
        View v = label(row(list, text), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Null when the click sets a result and finishes the screen instead of starting another
        // one.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows laid out as children are searched, so rows scrolled out of view are not
            // found.
            if (label(list.getChildAt(i), text) != null) return list.getChildAt(i);
        }
        return null;
    }

    private static View label(View view, String text) {
        // The text must match exactly; the depth-first search returns the first matching view.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = label(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
