/*
 * Drives the member tab and the user's own legal-aid application screens against the stub server,
 * checking views, toasts and the rows held in server.store. Most tests start from openList, open
 * an application by id with openRow, and wait for its load. They then edit, upload or tap, and
 * read the result back through application and materials. In these tests application 1 opens an
 * editable form, 2 a ready-upload screen, and 3 and 4 read-only details. Several tests first put
 * the server into a failing state with expireToken, server.stop or server.route and then check
 * that the screen ends its work or refuses.
 */
package com.alrano.legalaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrano.legalaid.activity.AidSelectAnyouFragment;
import com.alrano.legalaid.activity.MainActivity;
import com.alrano.legalaid.activity.MyAidApplyActivity;
import com.alrano.legalaid.activity.MyAidDetailEditActivity;
import com.alrano.legalaid.activity.MyAidDetailReadActivity;
import com.alrano.legalaid.activity.MyAidFamilyEconomyActivity;
import com.alrano.legalaid.activity.MyAidListActivity;
import com.alrano.legalaid.activity.MyAidMemberInfoActivity;
import com.alrano.legalaid.activity.MyAidReadyResultActivity;
import com.alrano.legalaid.activity.MyAidReadyUploadActivity;
import com.alrano.legalaid.activity.MyAidUploadActivity;
import com.alrano.legalaid.activity.MyAidVideoLogActivity;
import com.alrano.legalaid.fragment.MemberFragment;
import com.alrano.legalaid.model.ModelMyAid;
import com.alrano.legalaid.video.BusinessActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import server.Reply;

/**
 * The member tab and the user's own legal-aid applications, driven from the member tab
 * against the stub server. Seed user 1 (13800000001) owns applications 1 (sent back, status 3),
 * 2 (pending, 0), 3 (in review with economic form 1) and 4 (closed, with a video log).
 */
public class MyAidTest extends ScreenDriver {

    /**
     * Returns the stored application row of that id; called again after each action so assertions
     * see the values the app last wrote.
     */
    private Map<String, Object> application(int id) {
        return server.store.find("applications", "id", id);
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> materials(int id) {
        // The materials sit inside the application row as a list of maps, one per material in list
        // order; the upload tests read each map's file_url.
        return (List<Map<String, Object>>) application(id).get("material");
    }

    /**
     * Counts the rows of a table whose uid matches, comparing through String.valueOf so numeric
     * and text uids both match; with the seed data, owned("applications", "1") is 4.
     */
    private int owned(String table, String uid) {
        int n = 0;
        for (Map<String, Object> r : server.store.table(table)) {
            if (uid.equals(String.valueOf(r.get("uid")))) n++;
        }
        return n;
    }

    /** Logged in as user 1: the member tab, then 我的援助 with its rows loaded. */
    private MyAidListActivity openList() throws Exception {
        loginAs("13800000001", "123456");
        MyAidListActivity list = next(memberTab(R.id.ll_myyz), MyAidListActivity.class);
        waitUntil("the application list", () -> list.findViewById(R.id.listView).getVisibility() == View.VISIBLE);
        return list;
    }

    /** Taps the list row of the application with that id and brings up the screen it opens. */
    private static <T extends Activity> T openRow(MyAidListActivity list, int id, Class<T> type) {
        // Matches the row by the ModelMyAid id rather than by position and leaves the tapping to
        // the predicate form of openRow.
        return openRow(list, aid -> ((ModelMyAid) aid).getId() == id, type);
    }

    /**
     * Logs in through the member tab's own prompt rather than loginAs. It then expects the tab's
     * three counters to match the store's counts for user 1, taken before the wait. Finally it
     * opens the application list and checks the order of the numbers.
     */
    @Test
    public void memberTabAsksLoginThenShowsTheUsersCountsAndApplications() throws Exception {
        MainActivity main = launchMain();
        click(main, R.id.tab_member);
        logInOnScreen(main, "13800000001", "123456");
        String aid = String.valueOf(owned("applications", "1"));
        String advice = String.valueOf(owned("advices", "1"));
        String unread = String.valueOf(server.store.unread("1"));
        View tab = fragmentView(main, MemberFragment.class);
        waitUntil("the member counts", () -> aid.equals(text(tab, R.id.tv_all_flyz))
                && advice.equals(text(tab, R.id.tv_all_flzx)) && unread.equals(text(tab, R.id.tv_all_zx)));
        assertEquals("13800000001", text(tab, R.id.tvMobile));
        // The same unread count also appears on a view of the main screen.
        assertEquals(unread, text(main, R.id.tvUnread));

        click(main, R.id.ll_myyz);
        MyAidListActivity list = next(main, MyAidListActivity.class);
        waitUntil("the application list", () -> list.findViewById(R.id.listView).getVisibility() == View.VISIBLE);
        assertEquals("共4个援助信息", text(list, R.id.tvall));
        ListAdapter rows = ((ListView) list.findViewById(R.id.listView)).getAdapter();
        StringBuilder numbers = new StringBuilder();
        for (int i = 0; i < rows.getCount(); i++) {
            numbers.append(((ModelMyAid) rows.getItem(i)).getNumber()).append(' ');
        }
        // The trailing space comes from appending one after every number.
        assertEquals("YZ202405180003 YZ202405150002 YZ202405080001 YZ202403020004 ", numbers.toString());
    }

    @Test
    public void sentBackApplicationIsEditedAndResubmitted() throws Exception {
        MyAidDetailEditActivity edit = openRow(openList(), 1, MyAidDetailEditActivity.class);
        waitUntil("the application form", () -> "张明".equals(text(edit, R.id.etName)));
        assertTrue(text(edit, R.id.etReason).startsWith("身份证明照片模糊"));

        type(edit, R.id.etContent, "对方拒付抚养费已一年，申请法律援助追索。");
        click(edit, R.id.btnSubmit);
        waitUntil("the resubmit", edit::isFinishing);
        assertEquals("申请已重新提交", latestToast());
        // Resubmitting moves the status from 3 to 1 and stores the etContent text as main_reason.
        assertEquals(1, application(1).get("status_id"));
        assertEquals("对方拒付抚养费已一年，申请法律援助追索。", application(1).get("main_reason"));
    }

    @Test
    public void materialOfSentBackApplicationIsReuploaded() throws Exception {
        MyAidDetailEditActivity edit = openRow(openList(), 1, MyAidDetailEditActivity.class);
        waitUntil("the material list", () -> ((ListView) edit.findViewById(R.id.listViewInfo)).getCount() > 0);
        click(edit, R.id.rlMaterial);
        MyAidUploadActivity upload = next(edit, MyAidUploadActivity.class);
        ListView listView = (ListView) upload.findViewById(R.id.listView);
        assertEquals(3, listView.getCount());
        // The rows of a sent-back application already have files, so their button offers a
        // re-upload, and submit stays disabled until a file is picked.
        assertEquals("+重新上传", ((TextView) listView.getAdapter().getView(0, null, listView)
                .findViewById(R.id.btnUpload)).getText().toString());
        assertFalse(upload.findViewById(R.id.btnSubmit).isEnabled());

        String before = String.valueOf(materials(1).get(0).get("file_url"));
        pickMaterial(upload, 0, "material0.png");
        click(upload, R.id.btnSubmit);
        waitUntil("the upload", upload::isFinishing);
        assertEquals("材料上传成功", latestToast());
        String after = String.valueOf(materials(1).get(0).get("file_url"));
        assertNotEquals(before, after);
        assertTrue(after, after.contains("/files/") && after.endsWith("material0.png"));
        // Only the picked row's file_url changes, the second material keeps its seeded path, and
        // the status stays 3.
        assertEquals("/static/banner.png", materials(1).get(1).get("file_url"));
        assertEquals(3, application(1).get("status_id"));
    }

    @Test
    public void economicFormOfApplicationOpensReadOnlyWithItsRows() throws Exception {
        MyAidDetailReadActivity read = openRow(openList(), 3, MyAidDetailReadActivity.class);
        waitUntil("the economy row", () -> read.findViewById(R.id.rlEconomyApply).getVisibility() == View.VISIBLE
                && "张明".equals(text(read, R.id.etName)));
        click(read, R.id.rlEconomyApply);
        MyAidApplyActivity form = next(read, MyAidApplyActivity.class);
        waitUntil("the economic form", () -> "110101199003078515".equals(text(form, R.id.etCode)));
        assertEquals("8000", text(form, R.id.etTotalMoney));
        // In this read-only form the total is shown in a view that is not an EditText.
        assertFalse(form.findViewById(R.id.etTotalMoney) instanceof EditText);
        ListView members = (ListView) form.findViewById(R.id.listViewMember);
        ListView incomes = (ListView) form.findViewById(R.id.listViewEconomy);
        assertEquals(2, members.getCount());
        assertEquals(2, incomes.getCount());

        // The item clicks pass the adapter's second row, opening that member's and that income's
        // detail screens with their values.
        members.performItemClick(members.getAdapter().getView(1, null, members), 1, 1);
        MyAidMemberInfoActivity member = next(form, MyAidMemberInfoActivity.class);
        assertEquals("张小明", text(member, R.id.etName));
        assertEquals("子女", text(member, R.id.etRelation));
        incomes.performItemClick(incomes.getAdapter().getView(1, null, incomes), 1, 1);
        MyAidFamilyEconomyActivity income = next(form, MyAidFamilyEconomyActivity.class);
        assertEquals("王芳", text(income, R.id.etName));
        assertEquals("600", text(income, R.id.etAllin));
    }

    @Test
    public void readyUploadOfPendingApplicationUploadsEveryMaterialAndShowsResult() throws Exception {
        MyAidReadyUploadActivity ready = openRow(openList(), 2, MyAidReadyUploadActivity.class);
        ListView listView = (ListView) ready.findViewById(R.id.listView);
        waitUntil("the materials to upload", () -> listView.getAdapter() != null && listView.getCount() == 3);
        // The call must carry the fish value seeded for the aid agency named by the application's
        // agency_id; hanging up returns to the upload screen.
        tap(ready, R.id.ivVideo);
        BusinessActivity call = next(ready, BusinessActivity.class);
        assertEquals(seed("aid_agency", application(2).get("agency_id"), "fish"),
                call.getIntent().getStringExtra("fish"));
        click(call, R.id.btnHangup);
        // Submit is checked before each pick, so it must stay disabled until all three rows have a
        // file and be enabled only after the third.
        for (int row = 0; row < 3; row++) {
            assertFalse(ready.findViewById(R.id.btnSubmit).isEnabled());
            pickMaterial(ready, row, "material" + row + ".png");
        }
        assertTrue(ready.findViewById(R.id.btnSubmit).isEnabled());
        click(ready, R.id.btnSubmit);
        MyAidReadyResultActivity result = next(ready, MyAidReadyResultActivity.class);
        assertEquals("法律援助申请已提交", text(result, R.id.tvMsg1));
        assertTrue(text(result, R.id.tvMsg2).contains("YZ202405150002"));
        assertEquals(1, application(2).get("status_id"));
        for (int row = 0; row < 3; row++) {
            assertTrue(String.valueOf(materials(2).get(row).get("file_url")).endsWith("material" + row + ".png"));
        }
    }

    @Test
    public void closedApplicationShowsItsVideoLog() throws Exception {
        MyAidDetailReadActivity read = openRow(openList(), 4, MyAidDetailReadActivity.class);
        waitUntil("the application", () -> read.findViewById(R.id.etStatus).isShown());
        click(read, R.id.btnLookVideoLog);
        MyAidVideoLogActivity log = next(read, MyAidVideoLogActivity.class);
        // The log screen's web view must have been given the application's video_record as its
        // data.
        assertEquals(application(4).get("video_record"),
                shadowOf((WebView) log.findViewById(R.id.scrollWebView)).getLastLoadDataWithBaseURL().data);
        click(log, R.id.btn_Submit);
        assertTrue(log.isFinishing());
    }

    /**
     * Both the reason and the ID number are cleared. The ID number is reported first, and the
     * reason only once the ID is filled in, which fixes the order of the checks. The screen stays
     * open and the status stays 3.
     */
    @Test
    public void editFormToastsFirstEmptyRequiredField() throws Exception {
        MyAidDetailEditActivity edit = openRow(openList(), 1, MyAidDetailEditActivity.class);
        waitUntil("the application form", () -> "张明".equals(text(edit, R.id.etName)));
        type(edit, R.id.etContent, "");
        type(edit, R.id.etCode, "");
        click(edit, R.id.btnSubmit);
        assertEquals("请输入身份证号码", latestToast());
        type(edit, R.id.etCode, "110101199003078515");
        click(edit, R.id.btnSubmit);
        assertEquals("请填写申请法律援助事项的主要理由", latestToast());
        assertFalse(edit.isFinishing());
        assertEquals(3, application(1).get("status_id"));
    }

    /**
     * Unlike the advice list test, this waits for the spinner to stop and then starts each refresh
     * explicitly, expecting autoRefresh to accept it each time.
     */
    @Test
    public void listRefreshEndsWhenTheServerRefusesOrCannotBeReached() throws Exception {
        MyAidListActivity list = openList();
        SmartRefreshLayout refresh = (SmartRefreshLayout) list.findViewById(R.id.refreshLayout);
        expireToken();
        assertTrue(refresh.autoRefresh());
        waitUntil("the refused refresh to end", () -> !spinning(refresh));
        assertEquals("请先登录", latestToast());
        server.stop();
        assertTrue(refresh.autoRefresh());
        waitUntil("the failed refresh to end", () -> !spinning(refresh));
    }

    @Test
    public void caseReasonWithoutMaterialsEmptiesTheMaterialList() throws Exception {
        MyAidDetailEditActivity edit = openRow(openList(), 1, MyAidDetailEditActivity.class);
        ListView materials = (ListView) edit.findViewById(R.id.listViewInfo);
        waitUntil("the material list", () -> materials.getCount() > 0);
        // From here on aid_material.php answers with an empty list, so whichever case reason is
        // chosen next brings no materials.
        server.route("/aid_material.php", req -> Reply.ok(new ArrayList<>()));
        click(edit, R.id.etAnyou);
        DrawerLayout drawer = (DrawerLayout) edit.findViewById(R.id.drawerLayout);
        ListView reasons = (ListView) fragmentView(edit, AidSelectAnyouFragment.class).findViewById(R.id.listView);
        // computeScroll is called on each poll to advance the drawer towards its open state while
        // the reasons load.
        waitUntil("the case reasons", () -> {
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.END) && reasons.getAdapter() != null;
        });
        for (int i = 0; i < reasons.getCount(); i++) {
            View row = reasons.getAdapter().getView(i, null, reasons);
            // The reason is found by its name text rather than by position, and its name view is
            // clicked.
            if ("因见义勇为行为主张民事权益".equals(text(row, R.id.tvMainName))) row.findViewById(R.id.tvMainName).performClick();
        }
        waitUntil("the material list to empty", () -> {
            drawer.computeScroll();
            return materials.getCount() == 0;
        });
        // With no materials the list empties and the vid_deliver view is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.vid_deliver).getVisibility());
    }

    @Test
    public void untickingEverySavedMaterialReachesTheServer() throws Exception {
        MyAidDetailEditActivity edit = openRow(openList(), 1, MyAidDetailEditActivity.class);
        ListView materials = (ListView) edit.findViewById(R.id.listViewInfo);
        waitUntil("the material list", () -> materials.getCount() > 0);
        for (int i = 0; i < materials.getCount(); i++) {
            // Each row is built afresh through the adapter, and only boxes that are ticked are
            // clicked, so every saved material ends up unticked.
            CheckBox box = (CheckBox) materials.getAdapter().getView(i, null, materials).findViewById(R.id.cbSelect);
            if (box.isChecked()) box.performClick();
        }
        click(edit, R.id.btnSubmit);
        // The refusal is awaited rather than asserted at once, and the status must stay 3.
        waitUntil("the refusal", () -> "请至少勾选一项案件材料".equals(latestToast()));
        assertEquals(3, application(1).get("status_id"));
    }

    @Test
    public void editScreenRowsDoNothingWhenTheApplicationFailedToLoad() throws Exception {
        MyAidListActivity list = openList();
        // The token is expired after the list has loaded, so only the application's own load is
        // refused; the video log and economy rows must then start no screen.
        expireToken();
        MyAidDetailEditActivity edit = openRow(list, 1, MyAidDetailEditActivity.class);
        waitUntil("the refused load", () -> "请先登录".equals(latestToast()));
        click(edit, R.id.rlVideoLog);
        click(edit, R.id.rlEconomyApply);
        assertNull(shadowOf(edit).getNextStartedActivity());
    }
}
