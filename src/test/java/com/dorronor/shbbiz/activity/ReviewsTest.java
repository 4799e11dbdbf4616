/*
 * Drives the shop review screens through Robolectric: EvalueManagerActivity's paged, filtered
 * list, the reply screen reached from a list row or from an order, the view-only review screen,
 * and EvaluationReplyActivity2. The tests open screens and wait through helpers inherited from
 * ScreenTestSupport. Stored replies are read back through state, so a reply is checked where it
 * was saved, not only on screen. Each filter is picked by clicking its header and then an option
 * position. The tests wait on the list's rows because answers come back asynchronously.
 */
package com.dorronor.shbbiz.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dorronor.shbbiz.R;
import com.dorronor.shbbiz.device.AppTestRunner;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** E1 and E2: the shop's reviews by filter and page, one review read (and its order), and replied to on both reply screens. */
@RunWith(AppTestRunner.class)
public class ReviewsTest extends ScreenTestSupport {

    /**
     * Scans the stored comments for the one whose comment_id matches and returns its reply text; a
     * missing id fails the test with AssertionError rather than returning null.
     */
    private String replyOf(String commentId) {
        for (JsonElement e : state.list("comments")) {
            JsonObject c = e.getAsJsonObject();
            if (commentId.equals(c.get("comment_id").getAsString())) return c.get("reply").getAsString();
        }
        throw new AssertionError("no comment " + commentId);
    }

    private static void choose(EvalueManagerActivity screen, int header, ListView options, int position) {
        // The header click comes first, as a user opens the filter before choosing; the item click
        // then passes the position both as position and as row id.
        screen.findViewById(header).performClick();
        options.performItemClick(null, position, position);
    }

    @Test
    public void reviewsPageByPageAndThroughEachFilter() {
        EvalueManagerActivity screen = open(EvalueManagerActivity.class, new Intent());
        waitFor(() -> screen.listView.getAdapter().getCount() == 10);
        assertEquals("黄三", rows(screen.listView, R.id.tv_mobile).get(0));
        // Scrolls one list height at a time, at most ten times, until the list cannot go further,
        // which asks for the next page: ten rows on page one plus one more gives 11.
        for (int i = 0; i < 10 && screen.listView.canScrollVertically(1); i++) {
            screen.listView.scrollListBy(screen.listView.getHeight());
            waitFor(() -> true);
        }
        waitFor(() -> screen.listView.getAdapter().getCount() == 11);

        // Satisfaction position 2 shows "不满意" and leaves two reviews; adding status position 1
        // narrows them to one.
        choose(screen, R.id.ll_satisfaction, screen.satisfactionByList, 2);
        waitFor(() -> screen.listView.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("孙七", "王五"), rows(screen.listView, R.id.tv_mobile));
        assertEquals("不满意", screen.tvSatisfaction.getText().toString());
        choose(screen, R.id.ll_status, screen.statusByList, 1);
        waitFor(() -> screen.listView.getAdapter().getCount() == 1);
        assertEquals(Arrays.asList("王五"), rows(screen.listView, R.id.tv_mobile));
        choose(screen, R.id.ll_satisfaction, screen.satisfactionByList, 3);
        // each choice asks again; an earlier answer landing last would show its rows
        waitFor(() -> screen.listView.getAdapter().getCount() == 0);
        choose(screen, R.id.ll_status, screen.statusByList, 2);
        choose(screen, R.id.ll_content, screen.contentByList, 1);
        // With satisfaction still at position 3, status 2 and content 1, the list settles on two
        // known reviewers; the wait compares names, not just the count.
        waitFor(() -> rows(screen.listView, R.id.tv_mobile).equals(Arrays.asList("陈一", "赵六")));
    }

    @Test
    public void aNextPageThatAFilterOvertookIsDropped() throws Exception {
        EvalueManagerActivity screen = open(EvalueManagerActivity.class, new Intent());
        waitFor(() -> screen.listView.getAdapter().getCount() == 10);
        // the scroll to the end asks for page 2, whose answer waits on the main thread
        for (int i = 0; i < 10 && screen.listView.canScrollVertically(1); i++) {
            screen.listView.scrollListBy(screen.listView.getHeight());
        }
        // Gives the background request for page 2 time to answer and queue its result before the
        // filter is chosen.
        Thread.sleep(300);
        choose(screen, R.id.ll_satisfaction, screen.satisfactionByList, 2);
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        // Runs queued main-thread tasks one at a time, sleeping briefly when the queue is empty so
        // background answers can arrive, until the count leaves 10. If page 2 were applied, the
        // list would reach 11 and the row check below would fail.
        while (screen.listView.getAdapter().getCount() == 10) {
            if (looper.isIdle()) Thread.sleep(20);
            else looper.runOneTask();
        }
        assertEquals(Arrays.asList("孙七", "王五"), rows(screen.listView, R.id.tv_mobile));
    }

    @Test
    public void replyFromTheListShowsThereAndLeavesTheUnrepliedFilter() throws Exception {
        EvalueManagerActivity list = open(EvalueManagerActivity.class, new Intent());
        waitFor(() -> list.listView.getAdapter().getCount() == 10);
        list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.tv_reply).performClick();
        EvaluationReplyActivity reply = openStarted(list);
        waitFor(() -> "黄三".equals(reply.tvMobile.getText().toString()));
        assertEquals("送得很快", reply.tvEvaContent.getText().toString());

        reply.btConfirm.performClick();
        // The empty reply is refused with a toast, and the stored reply stays empty.
        assertEquals("请输入回复内容", ShadowToast.getTextOfLatestToast());
        assertEquals("", replyOf("11"));
        reply.etReplyContent.setText("谢谢您的好评");
        // Lets pending main-thread work settle after the text change before confirming again.
        waitFor(() -> true);
        reply.btConfirm.performClick();
        waitFor(reply::isFinishing);
        assertEquals("谢谢您的好评", replyOf("11"));
        waitFor(() -> "谢谢您的好评".equals(rows(list.listView, R.id.tv_reply_content).get(0)));

        // Status position 2, which the test name ties to unreplied reviews, drops the row just
        // replied to and leaves 8.
        choose(list, R.id.ll_status, list.statusByList, 2);
        waitFor(() -> list.listView.getAdapter().getCount() == 8);
        assertTrue(!rows(list.listView, R.id.tv_mobile).contains("黄三"));
    }

    @Test
    public void aReviewOpensItsOrderWhoseButtonOpensTheReview() throws Exception {
        EvalueManagerActivity list = open(EvalueManagerActivity.class, new Intent());
        waitFor(() -> list.listView.getAdapter().getCount() == 10);
        list.listView.getAdapter().getView(0, null, list.listView).findViewById(R.id.tv_look).performClick();
        OrderDetailActivity order = openStarted(list);
        View bottom = order.findViewById(R.id.ll_bottom);
        // The bottom bar is filled after the order loads, so the wait is on the tagged button
        // appearing.
        waitFor(() -> bottom.findViewWithTag("replyComment") != null);
        assertTrue(((TextView) order.findViewById(R.id.tv_order_id)).getText().toString().endsWith("2026100161"));
        bottom.findViewWithTag("replyComment").performClick();
        EvaluationReplyActivity reply = openStarted(order);
        waitFor(() -> "黄三".equals(reply.tvMobile.getText().toString()));
        assertEquals("送得很快", reply.tvEvaContent.getText().toString());
    }

    @Test
    public void viewOnlyShowsTheStoredReplyAndNoReplyBox() {
        // With viewComment the screen only shows comment 3 and its stored reply, and hides the
        // input and the confirm button.
        Intent intent = new Intent().putExtra("comment_id", "3").putExtra("viewComment", true);
        EvaluationReplyActivity screen = open(EvaluationReplyActivity.class, intent);
        waitFor(() -> "抱歉，已提醒骑手尽快送达".equals(screen.replycontext.getText().toString()));
        assertEquals("查看评论", screen.titleName.getText().toString());
        assertEquals(View.GONE, screen.btConfirm.getVisibility());
        assertEquals(View.GONE, screen.etReplyContent.getVisibility());
        assertEquals(1, screen.gvPhoto.getAdapter().getCount());
    }

    @Test
    public void theRxReplyScreenRefusesAnEmptyReplyThenSendsOne() throws Exception {
        EvaluationReplyActivity2 screen = open(EvaluationReplyActivity2.class,
                EvaluationReplyActivity2.buildIntent(RuntimeEnvironment.getApplication(), "4", true));
        TextView name = screen.findViewById(R.id.tv_name);
        waitFor(() -> "赵六".equals(name.getText().toString()));
        EditText reply = screen.findViewById(R.id.et_reply);
        // The box is emptied first so the refusal is checked whatever text the screen loaded into
        // it.
        reply.setText("");
        screen.findViewById(R.id.bt_confirm).performClick();
        assertEquals(screen.getString(R.string.empty_reply_tip), ShadowToast.getTextOfLatestToast());
        reply.setText("谢谢反馈，我们会改进");
        screen.findViewById(R.id.bt_confirm).performClick();
        waitFor(screen::isFinishing);
        assertEquals("谢谢反馈，我们会改进", replyOf("4"));
    }
}
