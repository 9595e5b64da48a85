/*
 * Opens screens that nothing in the running app reaches, either from an intent or from another
 * screen in this class, and checks them against the stub server. One group of tests checks that
 * refused or failed refreshes end and that a destroyed fragment's late answers log no "not
 * attached" message. Another walks each screen and waits until it shows a value read back from the
 * server or the seed rows. The helpers build on ScreenDriver: shows compares as strings, drawerRow
 * and nameRow read list rows, and pickIn drives the case screen's sliding drawer.
 */
package com.alrano.legalaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alrano.legalaid.activity.AidLicenceActivity;
import com.alrano.legalaid.activity.FLYZAidApplyActivity;
import com.alrano.legalaid.activity.FLYZAnYouActivity;
import com.alrano.legalaid.activity.FLYZSelectBranchActivity;
import com.alrano.legalaid.activity.FLYZSelectItemActivity;
import com.alrano.legalaid.activity.FLZXLayerDetailActivity;
import com.alrano.legalaid.activity.FLZXOnlineActivity;
import com.alrano.legalaid.activity.FLZXVideoDetailActivity;
import com.alrano.legalaid.activity.MyYZDetailReadActivity;
import com.alrano.legalaid.activity.MyYZListActivity;
import com.alrano.legalaid.activity.MyYZMemberInfoActivity;
import com.alrano.legalaid.activity.MyYZUploadActivity;
import com.alrano.legalaid.activity.MyZXVideoResetActivity;
import com.alrano.legalaid.activity.ZXListActivity;
import com.alrano.legalaid.fragment.FLYZFragment;
import com.alrano.legalaid.fragment.InfoFragment;
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelMaterial;
import com.alrano.legalaid.model.ModelMemberInfo;
import com.alrano.legalaid.model.ModelMyAid;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.utils.JsonUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import server.Reply;

/**
 * The older version's screens that were pointed at a live twin (a live layout, drawer, result or
 * form screen): nothing in the live app reaches them, so each opens from an intent (the
 * aid fragment in a plain FragmentActivity) or from the old screen that links to it, with user 1
 * logged in and the app started (MainActivity loads the config the forms read), and shows a value
 * the stub server sent.
 */
public class OldScreensTest extends ScreenDriver {

    @Test
    public void oldNewsListsFinishAFailedRefresh() {
        // Stopping the server first makes every request from both screens fail.
        server.stop();
        SmartRefreshLayout list = launch(ZXListActivity.class, new Intent().putExtra("cname", "以案说法")
                .putExtra("cid", "2")).findViewById(R.id.refreshLayout);
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its refresh layout can be looked up on the
        // next line.
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InfoFragment()).commitNow();
        SmartRefreshLayout news = tab.findViewById(R.id.refreshLayout);
        waitUntil("the category list's failed refresh to finish", list::autoRefresh);
        waitUntil("the news tab's failed refresh to finish", news::autoRefresh);
    }

    @Test
    public void oldNewsTabLeftWhileLoadingBuildsNoButtons() {
        // The controller is kept so the host can be paused, stopped and destroyed while the first
        // page is still pending.
        ActivityController<FragmentActivity> screen = Robolectric.buildActivity(FragmentActivity.class).setup();
        screen.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new InfoFragment()).commitNow();
        screen.pause().stop().destroy();
        // The delayed first page, then the header request it starts, are answered after the screen has gone.
        for (int i = 0; i < 2; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            awaitEarlierRequests();
        }
        // A final idle delivers any callbacks still queued from the last answers.
        shadowOf(Looper.getMainLooper()).idle();
        // The test passes only if no log line contains "not attached".
        assertTrue(ShadowLog.getLogs().stream().noneMatch(l -> l.msg.contains("not attached")));
    }

    private static void shows(String what, Object expected, Supplier<Object> actual) {
        // Both sides go through String.valueOf, so a supplier returning null keeps the wait going
        // unless expected is itself the text "null".
        waitUntil(what + " to show " + expected, () -> String.valueOf(expected).equals(String.valueOf(actual.get())));
    }

    /** The first row of the list in the drawer fragment of that class, or null before it loads. */
    private static Object drawerRow(FragmentActivity screen, Class<? extends Fragment> type) {
        View drawer = fragmentView(screen, type);
        // The result is null while the fragment has no view, or its list has no adapter or no
        // rows.
        ListAdapter rows = drawer == null ? null : ((ListView) drawer.findViewById(R.id.listView)).getAdapter();
        return rows == null || rows.isEmpty() ? null : ((ModelItem) rows.getItem(0)).getName();
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachOldScreenOpensAndShowsWhatTheServerSent() throws Exception {
        // launchMain waits for the config and regions, which the forms below read.
        ModelUser user = loginAs("13800000001", "123456");
        launchMain();

        // FLYZFragment names its first group as the server sent it and shows the licence; the
        // group opens FLYZAnYouActivity, whose drawers FLYZSelectItemActivity and
        // FLYZSelectBranchActivity list the server's items and agencies.
        FragmentActivity aidTab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        aidTab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new FLYZFragment()).commitNow();
        Button group1 = (Button) aidTab.findViewById(R.id.btnMJJRQ);
        // The expected name comes from the same /aid_check.php request the fragment makes, with
        // user 1's token, read from data.name1. The supplier returns null while the button is
        // disabled, so the wait covers the time before the check comes back.
        shows("the first aid group", JsonUtils.getNoteJson(JsonUtils.getNoteJson(fetch("/aid_check.php?uid=1&token="
                + user.getToken()), "data"), "name1"), () -> group1.isEnabled() ? group1.getText() : null);
        // The fragment starts AidLicenceActivity by itself once the check arrives; the button is
        // tapped only after that.
        next(aidTab, AidLicenceActivity.class);
        click(aidTab, R.id.btnMJJRQ);
        FLYZAnYouActivity anyou = next(aidTab, FLYZAnYouActivity.class);
        click(anyou, R.id.etItem);
        // Tapping etItem opens the item drawer, whose first row must be the name of
        // aid_matter_type row 1.
        shows("the item drawer", seed("aid_matter_type", 1, "name"), () -> drawerRow(anyou, FLYZSelectItemActivity.class));
        click(anyou, R.id.etBranch);
        shows("the agency drawer", seed("aid_agency", 1, "name"), () -> drawerRow(anyou, FLYZSelectBranchActivity.class));

        FLYZAidApplyActivity apply = launch(FLYZAidApplyActivity.class);
        assertEquals(user.getRealname(), text(apply, R.id.etName));

        FLZXOnlineActivity online = launch(FLZXOnlineActivity.class);
        shows("the help phone", server.store.find("online_help", "area", "").get("phone"), () -> text(online, R.id.tvPhone));

        // FLZXLayerDetailActivity opens FLZXVideoDetailActivity to book the lawyer, and with an
        // advice id MyZXVideoResetActivity to change to that lawyer.
        FLZXLayerDetailActivity lawyer = launch(FLZXLayerDetailActivity.class, new Intent().putExtra("lid", 1));
        shows("the lawyer", seed("lawyers", 1, "name"), () -> text(lawyer, R.id.tvMainName));
        click(lawyer, R.id.btnSubmit);
        FLZXVideoDetailActivity booking = next(lawyer, FLZXVideoDetailActivity.class);
        shows("the booked lawyer", seed("lawyers", 1, "name"), () -> text(booking, R.id.etLayer));
        // With an aid extra, submitting starts the next screen for a result, so it is read from
        // getNextStartedActivityForResult and launched by hand.
        FLZXLayerDetailActivity other = launch(FLZXLayerDetailActivity.class, new Intent().putExtra("lid", 2).putExtra("aid", 1));
        shows("the other lawyer", seed("lawyers", 2, "name"), () -> text(other, R.id.tvMainName));
        click(other, R.id.btnSubmit);
        Intent reset = shadowOf(other).getNextStartedActivityForResult().intent;
        assertEquals(seed("lawyers", 2, "name"), text(launch(MyZXVideoResetActivity.class, reset), R.id.etLayer));

        // MyYZListActivity lists user 1's applications; application 3 opens MyYZDetailReadActivity,
        // whose material button opens MyYZUploadActivity.
        MyYZListActivity mine = launch(MyYZListActivity.class);
        // Returning null while tvall is hidden keeps the wait going until the list has loaded; 4
        // is the number of user 1's applications in the seed.
        shows("the application total", "共4个援助信息", () -> mine.findViewById(R.id.tvall).isShown() ? text(mine, R.id.tvall) : null);
        MyYZDetailReadActivity detail = openRow(mine, aid -> ((ModelMyAid) aid).getId() == 3, MyYZDetailReadActivity.class);
        shows("the application", seed("applications", 3, "main_reason"), () -> text(detail, R.id.etContent));
        click(detail, R.id.btnStartMateria);
        ListAdapter material = ((ListView) next(detail, MyYZUploadActivity.class).findViewById(R.id.listView)).getAdapter();
        // The upload screen's first material must match the first entry of application 3's
        // material list in the seed.
        assertEquals(((List<Map<String, Object>>) seed("applications", 3, "material")).get(0).get("name"),
                ((ModelMaterial) material.getItem(0)).getName());

        // The family_member field of economies row 1 holds a JSON list, and its first member is
        // passed in as the object extra.
        ModelMemberInfo member = JsonUtils.stringToList((String) seed("economies", 1, "family_member"),
                ModelMemberInfo.class).get(0);
        MyYZMemberInfoActivity memberInfo = launch(MyYZMemberInfoActivity.class, new Intent().putExtra("object", member));
        assertEquals(member.getFname(), text(memberInfo, R.id.etName));
    }

    @Test
    public void oldApplyFormWithNoSavedDraftIsSentOnFirstUse() throws Exception {
        loginAs("13800000001", "123456");
        launchMain();
        // The form is submitted with no saved draft; submitFirstForm waits for the server's toast.
        submitFirstForm(launch(FLYZAidApplyActivity.class));
    }

    /** The name view of the row showing name in the list, or null. */
    private static View nameRow(ListView list, String name) {
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // Each row is built fresh through getView, so rows not yet laid out are still found;
            // the name's text view is returned so the caller can click it.
            TextView t = list.getAdapter().getView(i, null, list).findViewById(R.id.tvMainName);
            if (name.contentEquals(t.getText())) return t;
        }
        return null;
    }

    /** On the old case screen, taps field, then the drawer rows named level by level; the drawer's list once it has closed. */
    private static ListView pickIn(FLYZAnYouActivity screen, int field, String... names) {
        click(screen, field);
        DrawerLayout drawer = screen.findViewById(R.id.drawerLayout);
        FrameLayout frame = screen.findViewById(R.id.main_frame_layout);
        // computeScroll is called by hand to advance the drawer's slide on each round of the wait.
        waitUntil("the drawer to open", () -> { drawer.computeScroll(); return drawer.isDrawerOpen(GravityCompat.END); });
        // The frame's last child is the view of the drawer fragment added most recently.
        ListView list = frame.getChildAt(frame.getChildCount() - 1).findViewById(R.id.listView);
        for (String name : names) {
            // Each level's rows load only after the previous row is tapped, so every name is
            // waited for before it is clicked.
            waitUntil("the row " + name, () -> nameRow(list, name) != null);
            nameRow(list, name).performClick();
        }
        waitUntil("the drawer to close", () -> { drawer.computeScroll(); return !drawer.isDrawerVisible(GravityCompat.END); });
        return list;
    }

    @Test
    public void oldCaseScreenEmptiesItsMaterialsAndReopensAgenciesAtTheTop() throws Exception {
        FLYZAnYouActivity anyou = launch(FLYZAnYouActivity.class);
        ListView agencies = pickIn(anyou, R.id.etBranch, "北京市法律援助中心", "东城区受理点");
        // After a two-level pick, the list holds the top-level agency row again.
        assertTrue(nameRow(agencies, "北京市法律援助中心") != null);
        pickIn(anyou, R.id.etAnyou, "请求给付赡养费、抚养费、扶养费", "请求给付抚养费");
        ListView materials = anyou.findViewById(R.id.listViewInfo);
        // The chosen case brings four materials.
        waitUntil("the case's materials", () -> materials.getAdapter() != null && materials.getAdapter().getCount() == 4);
        // Tapping the fourth material row puts that row in a state the emptying below has to
        // clear.
        materials.getAdapter().getView(3, null, materials).performClick();
        // The next case's material request returns an empty list.
        server.route("/aid_material.php", req -> Reply.ok(new ArrayList<>()));
        pickIn(anyou, R.id.etAnyou, "因见义勇为行为主张民事权益");
        awaitEarlierRequests();
        // After the new case's empty answer has arrived, the material list must have no rows left.
        assertEquals(0, materials.getAdapter().getCount());
    }

    @Test
    public void oldListRefreshEndsWhenTheServerRefusesOrCannotBeReached() throws Exception {
        loginAs("13800000001", "123456");
        MyYZListActivity mine = launch(MyYZListActivity.class);
        // The list becomes visible only after the first load, so the refresh below starts from an
        // idle layout.
        waitUntil("the applications", () -> mine.findViewById(R.id.listView).isShown());
        SmartRefreshLayout refresh = (SmartRefreshLayout) mine.findViewById(R.id.refreshLayout);
        expireToken();
        // true here shows the layout was idle and a new refresh has started.
        assertTrue(refresh.autoRefresh());
        // The spinner's header is hidden once the refused refresh has ended.
        waitUntil("the refused refresh to end", () -> !spinning(refresh));
        server.stop();
        // The server is down, so this refresh fails to connect and must still end.
        assertTrue(refresh.autoRefresh());
        waitUntil("the failed refresh to end", () -> !spinning(refresh));
    }
}
