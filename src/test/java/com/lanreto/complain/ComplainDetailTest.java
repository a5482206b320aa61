/*
 * Runs the complaint detail screens under Robolectric with a freshly logged-in user. Each test
 * files its own complaint through the app's save call and opens the detail through the activity's
 * companion starter. It drives the screen by typing into the comment box and tapping views, then
 * uses TestApp.await until the screen or the server reflects the change. Server state is read
 * through the same ComplainService queries the app uses. Rows are matched by the exact text of one
 * of their TextViews.
 */
package com.lanreto.complain;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lanreto.complain.mvp.model.api.ComplainService;
import com.lanreto.complain.mvp.model.api.UserService;
import com.lanreto.complain.mvp.model.entity.ComplainDetailInfo;
import com.lanreto.complain.mvp.view.activity.ComplainDetailActivity;
import com.lanreto.complain.mvp.view.activity.MyComplainDetailActivity;
import com.lanreto.complain.mvp.view.activity.PhotoViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** A complaint's detail as a logged-in user, and the owner's detail with its status steps. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp") // a tall screen: the header and the comment rows are all laid out
public class ComplainDetailTest {
    /**
     * Only the url string matters: the tests check page counts and the url handed to the photo
     * viewer, not any loaded image.
     */
    private static final String PIC = "http://127.0.0.1:9/a.png";

    @Before
    public void logIn() {
        String phone = "13900055501";
        UserService.UserApi.INSTANCE.sendMsg(phone).blockingFirst();
        UserManager.saveUser(UserService.UserApi.INSTANCE.login(phone, TestApp.lastCode(phone)).blockingFirst().getData());
    }

    @Test
    public void commentsAndAReplyShowUp() {
        // An empty image string files a complaint with no pictures.
        ComplainDetailActivity detail = open(file(""));
        RecyclerView list = detail.findViewById(R.id.mRecyclerView);
        // The header row shows the complaint text once the detail has loaded.
        TestApp.await(() -> texts(list).contains("detail text"));
        comment(detail, "first comment");
        comment(detail, "second comment");
        TestApp.await(() -> row(list, "first comment") != null && row(list, "second comment") != null);
        // The header's count label must read two once both comments are in.
        assertTrue(texts(list).contains("评论：2"));

        // Replying from the dialog updates the comment row's reply count, which the await reads
        // from that row's texts.
        reply(replies(list, "first comment"), "a reply");
        TestApp.await(() -> texts(row(list, "first comment")).contains("1 回复"));
    }

    @Test
    public void likeFollowAndFavouriteToggle() {
        String id = file("");
        ComplainDetailActivity detail = open(id);
        RecyclerView list = detail.findViewById(R.id.mRecyclerView);
        comment(detail, "like me");
        TestApp.await(() -> row(list, "like me") != null);
        // Tapping the count likes the comment, and the await expects its text to become 1.
        row(list, "like me").findViewById(R.id.tvLikeCount).performClick();
        TestApp.await(() -> ((TextView) row(list, "like me").findViewById(R.id.tvLikeCount)).getText().toString().equals("1"));

        // Child 0 is the header row, which holds the author's follow button.
        View follow = list.getChildAt(0).findViewById(R.id.tvAttention);
        follow.performClick();
        // The server's flag is checked first and the button label second. The second click must
        // set the flag back to 0.
        TestApp.await(() -> read(id).getIsCareUser() == 1);
        // Fails until ComplainCommentAdapter reads isCareUser (not isCare, the favourite flag) for this button.
        TestApp.await(() -> ((TextView) list.getChildAt(0).findViewById(R.id.tvAttention)).getText().toString().equals("已关注"));
        follow.performClick();
        TestApp.await(() -> read(id).getIsCareUser() == 0);

        ImageView like = detail.findViewById(R.id.ivLike);
        like.performClick();
        TestApp.await(() -> read(id).getIsCare() == 1);
        // The drawable's source resource shows the liked state; the second click clears the server
        // flag again.
        TestApp.await(() -> shadowOf(like.getDrawable()).getCreatedFromResId() == R.drawable.mine_like);
        like.performClick();
        TestApp.await(() -> read(id).getIsCare() == 0);
    }

    @Test
    public void picturesOpenThePhotoViewer() {
        // Two comma-separated urls make two picture pages. The controller is kept so the screen
        // can be paused and resumed later.
        ActivityController<ComplainDetailActivity> controller = opened(file(PIC + ",http://127.0.0.1:9/b.png"));
        ComplainDetailActivity detail = controller.get();
        TextView index = detail.findViewById(R.id.tvIndex);
        TestApp.await(() -> index.getVisibility() == View.VISIBLE);
        // The index label counts from 1, so page 0 of 2 shows (1/2).
        assertEquals("(1/2)", index.getText().toString());
        ViewPager pager = detail.findViewById(R.id.mViewPager);
        assertEquals(2, pager.getAdapter().getCount());
        pager.getChildAt(0).findViewById(R.id.mImageView).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(PhotoViewActivity.class.getName(), next.getComponent().getClassName());
        // The tapped picture's url comes first in photo_array, and the viewer built from that
        // intent pages through one picture.
        assertEquals(PIC, next.getStringArrayExtra("photo_array")[0]);
        PhotoViewActivity photos = Robolectric.buildActivity(PhotoViewActivity.class, next).setup().get();
        assertFalse(photos.isFinishing());
        assertEquals(1, ((ViewPager) photos.findViewById(R.id.mMultiTouchViewPager)).getAdapter().getCount());
        // Opened without pictures, the viewer just closes.
        assertTrue(Robolectric.buildActivity(PhotoViewActivity.class).setup().get().isFinishing());

        // Back from the viewer on page 2, the reloaded detail's label still names page 2.
        pager.setCurrentItem(1);
        // Clearing the label makes the await below wait for the reload after resume rather than
        // see the old text.
        index.setText("");
        // Pausing and resuming makes the detail reload its data.
        controller.pause().resume();
        TestApp.await(() -> index.getText().length() > 0);
        assertEquals("(2/2)", index.getText().toString());
    }

    /** With the video page swiped out of the pager's reach (over ten pictures on), the screen still pauses and resumes. */
    @Test
    public void videoPageOutOfReachStillPausesAndResumes() {
        StringBuilder images = new StringBuilder(PIC);
        // PIC plus eleven more urls gives 12 pictures; with the video the pager holds 13 pages.
        for (int i = 1; i < 12; i++) images.append(",http://127.0.0.1:9/").append(i).append(".png");
        ActivityController<ComplainDetailActivity> controller = opened(file(images.toString(), "http://127.0.0.1:9/v.mp4"));
        ViewPager pager = controller.get().findViewById(R.id.mViewPager);
        TestApp.await(() -> pager.getAdapter().getCount() == 13);
        // Jumps without a smooth scroll to index 12, the last of pages 0 to 12.
        pager.setCurrentItem(12, false);
        controller.pause().resume();
        // After resume, the label names the last page, so the screen came back on it.
        TestApp.await(() -> "(13/13)".equals(((TextView) controller.get().findViewById(R.id.tvIndex)).getText().toString()));
    }

    /** Each opening of a comment's replies, and each reply posted, lists that comment's replies from their first page, each once. */
    @Test
    public void repliesDialogListsEachCommentsRepliesFromTheirFirstPage() {
        ComplainDetailActivity detail = open(file(""));
        RecyclerView list = detail.findViewById(R.id.mRecyclerView);
        comment(detail, "first comment");
        comment(detail, "second comment");
        // Replies go to the second comment first, so the final check can show they stay apart from
        // the first comment's replies.
        Dialog dialog = replies(list, "second comment");
        RecyclerView replies = dialog.findViewById(R.id.mRecyclerView);
        // reply waits until the text shows in the dialog's list, so each post has landed before
        // the next.
        reply(dialog, "b1");
        dialog.dismiss();

        replies(list, "first comment");
        List<String> expected = new ArrayList<>();
        for (int i = 1; i <= 11; i++) {
            // The tenth fills a page, so the dialog's end loads page 2 before the eleventh is posted.
            reply(dialog, String.format("a%02d", i));
            // Each new reply is expected at the top, so after a01 to a11 the list reads a11 down
            // to a01.
            expected.add(0, String.format("a%02d", i));
        }
        // All eleven rows must be shown once each, in that order, across both pages of replies.
        TestApp.await(() -> shown(replies).size() == 11);
        assertEquals(expected, shown(replies));
        dialog.dismiss();

        // Reopening the second comment must list only its own reply, with none of the first
        // comment's.
        replies(list, "second comment");
        TestApp.await(() -> shown(replies).contains("b1"));
        assertEquals(List.of("b1"), shown(replies));
    }

    /** Comment pages hold 10 floors, counted from 0; a full page lets the list load the next one. */
    @Test
    public void commentPagesLoadTenAtATime() {
        ComplainDetailActivity detail = open(file(""));
        RecyclerView list = detail.findViewById(R.id.mRecyclerView);
        // Eleven comments overflow the first page by one.
        for (int i = 1; i <= 11; i++) comment(detail, "c" + i);
        TestApp.await(() -> row(list, "c11") != null);
        // Page 0 holds c2 to c11; c1 is on the next page.
        assertEquals(1 + 10 + 1, list.getAdapter().getItemCount()); // header, page 0, load-more footer
        // Scrolling to the footer makes the list load the next page, which adds one row, c1.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.await(() -> list.getAdapter().getItemCount() == 1 + 11 + 1);
        // Scrolled again so the new last row is laid out and can be found.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        TestApp.await(() -> row(list, "c1") != null);
        // After loading more, a new comment still shows, at the top, with no floor twice
        // (fails until ComplainDetailActivity.onUpdateComment resets page to 0 before getDetail()).
        comment(detail, "c12");
        // New comments appear at the top, so the list is scrolled there before looking.
        list.scrollToPosition(0);
        TestApp.await(() -> row(list, "c12") != null);
        List<String> shown = shown(list);
        assertEquals("c12", shown.get(0));
        // A set of the shown texts has the same size as the list only if no comment row is
        // repeated.
        assertEquals(new java.util.HashSet<>(shown).size(), shown.size());
    }

    @Test
    public void ownComplaintShowsItsStatusSteps() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // Started from a plain host activity, so the intent is built by the app's own starter and
        // only captured here.
        MyComplainDetailActivity.Companion.startMyComplainDetailActivity(host, "3"); // seeded, state 3
        MyComplainDetailActivity mine = Robolectric.buildActivity(MyComplainDetailActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        RecyclerView steps = mine.findViewById(R.id.mRecyclerView);
        // One child per status step, in the order the server lists them.
        TestApp.await(() -> steps.getChildCount() == 3);
        assertEquals("发动机冷启动异响", ((TextView) mine.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(java.util.Arrays.asList("工作人员已将情况反馈给厂方，对方表示在审核之后尽快妥善处理", "正在处理", "已经退款解决"),
                StartTest.texts(steps));
        // Tapping the car picture opens the public detail of the same complaint.
        mine.findViewById(R.id.ivCarImage).performClick();
        Intent next = shadowOf(mine).getNextStartedActivity();
        assertEquals(ComplainDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("3", next.getStringExtra("id"));
    }

    /** A complaint by seeded user 1 (so the logged-in user can follow its author), through the app's save call. */
    private static String file(String images) {
        return file(images, "");
    }

    /**
     * The save answers with the new complaint's id, which open, opened and read then use.
     */
    private static String file(String images, String video) {
        Map<String, Object> map = new HashMap<>();
        map.put("videoUrl", video);
        map.put("userId", "1");
        map.put("serial", "1011");
        map.put("model", "10111");
        map.put("title", "detail title");
        map.put("content", "detail text");
        map.put("imgUrl", images);
        return ComplainService.ComplainApi.INSTANCE.saveComplain(map).blockingFirst().getData();
    }

    private static ComplainDetailInfo.TousuListBean read(String id) {
        // The detail's list holds this one complaint, read straight from the server without going
        // through the screen.
        return ComplainService.INSTANCE.queryComplainDetail(id).blockingFirst().getData().getTousuList().get(0);
    }

    private static ComplainDetailActivity open(String id) {
        return opened(id).get();
    }

    private static ActivityController<ComplainDetailActivity> opened(String id) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The host only captures the started intent; the detail is then built from it and set up.
        ComplainDetailActivity.Companion.startComplainDetailActivity(host, id, 4);
        return Robolectric.buildActivity(ComplainDetailActivity.class, shadowOf(host).getNextStartedActivity()).setup();
    }

    /** Opens a comment's replies dialog (not the loading one shown while it loads). */
    private static Dialog replies(RecyclerView list, String comment) {
        // The row must be laid out before its reply button can be tapped.
        TestApp.await(() -> row(list, comment) != null);
        row(list, comment).findViewById(R.id.tvReply).performClick();
        // All three conditions are checked on each poll, since getLatestDialog changes as dialogs
        // open.
        TestApp.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.edtComment) != null
                && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    private static void reply(Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.edtComment)).setText(text);
        dialog.findViewById(R.id.tvSend).performClick();
        TestApp.await(() -> shown(dialog.findViewById(R.id.mRecyclerView)).contains(text));
    }

    /** The comment text of each row shown. */
    private static List<String> shown(RecyclerView list) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Rows without a tvComment, such as the header or the footer, are skipped.
            TextView text = list.getChildAt(i).findViewById(R.id.tvComment);
            if (text != null) shown.add(text.getText().toString());
        }
        return shown;
    }

    private static void comment(ComplainDetailActivity detail, String text) {
        EditText edit = detail.findViewById(R.id.edtComment);
        edit.setText(text);
        detail.findViewById(R.id.tvSend).performClick();
        // Waits for the box to be cleared before the next step, so comments are posted one after
        // another.
        TestApp.await(() -> edit.getText().length() == 0);
    }

    private static View row(RecyclerView list, String comment) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // contains matches one TextView's whole text, not a substring.
            if (texts(list.getChildAt(i)).contains(comment)) return list.getChildAt(i);
        }
        return null;
    }

    /** Every TextView's text in the tree. */
    private static List<String> texts(View root) {
        List<String> all = new ArrayList<>();
        // Pre-order: a view's text comes before its children's.
        if (root instanceof TextView) all.add(((TextView) root).getText().toString());
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) all.addAll(texts(((ViewGroup) root).getChildAt(i)));
        }
        return all;
    }
}
