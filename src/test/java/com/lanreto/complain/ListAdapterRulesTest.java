/*
 * Tests the two list wrappers directly on a bare RecyclerView under Robolectric, using real
 * complaints from ComplainService. LoadMoreAdapter adds a footer row only once a footer layout is
 * set, and it must call its listener when that row is bound while enabled, and hide the row
 * otherwise. HeaderViewAdapter stands a single empty row in for an empty inner list once its
 * layout is set. Each test wraps ComplainItemAdapter, lays the list out through show, and then
 * inspects rows and the load counter.
 */
package com.lanreto.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanreto.complain.mvp.model.api.ComplainService;
import com.lanreto.complain.mvp.model.entity.ComplainInfo;
import com.lanreto.complain.mvp.view.adapter.wrapper.HeaderViewAdapter;
import com.lanreto.complain.mvp.view.adapter.wrapper.LoadMoreAdapter;
import com.lanreto.complain.mvp.view.fragment.ComplainFragments;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** The list wrappers: the load-more footer row and the empty-list row. */
@RunWith(RobolectricTestRunner.class)
public class ListAdapterRulesTest {

    /**
     * Instance fields, so each test gets a fresh activity, a fresh list and a counter starting at
     * zero.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final RecyclerView list = new RecyclerView(activity);
    /**
     * Counts load-more calls; every listener here is loads::incrementAndGet.
     */
    private final AtomicInteger loads = new AtomicInteger();

    /** Three complaints from the stand-in server (few enough that every row is laid out). */
    private static List<ComplainInfo.Complain> complaints() {
        List<ComplainInfo.Complain> all = ComplainService.INSTANCE.queryComplainSeries("", 1).blockingFirst()
                .getData().getTousuList();
        assertTrue(all.size() > 2);
        // A new list of the first three, so a test adding them to its own list leaves the response
        // list untouched.
        return new ArrayList<>(all.subList(0, 3));
    }

    private void show(RecyclerView.Adapter<?> adapter, int rows) {
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Waits until exactly the given number of rows is laid out; any other count never
        // satisfies the wait.
        TestApp.await(() -> list.getChildCount() == rows);
    }

    private View row(int position) {
        // Throws a NullPointerException if the position has no laid-out holder.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void footerRowLoadsMoreOnlyWhenEnabledAndPastTheThreshold() {
        List<ComplainInfo.Complain> items = complaints();
        LoadMoreAdapter more = new LoadMoreAdapter(new ComplainFragments.ComplainItemAdapter(activity, items));
        assertEquals(3, more.getItemCount()); // no footer configured: no extra row
        more.setFooterLayoutResId(R.layout.default_loading);
        more.setLoadMoreListener(loads::incrementAndGet);
        // With both a footer layout and a listener set, the footer becomes item 3, after the three
        // complaints.
        assertEquals(4, more.getItemCount());
        assertEquals(LoadMoreAdapter.TYPE_LOAD_MORE, more.getItemViewType(3));

        show(more, 4);
        assertEquals(items.get(0).getTitle(), ((TextView) row(0).findViewById(R.id.tvComplainTitle)).getText().toString());
        assertEquals(View.VISIBLE, row(3).getVisibility());
        // Binding the footer while enabled called the listener at least once.
        assertTrue(loads.get() > 0);

        int before = loads.get();
        // Disabling and rebinding must hide the footer and leave the counter unchanged.
        more.setLoadMoreEnabled(false);
        more.notifyDataSetChanged();
        // Waits for the relayout the notify requested, so row 3 has been rebound before it is
        // checked.
        TestApp.await(() -> !list.isLayoutRequested());
        assertEquals(View.GONE, row(3).getVisibility());
        assertEquals(before, loads.get());

        // An empty list: the footer row alone, hidden at the threshold, and nothing loads.
        LoadMoreAdapter empty = new LoadMoreAdapter(
                new ComplainFragments.ComplainItemAdapter(activity, new ArrayList<>()));
        empty.setFooterLayoutResId(R.layout.default_loading).setLoadMoreListener(loads::incrementAndGet);
        assertEquals(1, empty.getItemCount());
        show(empty, 1);
        assertEquals(View.GONE, row(0).getVisibility());
        assertEquals(before, loads.get());
    }

    @Test
    public void emptyListShowsOneEmptyRowThenTheItemsWithTheFooter() {
        List<ComplainInfo.Complain> items = new ArrayList<>();
        HeaderViewAdapter header = new HeaderViewAdapter(new ComplainFragments.ComplainItemAdapter(activity, items));
        assertEquals(0, header.getItemCount()); // no empty layout set: the inner list shows through
        header.setLayoutResId(R.layout.empty_list);
        assertEquals(1, header.getItemCount());
        assertEquals(HeaderViewAdapter.TYPE_HEADER, header.getItemViewType(0));

        // Wrapped as the app's lists wrap it, threshold 1 keeping the footer hidden under the empty row.
        LoadMoreAdapter more = new LoadMoreAdapter(header, 1).setFooterLayoutResId(R.layout.default_loading)
                .setLoadMoreListener(loads::incrementAndGet);
        // HeaderViewAdapter's one empty row plus the footer.
        assertEquals(2, more.getItemCount());
        show(more, 2);
        assertEquals("暂无数据", StartTest.texts(list).get(0));
        assertEquals(View.GONE, row(1).getVisibility());
        assertEquals(0, loads.get());

        // Filling the backing list in place shows through both wrappers after one notify: the
        // empty row gives way to three complaints, and the footer becomes the fourth row.
        items.addAll(complaints());
        more.notifyDataSetChanged();
        TestApp.await(() -> list.getChildCount() == 4);
        assertEquals(3, header.getItemCount());
        assertEquals(items.get(2).getTitle(), StartTest.texts(list).get(2));
        assertEquals(View.VISIBLE, row(3).getVisibility());
        // Now past the threshold, the bound footer has called the listener.
        assertTrue(loads.get() > 0);
    }
}
