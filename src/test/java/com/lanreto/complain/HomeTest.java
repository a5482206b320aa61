/*
 * Checks the home tab of the main screen under Robolectric. Its four ViewPager pages must each
 * come to show the first entries of the home index, which is fetched directly from HomeRepository.
 * Tapping the first headline must start ComplainDetailActivity with the id of that headline's
 * complaint. A second test scrolls the car-life list to its load-more footer and checks that page
 * 2 is appended once and that the footer then hides.
 */
package com.lanreto.complain;

import static com.lanreto.complain.StartTest.find;
import static com.lanreto.complain.StartTest.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanreto.complain.mvp.model.api.HomeRepository;
import com.lanreto.complain.mvp.model.entity.HomeIndexInfo;
import com.lanreto.complain.mvp.view.activity.ComplainDetailActivity;
import com.lanreto.complain.mvp.view.activity.MainActivity;
import com.lanreto.complain.mvp.view.adapter.HomeAdapter;
import com.lanreto.complain.mvp.view.adapter.HomeBrandAdapter;
import com.lanreto.complain.mvp.view.adapter.HomeSeriesAdapter;
import com.lanreto.complain.mvp.view.adapter.wrapper.LoadMoreAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The home tab's headlines, brand and series rankings and car-life posts; a headline opens its complaint. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void homeShowsItsFourListsAndAHeadlineOpensItsComplaint() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The pager's pages in tab order: 投诉头条, 品牌排行, 车系排行, 车生活.
        ViewPager pager = main.findViewById(R.id.mViewpager);
        RecyclerView headlines = find(pager.getChildAt(0), RecyclerView.class, HomeAdapter.class);
        RecyclerView brands = find(pager.getChildAt(1), RecyclerView.class, HomeBrandAdapter.class);
        RecyclerView series = find(pager.getChildAt(2), RecyclerView.class, HomeSeriesAdapter.class);
        RecyclerView carLife = find(pager.getChildAt(3), RecyclerView.class, LoadMoreAdapter.class);
        // Each list comes to show the server's index in its order, as many rows as fit on the screen.
        // (The pages may first show the index a previous test left on the app's sticky bus.)
        HomeIndexInfo index = HomeRepository.INSTANCE.complainIndex().blockingFirst().getData();
        List<String> titles = new ArrayList<>(), brandNames = new ArrayList<>(), seriesNames = new ArrayList<>(), posts = new ArrayList<>();
        for (HomeIndexInfo.TouSuNewHeadlinesBean h : index.getTouSuNewHeadlines()) titles.add(h.getTitle());
        for (HomeIndexInfo.BrandTopNBean b : index.getBrandTopN()) brandNames.add(b.getCatalogname());
        for (HomeIndexInfo.SerialTopNBean t : index.getSerialTopN()) seriesNames.add(t.getCatalogname());
        for (HomeIndexInfo.CarLifesBean c : index.getCarLifes()) posts.add(c.getTitle());
        // All four conditions must hold at once; shows accepts lists cut off by the screen or
        // shorter than the index.
        TestApp.await(() -> shows(headlines, titles) && shows(brands, brandNames)
                && shows(series, seriesNames) && shows(carLife, posts));

        // A tapped headline opens the detail of the complaint it shows.
        headlines.getChildAt(0).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ComplainDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("type", -1));
        // The id extra is matched to a headline by its clink field, and that headline's title must
        // be the first row shown, so the tap opened the row's own complaint.
        String id = detail.getStringExtra("id"), titleOfId = null;
        for (HomeIndexInfo.TouSuNewHeadlinesBean h : index.getTouSuNewHeadlines()) {
            if (h.getClink().equals(id)) titleOfId = h.getTitle();
        }
        // If no headline's clink equals the id, titleOfId stays null and this fails.
        assertEquals(texts(headlines).get(0), titleOfId);
    }

    /** The footer row of the car-life list asks for the next page; a short page ends paging. */
    @Test
    public void carLifeEndLoadsTheNextPageAndAShortPageEndsLoading() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView carLife = find(main.getWindow().getDecorView(), RecyclerView.class, LoadMoreAdapter.class);
        TestApp.await(() -> carLife.getChildCount() > 1);
        RecyclerView.Adapter<?> rows = carLife.getAdapter();
        // Item count less the footer; e.g. 2 posts plus the footer give 3 items, so firstPage is 2
        // and scrolling to position 2 brings the footer on screen.
        int firstPage = rows.getItemCount() - 1; // the index's posts, and the footer row
        carLife.scrollToPosition(firstPage);
        // The footer is bound (VISIBLE, page 2 asked for), then hidden once the empty page 2 has come back.
        TestApp.await(() -> footer(carLife) != null && footer(carLife).getVisibility() == View.GONE);
        // Page 2 (short: the seed has four posts in all) is added once; the hidden footer ends paging.
        int secondPage = HomeRepository.INSTANCE.getCarLife(2).blockingFirst().getData().getTbCarLives().size();
        assertEquals(firstPage + secondPage + 1, rows.getItemCount());
    }

    /**
     * True once more than one non-footer row is shown and the shown titles equal the first
     * expected ones; e.g. 3 shown against 5 expected are compared with the first 3, while more
     * shown than expected differ in size and fail.
     */
    private static boolean shows(RecyclerView list, List<String> expected) {
        List<String> shown = texts(list);
        shown.remove(""); // the load-more footer, when it is on screen
        return shown.size() > 1 && shown.equals(expected.subList(0, Math.min(shown.size(), expected.size())));
    }

    /**
     * Returns the first laid-out row whose view type is the load-more footer, or null while the
     * footer is off screen.
     */
    private static View footer(RecyclerView list) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (list.getChildViewHolder(row).getItemViewType() == LoadMoreAdapter.TYPE_LOAD_MORE) return row;
        }
        return null;
    }
}
