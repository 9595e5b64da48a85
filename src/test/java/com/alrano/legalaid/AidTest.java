/*
 * Runs the legal aid application through its screens against the stub server. Most tests start
 * from openAidTab, which logs in and holds the licence screen through its countdown before the
 * group buttons open. The pickers open a drawer whose newest list is walked level by level by
 * name. Because Robolectric draws no frames, every wait on the drawer also runs its scroll step.
 * Results are checked both on screen and in the stub server's tables, reading each table's last
 * row for the row just written. Further tests cover validation toasts, no-match, empty prefill,
 * large and decimal income sums, recycled picker rows and a material's view button.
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
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alrano.legalaid.activity.AidAnYouActivity;
import com.alrano.legalaid.activity.AidApplyActivity;
import com.alrano.legalaid.activity.AidEconomyApplyActivity;
import com.alrano.legalaid.activity.AidEconomyFamilyActivity;
import com.alrano.legalaid.activity.AidEconomyMemberActivity;
import com.alrano.legalaid.activity.AidLicenceActivity;
import com.alrano.legalaid.activity.AidNoMatchActivity;
import com.alrano.legalaid.activity.AidResultActivity;
import com.alrano.legalaid.activity.AidUploadActivity;
import com.alrano.legalaid.activity.MainActivity;
import com.alrano.legalaid.common.AppContext;
import com.alrano.legalaid.model.ModelResponseAid;
import com.alrano.legalaid.utils.JsonUtils;
import com.alrano.legalaid.video.BusinessActivity;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Reply;

/**
 * Applying for legal aid from the aid tab against the stub server: the licence, the
 * case and agency pickers with the material checklist, the application form, the material upload
 * and the result; and the economic-hardship form (type 3) that leads on to it or ends on the
 * no-match screen. Seed user 1 (13800000001) has an economic form; user 2 (13800000002) has none.
 */
public class AidTest extends ScreenDriver {

    /** Logged in: the home screen's 法律援助 button, the licence held for forcetime, then the tab's groups. */
    private MainActivity openAidTab(String mobile) throws Exception {
        // The aid tab asks for a login first, so the user is stored before the home screen opens.
        loginAs(mobile, "123456");
        MainActivity main = launchMain();
        click(main, R.id.btn_home_flyz);
        AidLicenceActivity licence = next(main, AidLicenceActivity.class);
        WebView page = licence.findViewById(R.id.scrollWebView);
        assertEquals(server.url() + "/aid_tip.html", shadowOf(page).getLastLoadedUrl());
        // Robolectric loads no page, so the finished-page callback is called by hand; that is what
        // starts the countdown.
        shadowOf(page).getWebViewClient().onPageFinished(page, server.url() + "/aid_tip.html");
        long forcetime = AppContext.getInstance().getModelConfig().getForcetime();
        // forcetime is in seconds; idling half a second short of it, for example 4500 ms when
        // forcetime is 5, leaves the button still counting down and disabled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(forcetime * 1000 - 500));
        assertTrue(text(licence, R.id.btn_Submit).endsWith("秒..."));
        assertFalse(licence.findViewById(R.id.btn_Submit).isEnabled());
        // A further second takes the clock past forcetime, say to 5500 ms, so the countdown has
        // ended.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(licence.findViewById(R.id.btn_Submit).isEnabled());
        assertEquals("确定", text(licence, R.id.btn_Submit));
        click(licence, R.id.btn_Submit);
        assertTrue(licence.isFinishing());
        // The group buttons turn on once their data has loaded; the test waits for the last one.
        waitUntil("the group buttons", () -> main.findViewById(R.id.btnOther).isEnabled());
        assertEquals("免经济困难审查人群", text(main, R.id.btnMJJRQ));
        return main;
    }

    /** The position of the row showing name in the drawer's list, or -1. */
    private static int row(ListView list, String name) {
        // The adapter is checked on every pass, so a list with no adapter yet gives -1 and
        // waitUntil simply polls again.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // A null convertView builds a fresh row each time, so no recycled row can carry
            // another row's text.
            View v = list.getAdapter().getView(i, null, list);
            // Drawer rows use one of two layouts; one has tvMainName, the other tvAreaItemName.
            TextView t = v.findViewById(R.id.tvMainName) != null ? v.findViewById(R.id.tvMainName)
                    : (TextView) v.findViewById(R.id.tvAreaItemName);
            if (name.equals(t.getText().toString())) return i;
        }
        return -1;
    }

    /** Robolectric draws no frames: runs the drawer's computeScroll as a drawn frame would, so its slide moves on with the clock. */
    private static boolean drawFrame(DrawerLayout drawer) {
        drawer.computeScroll();
        // Always true, so it can run ahead of a condition inside && without changing the result.
        return true;
    }

    /** Taps a field that opens a drawer picker, taps the rows named level by level, and waits for the drawer to close. */
    private static void pick(Activity screen, int field, String... names) {
        click(screen, field);
        FrameLayout frame = screen.findViewById(R.id.main_frame_layout);
        DrawerLayout drawer = screen.findViewById(R.id.drawerLayout);
        // The drawer counts as open only once it has slid fully open and a list has been added to
        // the frame.
        waitUntil("the drawer to open", () -> drawFrame(drawer) && drawer.isDrawerOpen(GravityCompat.END) && frame.getChildCount() > 0);
        // The newest list in the frame is the one just opened; it is found once, and each level's
        // rows are awaited in that same list.
        ListView list = frame.getChildAt(frame.getChildCount() - 1).findViewById(R.id.listView);
        for (String name : names) {
            // Each level's rows may arrive from the server, so every name is awaited before it is
            // clicked.
            waitUntil("the row " + name, () -> row(list, name) >= 0);
            int i = row(list, name);
            View v = list.getAdapter().getView(i, null, list);
            // Rows with tvMainName take the tap on that text view; the other rows go through the
            // list's item click.
            if (v.findViewById(R.id.tvMainName) != null) {
                v.findViewById(R.id.tvMainName).performClick();
            } else {
                list.performItemClick(v, i, i);
            }
        }
        // Waiting for the drawer to be fully hidden lets the next pick open it from a closed
        // state.
        waitUntil("the drawer to close", () -> drawFrame(drawer) && !drawer.isDrawerVisible(GravityCompat.END));
    }

    /** Ticks the material rows with these names in AnYou's checklist. */
    private static void tick(AidAnYouActivity anyou, String... names) {
        ListView list = anyou.findViewById(R.id.listViewInfo);
        for (String name : names) {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                View box = list.getAdapter().getView(i, null, list);
                // Each checklist row is itself a TextView; every row with a matching name is
                // clicked, not only the first.
                if (name.equals(((TextView) box).getText().toString())) box.performClick();
            }
        }
    }

    /** Matter, case (two levels) and agency picked; the case's materials listed. */
    private static void chooseCase(AidAnYouActivity anyou) {
        pick(anyou, R.id.etItem, "代理");
        // The case is picked over two levels: the group, then the case inside it.
        pick(anyou, R.id.etAnyou, "请求给付赡养费、抚养费、扶养费", "请求给付抚养费");
        ListView materials = anyou.findViewById(R.id.listViewInfo);
        // Picking the case loads its four materials, and they must be listed before the agency is
        // picked.
        waitUntil("the case's materials", () -> materials.getAdapter() != null && materials.getAdapter().getCount() == 4);
        pick(anyou, R.id.etBranch, "北京市法律援助中心", "东城区受理点");
        assertEquals("代理", text(anyou, R.id.etItem));
        assertEquals("请求给付抚养费", text(anyou, R.id.etAnyou));
        assertEquals("东城区受理点", text(anyou, R.id.etBranch));
    }

    private Map<String, Object> lastRow(String table) {
        List<Map<String, Object>> rows = server.store.table(table);
        return rows.get(rows.size() - 1);
    }

    @Test
    public void loggedInUserAppliesThroughEveryScreenAndSeesTheResult() throws Exception {
        MainActivity main = openAidTab("13800000001");
        // Counted before the form is sent, to prove exactly one application row is added.
        int before = server.store.table("applications").size();
        click(main, R.id.btnMJJRQ);
        AidAnYouActivity anyou = next(main, AidAnYouActivity.class);
        chooseCase(anyou);
        // Two of the four materials are ticked; the upload screen later lists just these two.
        tick(anyou, "申请人身份证明（身份证或户口簿）", "亲属关系证明");
        click(anyou, R.id.btnSubmit);

        AidApplyActivity apply = next(anyou, AidApplyActivity.class);
        // Name and ID number are prefilled from user 1.
        assertEquals("张明", text(apply, R.id.etName));
        assertEquals("110101199003078515", text(apply, R.id.etCode));
        pick(apply, R.id.etRegion, "中国");
        pick(apply, R.id.etHeath, "健康");
        pick(apply, R.id.etCultural, "高中或中专");
        pick(apply, R.id.etHousehold, "北京市", "北京市", "朝阳区");
        type(apply, R.id.etHouseholdDetail, "朝阳路1号");
        pick(apply, R.id.etOffenAddressSel, "北京市", "北京市", "东城区");
        type(apply, R.id.etOffenAddress, "东四大街2号");
        pick(apply, R.id.etPostAddressSel, "北京市", "北京市", "东城区");
        type(apply, R.id.etPostAddress, "东四大街2号");
        type(apply, R.id.etContent, "前夫拒付孩子抚养费，申请法律援助。");
        // The household field joins the three picked levels with no separator.
        assertEquals("北京市北京市朝阳区", text(apply, R.id.etHousehold));
        click(apply, R.id.btnSubmit);

        AidUploadActivity upload = next(apply, AidUploadActivity.class);
        assertEquals("请求给付抚养费", text(upload, R.id.tvAnyouTitle));
        assertEquals(2, ((ListView) upload.findViewById(R.id.listView)).getAdapter().getCount());
        // This map is the stored row itself; the later checks on status_id and material read the
        // same object, so they see the server's updates after upload.
        Map<String, Object> stored = lastRow("applications");
        assertEquals(before + 1, server.store.table("applications").size());
        assertEquals("1", String.valueOf(stored.get("uid")));
        assertEquals(110105, stored.get("huji_district"));
        // status_id is 0 right after the form is sent and 1 once the materials are uploaded.
        assertEquals(0, stored.get("status_id"));
        tap(upload, R.id.ivVideo);
        BusinessActivity call = next(upload, BusinessActivity.class);
        // The video button on the upload screen calls the number stored for the seeded agency.
        assertEquals(seed("aid_agency", 1, "fish"), call.getIntent().getStringExtra("fish"));
        click(call, R.id.btnHangup);
        for (int row = 0; row < 2; row++) {
            // Submit stays off until every listed material has a file; after both rows it turns
            // on.
            assertFalse(upload.findViewById(R.id.btnSubmit).isEnabled());
            pickMaterial(upload, row, "aid" + row + ".png");
        }
        assertTrue(upload.findViewById(R.id.btnSubmit).isEnabled());
        click(upload, R.id.btnSubmit);

        AidResultActivity result = next(upload, AidResultActivity.class);
        assertEquals("材料上传成功", latestToast());
        assertEquals("法律援助申请已提交", text(result, R.id.tvMsg1));
        assertTrue(text(result, R.id.tvMsg2).contains(String.valueOf(stored.get("number"))));
        assertEquals(1, stored.get("status_id"));
        @SuppressWarnings("unchecked")
        List<Map<String, Object>> files = (List<Map<String, Object>>) stored.get("material");
        assertEquals(2, files.size());
        for (int row = 0; row < 2; row++) {
            // Each stored file URL ends in the name picked for its row, in row order.
            assertTrue(String.valueOf(files.get(row).get("file_url")).endsWith("aid" + row + ".png"));
        }
        click(result, R.id.btnSubmit);
        // Closing the result screen closes the whole chain opened from the aid tab, but not the
        // home screen.
        assertTrue(result.isFinishing() && upload.isFinishing() && apply.isFinishing() && anyou.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void economicFormWithMembersAndIncomeLeadsOnToTheApplication() throws Exception {
        // User 2 has no saved economic form, so only the name is prefilled.
        MainActivity main = openAidTab("13800000002");
        click(main, R.id.btnOther);
        AidEconomyApplyActivity form = next(main, AidEconomyApplyActivity.class);
        waitUntil("the prefill", () -> "李芳".equals(text(form, R.id.etName)));

        click(form, R.id.btnAddFamily);
        AidEconomyMemberActivity member = next(form, AidEconomyMemberActivity.class);
        type(member, R.id.etName, "王强");
        pick(member, R.id.etSex, "男");
        pick(member, R.id.etRelation, "配偶");
        click(member, R.id.btnSubmit);
        // Hands the member screen's result back, so the form's member list gains one row.
        returnResult(member, form);

        click(form, R.id.btnAddEconomy);
        AidEconomyFamilyActivity income = next(form, AidEconomyFamilyActivity.class);
        type(income, R.id.etName, "李芳");
        pick(income, R.id.etRelation, "本人");
        type(income, R.id.etGongzi, "2000");
        type(income, R.id.etZhuanyi, "400");
        // The total income is worked out as the fields are typed: 2000 wages plus 400 transfers
        // gives 2400.
        assertEquals("2400", text(income, R.id.etAllin));
        click(income, R.id.btnSubmit);
        returnResult(income, form);
        assertEquals(1, ((ListView) form.findViewById(R.id.listViewMember)).getAdapter().getCount());
        assertEquals(1, ((ListView) form.findViewById(R.id.listViewEconomy)).getAdapter().getCount());

        type(form, R.id.etTotalMoney, "3000");
        type(form, R.id.etContent, "无重大支出");
        click(form, R.id.btnSubmit);
        AidAnYouActivity anyou = next(form, AidAnYouActivity.class);
        Map<String, Object> economy = lastRow("economies");
        assertEquals("2", String.valueOf(economy.get("uid")));
        // A passing form is stored with check_status 1 and leads on to the case picker.
        assertEquals(1, economy.get("check_status"));
        // The case picker receives type 3 and the id of the economic form just stored.
        assertEquals("3", anyou.getIntent().getStringExtra("typeid"));
        assertEquals(String.valueOf(economy.get("id")), anyou.getIntent().getStringExtra("eid"));
        pick(anyou, R.id.etAnyou, "劳动争议", "追索劳动报酬");
        // The second-level case chosen shows its id under the case.
        assertEquals("3011", text(anyou, R.id.tvSecondAnyouID));
    }

    @Test
    public void economicFormFailingTheRuleEndsOnNoMatch() throws Exception {
        MainActivity main = openAidTab("13800000001");
        click(main, R.id.btnOther);
        AidEconomyApplyActivity form = next(main, AidEconomyApplyActivity.class);
        // User 1's saved form prefills a deposit total of 8000 and two income rows.
        waitUntil("the prefill", () -> "8000".equals(text(form, R.id.etTotalMoney)));
        assertEquals(2, ((ListView) form.findViewById(R.id.listViewEconomy)).getAdapter().getCount());
        // 60000 in deposits fails the hardship rule checked on submit.
        type(form, R.id.etTotalMoney, "60000");
        int before = server.store.table("economies").size();
        click(form, R.id.btnSubmit);
        AidNoMatchActivity noMatch = next(form, AidNoMatchActivity.class);
        assertEquals("经审查，您暂不符合法律援助经济困难标准", text(noMatch, R.id.tvMsg1));
        assertTrue(text(noMatch, R.id.tvMsg2).startsWith("家庭现金存款60000元"));
        // The failing form is still stored, with check_status 0.
        assertEquals(before + 1, server.store.table("economies").size());
        assertEquals(0, lastRow("economies").get("check_status"));
    }

    @Test
    public void anYouRefusesToGoOnWithNoMaterialTicked() throws Exception {
        MainActivity main = openAidTab("13800000001");
        click(main, R.id.btnMJJRQ);
        AidAnYouActivity anyou = next(main, AidAnYouActivity.class);
        click(anyou, R.id.btnSubmit);
        // With nothing chosen the first check to fail is the matter, before the materials.
        assertEquals("请选择援助事项", latestToast());
        chooseCase(anyou);
        click(anyou, R.id.btnSubmit);
        assertEquals("请至少勾选一项案件材料", latestToast());
        // Neither refusal may start the next screen.
        assertNull(shadowOf(anyou).getNextStartedActivity());
    }

    @Test
    public void applyToastsTheFirstEmptyRequiredFieldAndSendsNothing() throws Exception {
        MainActivity main = openAidTab("13800000001");
        click(main, R.id.btnMJJRQ);
        AidAnYouActivity anyou = next(main, AidAnYouActivity.class);
        chooseCase(anyou);
        tick(anyou, "申请人身份证明（身份证或户口簿）");
        click(anyou, R.id.btnSubmit);
        AidApplyActivity apply = next(anyou, AidApplyActivity.class);
        int before = server.store.table("applications").size();

        // Clearing the prefilled name makes the name the first empty required field.
        type(apply, R.id.etName, "");
        click(apply, R.id.btnSubmit);
        assertEquals("请输入姓名", latestToast());
        type(apply, R.id.etName, "张明");
        click(apply, R.id.btnSubmit);
        assertEquals("请选择国籍/地区", latestToast());
        pick(apply, R.id.etRegion, "中国");
        pick(apply, R.id.etHeath, "健康");
        pick(apply, R.id.etCultural, "初中");
        pick(apply, R.id.etHousehold, "北京市", "北京市", "朝阳区");
        click(apply, R.id.btnSubmit);
        // Household district picked but its detail address empty gives that field's toast, so
        // fields are checked in form order.
        assertEquals("请填写户籍所在地详细地址", latestToast());
        // Lets any request already sent finish before the count is compared.
        awaitEarlierRequests();
        assertEquals(before, server.store.table("applications").size());
        assertNull(shadowOf(apply).getNextStartedActivity());
    }

    @Test
    public void notLoggedInTheAidTabOpensLoginThenTheLicence() throws Exception {
        MainActivity main = launchMain();
        click(main, R.id.btn_home_flyz);
        // Logged out, the aid tab shows its group buttons disabled.
        assertFalse(main.findViewById(R.id.btnMJJRQ).isEnabled());
        // After logging in on screen, the licence opens and the buttons turn on once their data
        // loads.
        logInOnScreen(main, "13800000001", "123456");
        next(main, AidLicenceActivity.class);
        waitUntil("the group buttons", () -> main.findViewById(R.id.btnMJJRQ).isEnabled());
    }

    @Test
    public void anotherCaseWithNoMaterialsEmptiesTheTickedRowsAndTheAgencyDrawerStartsOver() throws Exception {
        MainActivity main = openAidTab("13800000001");
        click(main, R.id.btnMJJRQ);
        AidAnYouActivity anyou = next(main, AidAnYouActivity.class);
        chooseCase(anyou);
        FrameLayout frame = anyou.findViewById(R.id.main_frame_layout);
        // After the two-level agency pick, the frame's first list again holds the top level, so
        // the next agency pick starts from the start.
        assertTrue(row(frame.getChildAt(0).findViewById(R.id.listView), "北京市法律援助中心") >= 0);
        tick(anyou, "亲属关系证明");
        // The next case's materials come back empty.
        server.route("/aid_material.php", req -> Reply.ok(new ArrayList<>()));
        pick(anyou, R.id.etAnyou, "因见义勇为行为主张民事权益");
        awaitEarlierRequests();
        // The earlier ticked material must not stay listed once the new case has none.
        assertEquals(0, ((ListView) anyou.findViewById(R.id.listViewInfo)).getAdapter().getCount());
    }

    @Test
    public void applyFormWithNoSavedFormIsSentOnFirstUse() throws Exception {
        loginAs("13800000001", "123456");
        launchMain();
        // Opened directly with no extras and no saved form; submitFirstForm does the sending and
        // the checks.
        submitFirstForm(launch(AidApplyActivity.class));
    }

    @Test
    public void economicPrefillWithEmptyFieldsLeavesThemEmpty() throws Exception {
        Map<String, Object> first = new LinkedHashMap<>();
        // Only the two family lists are sent, each an empty JSON array; every other field is
        // missing from the reply.
        first.put("family_member", "[]");
        first.put("family_economic", "[]");
        server.route("/eco_apply_info.php", req -> Reply.ok(first));
        loginAs("13800000002", "123456");
        launchMain();
        AidEconomyApplyActivity form = launch(AidEconomyApplyActivity.class, new Intent().putExtra("typeid", "3"));
        // The house number shows 0 while the missing text fields below stay empty rather than
        // showing placeholder text.
        waitUntil("the prefill", () -> "0".equals(text(form, R.id.etHouseNumber)));
        for (int id : new int[]{R.id.etName, R.id.etCode, R.id.etHouseArea, R.id.etTotalMoney, R.id.etContent}) {
            assertEquals("", text(form, id));
        }
    }

    @Test
    public void incomeWithDecimalsOrLongAmountsIsSummed() throws Exception {
        launchMain();
        AidEconomyFamilyActivity income = launch(AidEconomyFamilyActivity.class);
        type(income, R.id.etGongzi, "1500.5");
        type(income, R.id.etZhuanyi, "400");
        // 3000000000 is over Integer.MAX_VALUE (2147483647), so the sum must be taken without int;
        // 1500.5 + 400 + 3000000000 gives 3000001900.5, keeping the fraction.
        type(income, R.id.etCaichan, "3000000000");
        assertEquals("3000001900.5", text(income, R.id.etAllin));
    }

    @Test
    public void scrolledPickerListsKeepEachRowsLayout() throws Exception {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (int i = 1; i <= 40; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", String.valueOf(i));
            m.put("name", "第" + i + "项");
            // Every third row (3, 6, ... 39) gets one child, so 13 of the 40 rows are parents.
            m.put("child", i % 3 == 0 ? List.of(Map.of("id", "100" + i, "name", "下级", "child", List.of())) : List.of());
            rows.add(m);
        }
        server.route("/aid_matter_type.php", req -> Reply.ok(rows));
        server.route("/aid_case_type.php", req -> Reply.ok(rows));
        AidAnYouActivity anyou = launch(AidAnYouActivity.class);
        // Parent rows are drawn in the theme colour; the others must not be.
        int parent = anyou.getResources().getColor(R.color.theme);
        for (int field : new int[]{R.id.etItem, R.id.etAnyou}) {
            click(anyou, field);
            FrameLayout frame = anyou.findViewById(R.id.main_frame_layout);
            waitUntil("the list", () -> frame.getChildCount() == 1
                    && ((ListView) frame.getChildAt(0).findViewById(R.id.listView)).getChildCount() > 0);
            ListView list = frame.getChildAt(0).findViewById(R.id.listView);
            for (int step = 0; step < 5; step++) {
                // Scrolling a third of the list's height at a time, five times, makes the list
                // reuse row views for new positions.
                list.scrollListBy(list.getHeight() / 3);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < list.getChildCount(); i++) {
                    // n is the 1-based row number: with row 5 first visible, child 0 is row 6, a
                    // parent.
                    int n = list.getFirstVisiblePosition() + i + 1;
                    TextView name = list.getChildAt(i).findViewById(R.id.tvMainName);
                    // A reused row must take the colour of the row it now shows, not keep its
                    // previous one.
                    assertEquals(name.getText().toString(), n % 3 == 0, name.getCurrentTextColor() == parent);
                }
            }
        }
    }

    @Test
    public void aPickedMaterialShowsItsViewButton() throws Exception {
        ModelResponseAid aid = JsonUtils.stringToObject("{\"id\":1,\"case_reason\":\"请求给付抚养费\",\"material\":"
                + "[{\"id\":1,\"name\":\"申请人身份证明\",\"file_url\":\"\"}]}", ModelResponseAid.class);
        AidUploadActivity upload = launch(AidUploadActivity.class, new Intent().putExtra("msgObject", aid));
        ListView list = upload.findViewById(R.id.listView);
        waitUntil("the material row", () -> list.getChildCount() == 1);
        // Without a file the view button stays INVISIBLE, still taking its place in the row.
        assertEquals(View.INVISIBLE, list.getChildAt(0).findViewById(R.id.btnLook).getVisibility());
        pickMaterial(upload, 0, "aid0.png");
        // After a file is picked the same row shows the button.
        waitUntil("the view button", () -> list.getChildAt(0).findViewById(R.id.btnLook).getVisibility() == View.VISIBLE);
    }
}
