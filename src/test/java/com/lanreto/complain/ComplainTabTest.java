/*
 * Opens the complaints tab of the main screen under Robolectric and reads the three page titles
 * from its ViewPager adapter. It then fetches page 1 of each list directly from the API:
 * queryComplainNews for page 0, and getCarComplain with first arguments 2 and 3 for pages 1 and 2.
 * Each page's RecyclerView must show the first titles of its list, in server order.
 */
package com.lanreto.complain;

import static com.lanreto.complain.StartTest.find;
import static com.lanreto.complain.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanreto.complain.mvp.model.api.ComplainService;
import com.lanreto.complain.mvp.model.entity.ComplainInfo;
import com.lanreto.complain.mvp.view.activity.MainActivity;
import com.lanreto.complain.mvp.view.fragment.ComplainFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The complaints tab's pages (newest, by brand count, by series count), each listing the server's complaints. */
@RunWith(RobolectricTestRunner.class)
public class ComplainTabTest {

    @Test
    public void complaintsTabPagesListTheServersComplaints() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.btnMainComplain).performClick();
        // Drains the main looper so the fragment transaction started by the click has run before
        // the fragment list is searched.
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = null;
        // The last ComplainFragment found is kept; if none is attached, tab stays null and
        // requireView below throws.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof ComplainFragment) tab = f;
        }
        ViewPager pager = tab.requireView().findViewById(R.id.mViewpager);
        assertEquals(Arrays.asList("最新投诉", "品牌投诉", "车型投诉"), Arrays.asList(
                pager.getAdapter().getPageTitle(0), pager.getAdapter().getPageTitle(1), pager.getAdapter().getPageTitle(2)));

        List<List<ComplainInfo.Complain>> server = Arrays.asList(
                ComplainService.INSTANCE.queryComplainNews("", 1, 1).blockingFirst().getData().getTousuList(),
                ComplainService.ComplainApi.INSTANCE.getCarComplain(2, 1).blockingFirst().getData().getTousuList(),
                ComplainService.ComplainApi.INSTANCE.getCarComplain(3, 1).blockingFirst().getData().getTousuList());
        // All three pages must already be attached as children, because the loop indexes them 0 to
        // 2.
        assertEquals(3, pager.getChildCount());
        for (int i = 0; i < 3; i++) {
            // ViewPager keeps its pages in the order they were added: 0, 1, 2.
            RecyclerView page = find(pager.getChildAt(i), RecyclerView.class, null);
            // Waits for more than two laid-out rows, so the comparison below sees real complaint
            // rows and not only a footer.
            TestApp.await(() -> page.getChildCount() > 2);
            List<String> shown = texts(page);
            shown.remove(""); // the load-more footer, when it is on screen
            List<String> expected = new ArrayList<>();
            for (ComplainInfo.Complain c : server.get(i)) expected.add(c.getTitle());
            assertTrue(shown.size() > 1);
            // Only the rows that fit on screen are compared, so the expected list is cut to the
            // shown length; e.g. 5 rows shown are compared with the server's first 5 titles.
            assertEquals(expected.subList(0, shown.size()), shown);
        }
    }
}
