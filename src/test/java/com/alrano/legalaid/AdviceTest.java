/*
 * Walks the legal advice screens reached from the home screen's advice button against the stub
 * server, reading results from both the screens and the server's store tables. Helpers reach a tab
 * button, read ListView rows through their adapters, choose entries in the lawyer list's filter
 * pop-ups and click a button inside a given row. The tests cover the area phone and the video
 * call, both outgoing and incoming, the tip shown when an area's video service is off, and lawyer
 * paging, filtering, sorting and following. They also book a video consultation, leave a message,
 * and check input refused before sending. The last tests check a refresh failing when the server
 * stops, a calendar tap made before the calendar data arrives, and a logged-out message form.
 */
package com.alrano.legalaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.alrano.legalaid.activity.AdviceCommentDetailActivity;
import com.alrano.legalaid.activity.AdviceCommentResultActivity;
import com.alrano.legalaid.activity.AdviceLayerDetailActivity;
import com.alrano.legalaid.activity.AdviceLayerListActivity;
import com.alrano.legalaid.activity.AdviceOnlineActivity;
import com.alrano.legalaid.activity.AdviceVideoDetailActivity;
import com.alrano.legalaid.activity.AdviceVideoResultActivity;
import com.alrano.legalaid.activity.ControlChooseDateTimeActivity;
import com.alrano.legalaid.activity.LoginActivity;
import com.alrano.legalaid.activity.MainActivity;
import com.alrano.legalaid.activity.VideoErrorActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelLayer;
import com.alrano.legalaid.video.BusinessActivity;
import com.alrano.legalaid.video.IncomingCallService;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.valvirex.sdk.otf.NemoSDK;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import server.Reply;

/**
 * Legal advice from the advice tab against the stub server: online help and its video call, the
 * lawyer list and a lawyer's follow, booking a video consultation, leaving a message.
 */
public class AdviceTest extends ScreenDriver {
    /**
     * The seeded user 1, whose name prefills the forms and whose uid the stored bookings carry.
     */
    private static final String SEEDED = "13800000001";

    /** The home screen, its 法律咨询 button, then one of the advice tab's buttons. */
    private static MainActivity adviceTab(int button) {
        // Each call starts a fresh home screen, so the returned activity is the one whose later
        // started screens next looks at.
        MainActivity main = launchMain();
        click(main, R.id.btn_home_flzx);
        click(main, button);
        return main;
    }

    @SuppressWarnings("unchecked")
    private static <T> T item(ListView list, int position) {
        // The cast is unchecked, so a wrong type argument fails only where the result is used.
        return (T) list.getAdapter().getItem(position);
    }

    private static String lawyerAt(AdviceLayerListActivity screen, int position) {
        return AdviceTest.<ModelLayer>item((ListView) screen.findViewById(R.id.listView), position).getName();
    }

    private static int count(Activity screen) {
        // Counts adapter items rather than child views, so rows not yet scrolled into view are
        // included.
        return ((ListView) screen.findViewById(R.id.listView)).getAdapter().getCount();
    }

    /** Opens a filter pop-up of the lawyer list and picks the entry named name. */
    private static void pick(AdviceLayerListActivity screen, int filter, String name) {
        click(screen, filter);
        // The filter opens a PopupWindow, which is not part of the activity's view tree; the
        // application's shadow hands back the latest one shown.
        PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView choices = (ListView) pop.getContentView().findViewById(R.id.searchListView);
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (name.equals(AdviceTest.<ModelItem>item(choices, i).getName())) {
                // Clicks by position through the list's listener, with no row view, then idles the
                // main looper so the pick's handlers run before the pop-up is checked.
                choices.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                // Picking an entry must close the pop-up.
                assertFalse(pop.isShowing());
                return;
            }
        }
        // Reached only when no entry has that exact name.
        throw new AssertionError("no filter " + name);
    }

    /** Scrolls the lawyer list to a row and clicks one of its buttons. */
    private static void clickRow(Activity screen, int position, int button) {
        ListView list = (ListView) screen.findViewById(R.id.listView);
        list.setSelection(position);
        // Idling lets the list lay itself out at the new position before its children are read.
        shadowOf(Looper.getMainLooper()).idle();
        // A ListView holds children only for visible rows, so the child index is the position
        // minus the first visible position; position 5 with row 3 first visible is child 2.
        list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(button).performClick();
    }

    /** The video booking form for the first lawyer of the list, from the advice tab. */
    private static AdviceVideoDetailActivity bookingForm() {
        AdviceLayerListActivity list = next(adviceTab(R.id.btnAdviceLayer), AdviceLayerListActivity.class);
        // The first page holds ten lawyers, so this waits for the first full page before row 0 is
        // used.
        waitUntil("the first page", () -> count(list) == 10);
        clickRow(list, 0, R.id.btnNow);
        AdviceVideoDetailActivity form = next(list, AdviceVideoDetailActivity.class);
        // The form's name field is prefilled from the logged-in user; waiting for it ensures the
        // prefill request has come back before the test types.
        waitUntil("the form's details", () -> "张明".equals(text(form, R.id.etName)));
        return form;
    }

    @Test
    public void onlineHelpShowsAreaPhoneAndVideoCallsServerNumber() {
        // The area phone and the video switch come from the server for this location, so it is set
        // before the screen opens.
        AppContext.getInstance().setLocation("朝阳区");
        MainActivity main = adviceTab(R.id.btnAdviceOnline);
        AdviceOnlineActivity online = next(main, AdviceOnlineActivity.class);
        waitUntil("the area's phone", () -> "010-8599 4567".equals(text(online, R.id.tvPhone)));
        assertEquals(View.VISIBLE, online.findViewById(R.id.llVideo).getVisibility());

        click(online, R.id.llPhone);
        Intent dial = shadowOf(online).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial number is the shown phone with its dash and space removed: 010-8599 4567
        // becomes 01085994567.
        assertEquals("tel:01085994567", dial.getDataString());

        click(online, R.id.llVideo);
        BusinessActivity call = next(online, BusinessActivity.class);
        // The number to call arrives as the "fish" extra and is also shown on the call screen.
        assertEquals("9001105", call.getIntent().getStringExtra("fish"));
        assertEquals("9001105", text(call, R.id.tvCallNumber));
        waitUntil("the call to connect", () -> "已接通".equals(text(call, R.id.tvCallState)));
        click(call, R.id.btnHangup);
        assertTrue(call.isFinishing());

        // An incoming call reaches the service, which opens the call screen to answer it.
        Robolectric.buildService(IncomingCallService.class).create();
        NemoSDK.getInstance().incomingCall("9001001");
        final Intent[] ringing = new Intent[1];
        // A lambda can only assign into an effectively final holder, so the one-element array
        // keeps the first non-null started intent for the checks below.
        waitUntil("the incoming call screen", () -> (ringing[0] = shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        assertEquals(BusinessActivity.class.getName(), ringing[0].getComponent().getClassName());
        assertEquals("9001001", ringing[0].getStringExtra("fish"));
        // The incoming extra tells the call screen it is answering rather than dialling.
        assertTrue(ringing[0].getBooleanExtra("incoming", false));
    }

    @Test
    public void onlineHelpWithVideoOffShowsServerTip() {
        // This area's video service is switched off on the server, so the video button opens the
        // error screen instead of a call.
        AppContext.getInstance().setLocation("海淀区");
        AdviceOnlineActivity online = next(adviceTab(R.id.btnAdviceOnline), AdviceOnlineActivity.class);
        waitUntil("the area's phone", () -> "010-6255 7890".equals(text(online, R.id.tvPhone)));
        click(online, R.id.llVideo);
        VideoErrorActivity error = next(online, VideoErrorActivity.class);
        // The tip is shown exactly as the server sends it.
        assertEquals("海淀区视频咨询服务正在升级，暂停使用。工作日 9:00-17:00 可拨打电话咨询，或拨打 12348 法律服务热线。",
                text(error, R.id.tvVideoTip));
    }

    @Test
    public void lawyerListPagesFiltersAndDetailFollowsAndUnfollows() throws Exception {
        loginAs("13800000002", "123456");
        MainActivity main = adviceTab(R.id.btnAdviceLayer);
        AdviceLayerListActivity list = next(main, AdviceLayerListActivity.class);
        waitUntil("the first page", () -> count(list) == 10);
        assertEquals("王建国", lawyerAt(list, 0));

        ((ListView) list.findViewById(R.id.listView)).setSelection(9);
        waitUntil("the second page", () -> count(list) == 12);

        pick(list, R.id.tvAreaSearch, "朝阳区");
        // The area filter reloads from the first page and shows four lawyers, with a new first
        // row.
        waitUntil("朝阳区's lawyers", () -> count(list) == 4 && "孙浩".equals(lawyerAt(list, 0)));
        pick(list, R.id.tvSortSearch, "执业年限最长");
        waitUntil("the longest practice first", () -> "吴国平".equals(lawyerAt(list, 0)));
        // Sorting reorders the same four lawyers without changing the count.
        assertEquals(4, count(list));

        clickRow(list, 0, R.id.btnLook);
        AdviceLayerDetailActivity detail = next(list, AdviceLayerDetailActivity.class);
        waitUntil("the lawyer's details", () -> "吴国平".equals(text(detail, R.id.tvMainName)));
        assertEquals("律所：北京市和信律师事务所", text(detail, R.id.tvCompanyName));
        assertFalse(((CheckBox) detail.findViewById(R.id.cbFollow)).isChecked());
        // The store's list is live, so size checks after the follow see the server's changes.
        List<Map<String, Object>> follows = server.store.table("lawyer_follows");
        int before = follows.size();
        click(detail, R.id.cbFollow);
        waitUntil("the follow", () -> "关注成功".equals(latestToast()));
        assertEquals(before + 1, follows.size());
        Map<String, Object> follow = follows.get(follows.size() - 1);
        assertEquals("2", String.valueOf(follow.get("uid")));
        // The follow row records user 2, who logged in above, and the opened lawyer's id.
        assertEquals("7", String.valueOf(follow.get("lid")));
        // A second detail screen opened from the same intent reads the follow state back from the
        // server, proving it was saved and not just ticked locally.
        AdviceLayerDetailActivity again = launch(AdviceLayerDetailActivity.class, detail.getIntent());
        waitUntil("the follow shown again", () -> ((CheckBox) again.findViewById(R.id.cbFollow)).isChecked());
        // Unticking the first screen's box removes the row again, bringing the table back to its
        // earlier size.
        click(detail, R.id.cbFollow);
        waitUntil("the unfollow", () -> "已取消关注".equals(latestToast()));
        assertEquals(before, follows.size());
    }

    @Test
    public void loggedInUserBooksVideoConsultationOnWorkingDayAndSlot() throws Exception {
        loginAs(SEEDED, "123456");
        AdviceVideoDetailActivity form = bookingForm();
        assertEquals("王建国", text(form, R.id.etLayer));
        type(form, R.id.etContent, "离婚后子女抚养费如何计算？");

        click(form, R.id.etDatetime);
        String workday = pickDateTime(form, 0, R.id.rbTime2);
        // The picker returns the day zero-padded but the form shows it without leading zeros;
        // replacing "-0" turns "-06-09" into "-6-9", while "-10" has no "-0" and is kept.
        assertEquals(workday.replace("-0", "-") + " 10:00-11:00", text(form, R.id.etDatetime));

        int before = server.store.table("advices").size();
        click(form, R.id.btnSubmit);
        AdviceVideoResultActivity result = next(form, AdviceVideoResultActivity.class);
        assertEquals("预约提交成功", text(result, R.id.tvMsg1));
        // The result text keeps the padded day together with the slot the second time button
        // stands for.
        assertTrue(text(result, R.id.tvMsg2).contains("王建国律师 " + workday + " 10:00-11:00"));
        List<Map<String, Object>> advices = server.store.table("advices");
        assertEquals(before + 1, advices.size());
        Map<String, Object> booking = advices.get(advices.size() - 1);
        assertEquals("1", String.valueOf(booking.get("uid")));
        assertEquals("1", String.valueOf(booking.get("lid")));
        // The server stores the padded day exactly as the picker returned it.
        assertEquals(workday, booking.get("video_day"));
        assertEquals("10:00-11:00", booking.get("video_time"));
        assertEquals("离婚后子女抚养费如何计算？", booking.get("content"));
    }

    @Test
    public void bookingWithoutContentOrDateTimeToastsAndSendsNothing() throws Exception {
        loginAs(SEEDED, "123456");
        AdviceVideoDetailActivity form = bookingForm();
        int before = server.store.table("advices").size();

        click(form, R.id.btnSubmit);
        // The content is checked first, so with both missing only the content toast shows.
        assertEquals("请填写咨询内容", latestToast());
        type(form, R.id.etContent, "劳动合同到期不续签有补偿吗？");
        click(form, R.id.btnSubmit);
        assertEquals("请选择预约时间", latestToast());
        // A loading dialog still showing would mean a request had been sent despite the toast.
        assertFalse("a request is under way", ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(before, server.store.table("advices").size());
    }

    @Test
    public void messageIsLeftAndItsResultShown() throws Exception {
        String token = loginAs(SEEDED, "123456").getToken();
        AdviceCommentDetailActivity form = next(adviceTab(R.id.btnAdviceComment), AdviceCommentDetailActivity.class);
        waitUntil("the form's details", () -> "张明".equals(text(form, R.id.etName)));
        type(form, R.id.etContent, "房屋租赁押金不退怎么办？");
        int before = server.store.table("advices").size();
        click(form, R.id.btnSubmit);
        AdviceCommentResultActivity result = next(form, AdviceCommentResultActivity.class);
        assertEquals("留言提交成功", text(result, R.id.tvMsg1));
        List<Map<String, Object>> advices = server.store.table("advices");
        assertEquals(before + 1, advices.size());
        Map<String, Object> message = advices.get(advices.size() - 1);
        assertEquals("1", String.valueOf(message.get("uid")));
        assertEquals("2", String.valueOf(message.get("link")));
        assertEquals("房屋租赁押金不退怎么办？", message.get("content"));
        // The result screen quotes the number the server gave the stored message.
        assertTrue(text(result, R.id.tvMsg2).contains(String.valueOf(message.get("number"))));
        // Scans every captured log line; none may contain the user's token.
        assertTrue("the token is logged", ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains(token)));
    }

    @Test
    public void lawyerListRefreshEndsWhenServerIsUnreachable() {
        AdviceLayerListActivity list = next(adviceTab(R.id.btnAdviceLayer), AdviceLayerListActivity.class);
        waitUntil("the first page", () -> count(list) == 10);
        SmartRefreshLayout layout = (SmartRefreshLayout) list.findViewById(R.id.refreshLayout);
        // Stopping the stub server makes every further request fail.
        server.stop();
        // true means the refresh has started.
        assertTrue(layout.autoRefresh());
        // The wait ends once autoRefresh returns true again, which the test takes as the failed
        // refresh having ended; the list must keep its ten rows.
        waitUntil("the failed refresh to end", layout::autoRefresh);
        assertEquals(10, count(list));
    }

    @Test
    public void dateTappedBeforeTheCalendarArrivesIsKept() throws Exception {
        // Fetches the real calendar first, so the delayed route below serves the same data, only
        // later.
        String calendar = fetch("/calendar.json");
        CountDownLatch tapped = new CountDownLatch(1);
        server.route("/calendar.json", req -> {
            // Holds the reply until the date is tapped, for at most ten seconds, so the tap
            // happens while the calendar is still on its way.
            tapped.await(10, TimeUnit.SECONDS);
            return Reply.json(calendar);
        });
        ControlChooseDateTimeActivity picker = launch(ControlChooseDateTimeActivity.class);
        Calendar now = Calendar.getInstance();
        String day = now.get(Calendar.YEAR) + "-" + (now.get(Calendar.MONTH) + 1) + "-"
                + (now.get(Calendar.DAY_OF_MONTH) == 1 ? 2 : 1);
        ArrayList<View> cells = new ArrayList<>();
        // Day cells are found by a content description written as year-month-day with no zero
        // padding; only exact matches are kept below, since a search for -1 could also match -11
        // or -21.
        picker.getWindow().getDecorView().findViewsWithText(cells, day, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        cells.stream().filter(c -> day.equals(c.getContentDescription().toString())).findFirst().get().performClick();
        // Releases the calendar reply after the tap, so the screen has to keep the tapped day once
        // the data arrives.
        tapped.countDown();
        waitUntil("the time slots", () -> picker.findViewById(R.id.rbTime1).getVisibility() == View.VISIBLE);
        click(picker, R.id.rbTime1);
        click(picker, R.id.btnSubmit);
        // The screen's result must carry the day tapped before the calendar arrived.
        assertEquals(day, shadowOf(picker).getResultIntent().getStringExtra("sDate"));
    }

    @Test
    public void leavingMessageLoggedOutOpensLogin() {
        AdviceCommentDetailActivity form = next(adviceTab(R.id.btnAdviceComment), AdviceCommentDetailActivity.class);
        // Opening the form while logged out starts the login screen at once.
        next(form, LoginActivity.class);
        int before = server.store.table("advices").size();
        type(form, R.id.etName, "王五");
        type(form, R.id.etSex, "男");
        type(form, R.id.etRegion, "中国");
        type(form, R.id.etNation, "汉族");
        type(form, R.id.etCode, "110101199001011234");
        type(form, R.id.etAddress, "东城区东四北大街1号");
        type(form, R.id.etContactNumber, "13700000000");
        type(form, R.id.etContent, "邻里纠纷如何调解？");
        click(form, R.id.btnSubmit);
        // Submitting a filled form while logged out starts the login screen again rather than
        // sending.
        next(form, LoginActivity.class);
        // No advice row means nothing reached the server.
        assertEquals(before, server.store.table("advices").size());
    }
}
