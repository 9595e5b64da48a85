/*
 * Drives the member's advice, message, favourite and online-help screens against the stub server,
 * checking the views, the toasts and the rows read back from server.store. Most tests log in as
 * seed user 1 and open a screen from the member tab with next. They then use waitUntil until the
 * asynchronous load has filled the views, act through clicks or list item clicks, and compare
 * results. Records are looked up by id in the store after each action rather than held, so each
 * read shows the current values. One test writes into a looked-up row to put a booking into a
 * state the server then refuses. The refresh tests reuse one SmartRefreshLayout across successive
 * failure modes, so the order of their steps matters.
 */
package com.alrano.legalaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrano.legalaid.activity.AdviceLayerDetailActivity;
import com.alrano.legalaid.activity.AdviceLayerListActivity;
import com.alrano.legalaid.activity.MyAdviceCommentActivity;
import com.alrano.legalaid.activity.MyAdviceListActivity;
import com.alrano.legalaid.activity.MyAdviceVideoActivity;
import com.alrano.legalaid.activity.MyAdviceVideoResetActivity;
import com.alrano.legalaid.activity.MyFavArticleFragment;
import com.alrano.legalaid.activity.MyFavLayerFragment;
import com.alrano.legalaid.activity.MyFavListActivity;
import com.alrano.legalaid.activity.MyMsgListActivity;
import com.alrano.legalaid.activity.MyOnlineActivity;
import com.alrano.legalaid.activity.NewsDetailActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.common.GlobalConfig;
import com.alrano.legalaid.model.ModelLayer;
import com.alrano.legalaid.model.ModelMyAdvice;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.utils.preferencesUtils;
import com.alrano.legalaid.video.BusinessActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The member's advice records, messages and favourites, from the member tab against
 * the stub server. Seed user 1 (13800000001) has video bookings 1 (已预约 with lawyer 1), 2
 * (已完成) and 5, left messages 3 (answered) and 4, messages 1 (unread) and 2, and follows lawyers
 * 1 and 3. My online help is here too.
 */
public class MyAdviceTest extends ScreenDriver {

    /**
     * Every advice test that starts here gets a fresh login as user 1. The wait for the list view
     * to become visible lets callers read its adapter straight away.
     */
    private MyAdviceListActivity adviceList() throws Exception {
        loginAs("13800000001", "123456");
        MyAdviceListActivity list = next(memberTab(R.id.ll_myzx), MyAdviceListActivity.class);
        waitUntil("the advice list", () -> list.findViewById(R.id.listView).getVisibility() == View.VISIBLE);
        return list;
    }

    /** Taps the list row of the advice record with that id and brings up the screen it opens. */
    private static <T extends Activity> T openRow(MyAdviceListActivity list, int id, Class<T> type) {
        // Matches the row by the ModelMyAdvice id rather than by position, so the tests do not
        // depend on where a record sits in the list, and leaves the tapping to the predicate form
        // of openRow.
        return openRow(list, advice -> ((ModelMyAdvice) advice).getId() == id, type);
    }

    /**
     * A non-empty lawyer field is taken as the sign that the booking's detail has loaded. The list
     * is opened afresh each time, so every call logs in again.
     */
    private MyAdviceVideoActivity booking(int id) throws Exception {
        MyAdviceVideoActivity video = openRow(adviceList(), id, MyAdviceVideoActivity.class);
        waitUntil("the booking", () -> text(video, R.id.etLawyer).length() > 0);
        return video;
    }

    /**
     * Returns the advice row of that id from the stub server's store; tests call it again after
     * each action so they compare against what the app last wrote.
     */
    private Map<String, Object> advice(int id) {
        return server.store.find("advices", "id", id);
    }

    /**
     * Checks the header count, then every row's number, status and link value in list order. It
     * then opens one record of each kind from the same list: an answered message with its reply, a
     * refused booking, and a booked one whose video button starts a call.
     */
    @Test
    public void adviceListShowsBookingsAndMessagesAndOpensEach() throws Exception {
        MyAdviceListActivity list = adviceList();
        assertEquals("共5个咨询信息", text(list, R.id.tvall));
        ListAdapter rows = ((ListView) list.findViewById(R.id.listView)).getAdapter();
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            ModelMyAdvice a = (ModelMyAdvice) rows.getItem(i);
            shown.append(a.getNumber()).append(' ').append(a.getStatus()).append(' ').append(a.getLink()).append('\n');
        }
        // One line per row with number, status and link separated by spaces, so a change in order,
        // status text or row count fails with the whole list in the message; the three bookings
        // show link 1 and the two messages link 2.
        assertEquals("ZX202405050005 未通过 1\nZX202405210004 待答复 2\nZX202404220003 已答复 2\n"
                + "ZX202404100002 已完成 1\nZX202405200001 已预约 1\n", shown.toString());

        MyAdviceCommentActivity message = openRow(list, 3, MyAdviceCommentActivity.class);
        waitUntil("the answered message", () -> "赵丽华".equals(text(message, R.id.etReplyMan)));
        assertEquals("邻居装修导致我家墙面开裂，应该怎么维权？", text(message, R.id.etContent));
        assertTrue(text(message, R.id.etReplyContent).startsWith("建议先拍照留存证据"));
        assertEquals(View.VISIBLE, message.findViewById(R.id.llReply).getVisibility());

        MyAdviceVideoActivity refused = openRow(list, 5, MyAdviceVideoActivity.class);
        waitUntil("the refused booking", () -> "陈志强".equals(text(refused, R.id.etLawyer)));
        // A refused booking shows its reason block and hides both the video row and the recheck
        // row.
        assertEquals(View.VISIBLE, refused.findViewById(R.id.llReason).getVisibility());
        assertTrue(text(refused, R.id.etReason).startsWith("所选律师当日另有庭审安排"));
        assertEquals(View.GONE, refused.findViewById(R.id.rlVideo).getVisibility());
        assertEquals(View.GONE, refused.findViewById(R.id.rlRecheck).getVisibility());

        MyAdviceVideoActivity booked = openRow(list, 1, MyAdviceVideoActivity.class);
        waitUntil("the booking", () -> "王建国".equals(text(booked, R.id.etLawyer)));
        assertEquals("2024-05-27 09:00-10:00", text(booked, R.id.etVideoTime));
        assertEquals(View.VISIBLE, booked.findViewById(R.id.rlRecheck).getVisibility());
        click(booked, R.id.btnVideo);
        BusinessActivity call = next(booked, BusinessActivity.class);
        // The call must carry the fish value stored for lawyer 1, the lawyer of booking 1, read
        // from the store rather than written out.
        assertEquals(server.store.find("lawyers", "id", 1).get("fish"), call.getIntent().getStringExtra("fish"));
    }

    /**
     * autoRefresh returns true when it starts a refresh, so a poll on it succeeds only after the
     * previous refresh has ended, and that same poll starts the next one. Each failure condition
     * is therefore set right after a wait, for the refresh that wait has just started or the one
     * after it.
     */
    @Test
    public void adviceListRefreshEndsWhenRefusedUnreachableOrLoggedOut() throws Exception {
        SmartRefreshLayout layout = (SmartRefreshLayout) adviceList().findViewById(R.id.refreshLayout);
        expireToken();
        assertTrue(layout.autoRefresh());
        waitUntil("the refused refresh to end", layout::autoRefresh);
        assertEquals("请先登录", latestToast());
        server.stop();
        waitUntil("the failed refresh to end", layout::autoRefresh);
        // Removing the saved user from preferences is what puts the following refresh into the
        // logged-out case.
        preferencesUtils.getInstance().remove(GlobalConfig.keyModelUser);
        waitUntil("the logged-out refresh to end", layout::autoRefresh);
    }

    @Test
    public void messageListRefreshEndsWhenServerIsUnreachable() throws Exception {
        loginAs("13800000001", "123456");
        MyMsgListActivity msgs = next(memberTab(R.id.ll_msg), MyMsgListActivity.class);
        // Two child rows, the two seeded messages, mean the first load is done, so the stopped
        // server meets the refresh and not the initial load.
        waitUntil("the messages", () -> ((ListView) msgs.findViewById(R.id.listView)).getChildCount() == 2);
        SmartRefreshLayout layout = (SmartRefreshLayout) msgs.findViewById(R.id.refreshLayout);
        server.stop();
        assertTrue(layout.autoRefresh());
        waitUntil("the failed refresh to end", layout::autoRefresh);
    }

    @Test
    public void followedLawyersRefreshEndsWhenRefusedOrUnreachable() throws Exception {
        loginAs("13800000001", "123456");
        MyFavListActivity favs = next(memberTab(R.id.tvMyFav), MyFavListActivity.class);
        // The followed lawyers live in a fragment inside the favourites screen, so views are
        // looked up in that fragment's root view.
        View lawyers = fragmentView(favs, MyFavLayerFragment.class);
        waitUntil("the followed lawyers", () -> "共收藏2位律师".equals(text(lawyers, R.id.tvall)));
        SmartRefreshLayout layout = (SmartRefreshLayout) lawyers.findViewById(R.id.refreshLayout);
        expireToken();
        assertTrue(layout.autoRefresh());
        waitUntil("the refused refresh to end", layout::autoRefresh);
        server.stop();
        waitUntil("the failed refresh to end", layout::autoRefresh);
    }

    /**
     * Changes booking 1's time and then its lawyer, following the lawyer change through the lawyer
     * list, the lawyer detail and the reset screen. It then checks that each screen passes its
     * result back to the one that opened it and that the store holds the new lawyer, day and slot.
     */
    @Test
    public void bookingTimeIsResetThenItsLawyerChanged() throws Exception {
        MyAdviceVideoActivity video = booking(1);
        click(video, R.id.btnResetTime);
        // The returned day is compared with the stored video_day; the radio button chooses the
        // slot, which for rbTime2 is 10:00-11:00 as the next assertions show.
        String day = pickDateTime(video, 0, R.id.rbTime2);
        waitUntil("the new time", () -> "预约时间已修改，请等待律师确认".equals(latestToast()));
        assertTrue(text(video, R.id.etVideoTime).endsWith(" 10:00-11:00"));
        assertEquals(day, advice(1).get("video_day"));
        assertEquals("10:00-11:00", advice(1).get("video_time"));
        // After the time change the store's status_id is expected to be 2.
        assertEquals(2, advice(1).get("status_id"));

        click(video, R.id.btnResetLawyer);
        AdviceLayerListActivity list = next(video, AdviceLayerListActivity.class);
        // The booking id reaches the lawyer list as the aid extra.
        assertEquals(1, list.getIntent().getIntExtra("aid", 0));
        ListView lawyers = (ListView) list.findViewById(R.id.listView);
        waitUntil("the other lawyers", () -> lawyers.getAdapter().getCount() > 0);
        ModelLayer other = (ModelLayer) lawyers.getAdapter().getItem(0);
        // The first lawyer offered must not be the one already booked.
        assertFalse("王建国".equals(other.getName()));
        lawyers.performItemClick(lawyers.getChildAt(0), 0, 0);

        AdviceLayerDetailActivity detail = next(list, AdviceLayerDetailActivity.class);
        waitUntil("the lawyer", () -> other.getName().equals(text(detail, R.id.tvMainName)));
        assertEquals("确定更换律师", text(detail, R.id.btnSubmit));
        click(detail, R.id.btnSubmit);
        MyAdviceVideoResetActivity reset = next(detail, MyAdviceVideoResetActivity.class);
        assertEquals(other.getName(), text(reset, R.id.etLayer));
        click(reset, R.id.etDatetime);
        // rbTime4 picks the 14:00-15:00 slot checked in the store at the end.
        String newDay = pickDateTime(reset, 1, R.id.rbTime4);
        click(reset, R.id.btnSubmit);
        waitUntil("the change", reset::isFinishing);
        assertEquals("已更换为" + other.getName() + "律师，请等待律师确认", latestToast());
        // Results are handed back one hop at a time, from reset to detail to list to the booking
        // screen; only after the last hop is the booking screen finishing.
        returnResult(reset, detail);
        returnResult(detail, list);
        returnResult(list, video);
        assertTrue(video.isFinishing());

        // The stored lid is read as a Number and compared through intValue, so an int or long
        // value in the row both pass.
        assertEquals(other.getId(), ((Number) advice(1).get("lid")).intValue());
        assertEquals(other.getName(), advice(1).get("lawyer"));
        assertEquals(newDay, advice(1).get("video_day"));
        assertEquals("14:00-15:00", advice(1).get("video_time"));
    }

    @Test
    public void resettingBookingThatNoLongerAllowsItShowsServerMsgAndChangesNothing() throws Exception {
        MyAdviceVideoActivity video = booking(1);
        // The status is set to 4 after the booking screen has loaded, so the screen still offers
        // the reset buttons while the server now refuses; the refusal toast names the state as
        // 已完成.
        advice(1).put("status_id", 4);
        // A copy of the row and the current message count let the end of the test prove that
        // neither refused request changed the booking or added a message.
        Map<String, Object> before = new LinkedHashMap<>(advice(1));
        int messages = server.store.table("messages").size();
        String shown = text(video, R.id.etVideoTime);
        click(video, R.id.btnResetTime);
        pickDateTime(video, 0, R.id.rbTime2);
        waitUntil("the refusal", () -> "该咨询当前状态为“已完成”，不能再修改预约".equals(latestToast()));
        // The shown time must stay as it was before the refused change.
        assertEquals(shown, text(video, R.id.etVideoTime));

        // Opens the reset screen directly with lawyer 2 and booking 1 as extras, skipping the
        // lawyer list, so the lawyer-change request is refused too.
        Intent intent = new Intent().putExtra("lid", 2).putExtra("aid", 1);
        MyAdviceVideoResetActivity reset = launch(MyAdviceVideoResetActivity.class, intent);
        click(reset, R.id.etDatetime);
        pickDateTime(reset, 0, R.id.rbTime3);
        click(reset, R.id.btnSubmit);
        waitUntil("the refusal", () -> "该咨询当前状态为“已完成”，不能再修改预约".equals(latestToast()));
        // On refusal the reset screen stays open, while the successful change above finishes it.
        assertFalse(reset.isFinishing());
        assertEquals(before, advice(1));
        assertEquals(messages, server.store.table("messages").size());
    }

    @Test
    public void myOnlineHelpShowsTheAreasPhoneAndCallsItsVideoNumber() throws Exception {
        loginAs("13800000001", "123456");
        // The location set on AppContext selects the area; both the phone shown and the fish value
        // given to the call come from that area's online_help row.
        AppContext.getInstance().setLocation("朝阳区");
        MyOnlineActivity online = next(memberTab(R.id.tvMyOnlie), MyOnlineActivity.class);
        Map<String, Object> help = server.store.find("online_help", "area", "朝阳区");
        waitUntil("the area's phone", () -> help.get("phone").equals(text(online, R.id.tvPhone)));
        click(online, R.id.llVideo);
        assertEquals(help.get("fish"), next(online, BusinessActivity.class).getIntent().getStringExtra("fish"));
    }

    @Test
    public void unreadMessageIsMarkedReadAndItsTitleTurnsBlack() throws Exception {
        loginAs("13800000001", "123456");
        MyMsgListActivity msgs = next(memberTab(R.id.ll_msg), MyMsgListActivity.class);
        ListView listView = (ListView) msgs.findViewById(R.id.listView);
        waitUntil("the messages", () -> listView.getChildCount() == 2);
        // The second child is the unread message: its title is drawn in the red colour while the
        // first, read message is black.
        View row = listView.getChildAt(1);
        TextView title = (TextView) row.findViewById(R.id.tvMsgTitle);
        assertEquals("法律援助申请已退回", title.getText().toString());
        int red = msgs.getResources().getColor(R.color.text_color_red);
        int black = msgs.getResources().getColor(R.color.text_color_black);
        assertEquals(red, title.getCurrentTextColor());
        assertEquals(black, ((TextView) listView.getChildAt(0).findViewById(R.id.tvMsgTitle)).getCurrentTextColor());

        // The tap expands the content at once, while the title turns black only once the read mark
        // has come back, hence the wait; the store then holds status 1. A second tap on the same
        // row hides the content again.
        listView.performItemClick(row, 1, 1);
        assertEquals(View.VISIBLE, row.findViewById(R.id.rlMsgContent).getVisibility());
        waitUntil("the message read", () -> title.getCurrentTextColor() == black);
        assertEquals("标记为已读成功", latestToast());
        assertEquals(1, server.store.find("messages", "id", 1).get("status"));
        listView.performItemClick(row, 1, 1);
        assertEquals(View.GONE, row.findViewById(R.id.rlMsgContent).getVisibility());
    }

    @Test
    public void favouriteArticleAndFollowedLawyerAreListedAndCancelled() throws Exception {
        ModelUser user = loginAs("13800000001", "123456");
        Map<String, Object> article = server.store.table("news").get(0);
        // Favourites the first news article by calling the server endpoint with the user's token,
        // so the list holds exactly one article without going through the news screens.
        fetch("/news_show_collect.php?uid=1&token=" + user.getToken() + "&id=" + article.get("id"));
        MyFavListActivity favs = next(memberTab(R.id.tvMyFav), MyFavListActivity.class);
        View articles = fragmentView(favs, MyFavArticleFragment.class);
        View lawyers = fragmentView(favs, MyFavLayerFragment.class);
        waitUntil("the favourite article", () -> "共收藏1篇文章".equals(text(articles, R.id.tvall)));
        ListView articleList = (ListView) articles.findViewById(R.id.listView);
        // Builds the first row through the adapter with no view to reuse, giving a row to read and
        // click whether or not the list has laid one out.
        View row = articleList.getAdapter().getView(0, null, articleList);
        assertEquals(article.get("title"), text(row, R.id.tvMyFavTitle));
        articleList.performItemClick(row, 0, 0);
        NewsDetailActivity detail = next(favs, NewsDetailActivity.class);
        assertEquals(String.valueOf(article.get("id")), String.valueOf(detail.getIntent().getIntExtra("id", 0)));
        row.findViewById(R.id.btnCancel).performClick();
        waitUntil("the cancel", () -> "共收藏0篇文章".equals(text(articles, R.id.tvall)));
        assertEquals("已取消收藏", latestToast());
        assertEquals(0, articleList.getAdapter().getCount());
        // Cancelling must remove the favourite from the store as well as emptying the adapter and
        // the count.
        assertTrue(server.store.table("news_favs").isEmpty());

        ArrayList<View> tabs = new ArrayList<>();
        // The lawyer tab is found by its text inside the tab strip; clicking it must move the
        // pager to page 1.
        favs.findViewById(R.id.tabs).findViewsWithText(tabs, "律师", View.FIND_VIEWS_WITH_TEXT);
        tabs.get(0).performClick();
        assertEquals(1, ((ViewPager) favs.findViewById(R.id.pager)).getCurrentItem());
        waitUntil("the followed lawyers", () -> "共收藏2位律师".equals(text(lawyers, R.id.tvall)));
        ListView lawyerList = (ListView) lawyers.findViewById(R.id.listView);
        View first = lawyerList.getAdapter().getView(0, null, lawyerList);
        // Lawyer 3 is listed before lawyer 1, and the detail opened from the first row receives
        // lid 3.
        assertEquals("陈志强", text(first, R.id.tvMainName));
        assertEquals("王建国", text(lawyerList.getAdapter().getView(1, null, lawyerList), R.id.tvMainName));
        lawyerList.performItemClick(first, 0, 0);
        assertEquals(3, next(favs, AdviceLayerDetailActivity.class).getIntent().getIntExtra("lid", 0));
        first.findViewById(R.id.btnCancel).performClick();
        waitUntil("the unfollow", () -> "共收藏1位律师".equals(text(lawyers, R.id.tvall)));
        assertEquals("已取消关注", latestToast());
        // Only user 1's follows are collected, so after lawyer 3 is unfollowed the remaining lids
        // render as [1].
        assertEquals("[1]", server.store.table("lawyer_follows").stream().filter(f -> "1".equals(String.valueOf(f.get("uid"))))
                .map(f -> String.valueOf(f.get("lid"))).collect(Collectors.toList()).toString());
    }
}
