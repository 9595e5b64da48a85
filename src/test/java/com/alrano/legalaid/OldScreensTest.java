package com.alrano.legalaid;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.alrano.legalaid.activity.AidLicenceActivity;
import com.alrano.legalaid.activity.FLYZAidApplyActivity;
import com.alrano.legalaid.activity.FLYZAnYouActivity;
import com.alrano.legalaid.activity.FLYZSelectBranchActivity;
import com.alrano.legalaid.activity.FLYZSelectItemActivity;
import com.alrano.legalaid.activity.FLZXLayerDetailActivity;
import com.alrano.legalaid.activity.FLZXOnlineActivity;
import com.alrano.legalaid.activity.FLZXVideoDetailActivity;
import com.alrano.legalaid.activity.MainActivity;
import com.alrano.legalaid.activity.MyYZDetailReadActivity;
import com.alrano.legalaid.activity.MyYZListActivity;
import com.alrano.legalaid.activity.MyYZMemberInfoActivity;
import com.alrano.legalaid.activity.MyYZUploadActivity;
import com.alrano.legalaid.activity.MyZXVideoResetActivity;
import com.alrano.legalaid.activity.ZXDetailActivity;
import com.alrano.legalaid.activity.ZXListActivity;
import com.alrano.legalaid.fragment.FLYZFragment;
import com.alrano.legalaid.fragment.InfoFragment;
import com.alrano.legalaid.model.ModelItem;
import com.alrano.legalaid.model.ModelMaterial;
import com.alrano.legalaid.model.ModelMemberInfo;
import com.alrano.legalaid.model.ModelMyAid;
import com.alrano.legalaid.model.ModelNews;
import com.alrano.legalaid.model.ModelUser;
import com.alrano.legalaid.utils.JsonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The older version's screens (issue 10): nothing in the live app reaches them, so each opens
 * from an intent (the fragments in a plain FragmentActivity) with user 1 logged in and the app
 * started (MainActivity loads the config the forms read), and shows a value the stub server sent;
 * where an old screen opens another, the test follows that link.
 */
public class OldScreensTest extends ScreenDriver {

    private Object seed(String table, Object id, String key) {
        return server.store.find(table, "id", id).get(key);
    }

    private static void shows(String what, String expected, Supplier<Object> actual) {
        waitUntil(what + " to show " + expected, () -> expected.equals(String.valueOf(actual.get())));
    }

    private static FragmentActivity host(Fragment fragment) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    /** The first row of the list in the drawer fragment of that class, or null before it loads. */
    private static Object drawerRow(FragmentActivity screen, Class<? extends Fragment> type) {
        View drawer = fragmentView(screen, type);
        ListAdapter rows = drawer == null ? null : ((ListView) drawer.findViewById(R.id.listView)).getAdapter();
        return rows == null || rows.isEmpty() ? null : ((ModelItem) rows.getItem(0)).getName();
    }

    private static Object listRow(Activity screen, int row) {
        ListAdapter rows = ((ListView) screen.findViewById(R.id.listView)).getAdapter();
        return rows == null || rows.getCount() <= row ? null : rows.getItem(row);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void eachOldScreenOpensAndShowsWhatTheServerSent() throws Exception {
        ModelUser user = loginAs("13800000001", "123456");
        launchMain();

        // FLYZFragment: the aid check names and opens the groups, then the licence shows; the
        // first group opens FLYZAnYouActivity, whose drawers list the server's items and agencies.
        FragmentActivity aidTab = host(new FLYZFragment());
        Button group1 = (Button) aidTab.findViewById(R.id.btnMJJRQ);
        String name1 = JsonUtils.getNoteJson(JsonUtils.getNoteJson(fetch("/aid_check.php?uid=1&token="
                + user.getToken()), "data"), "name1");
        waitUntil("the first aid group open", group1::isEnabled);
        assertEquals(name1, group1.getText().toString());
        next(aidTab, AidLicenceActivity.class);
        click(aidTab, R.id.btnMJJRQ);
        FLYZAnYouActivity anyou = next(aidTab, FLYZAnYouActivity.class);
        click(anyou, R.id.etItem);
        shows("the item drawer", (String) seed("aid_matter_type", 1, "name"), () -> drawerRow(anyou, FLYZSelectItemActivity.class));
        click(anyou, R.id.etBranch);
        shows("the agency drawer", (String) seed("aid_agency", 1, "name"), () -> drawerRow(anyou, FLYZSelectBranchActivity.class));

        // FLYZAidApplyActivity fills the applicant from the user the server logged in.
        FLYZAidApplyActivity apply = launch(FLYZAidApplyActivity.class);
        assertEquals(user.getRealname(), text(apply, R.id.etName));

        // FLZXOnlineActivity: the help phone of the default area.
        FLZXOnlineActivity online = launch(FLZXOnlineActivity.class);
        shows("the help phone", (String) server.store.find("online_help", "area", "").get("phone"),
                () -> text(online, R.id.tvPhone));

        // FLZXLayerDetailActivity: a lawyer's detail; consulting opens FLZXVideoDetailActivity, and
        // with an advice id it opens MyZXVideoResetActivity to change the lawyer.
        FLZXLayerDetailActivity lawyer = launch(FLZXLayerDetailActivity.class,
                new Intent().putExtra("lid", 1));
        String lawyer1 = (String) seed("lawyers", 1, "name");
        shows("the lawyer", lawyer1, () -> text(lawyer, R.id.tvMainName));
        click(lawyer, R.id.btnSubmit);
        FLZXVideoDetailActivity booking = next(lawyer, FLZXVideoDetailActivity.class);
        shows("the booking form", lawyer1, () -> text(booking, R.id.etLayer));
        assertEquals(user.getRealname(), text(booking, R.id.etName));

        FLZXLayerDetailActivity other = launch(FLZXLayerDetailActivity.class,
                new Intent().putExtra("lid", 2).putExtra("aid", 1));
        String lawyer2 = (String) seed("lawyers", 2, "name");
        shows("the other lawyer", lawyer2, () -> text(other, R.id.tvMainName));
        click(other, R.id.btnSubmit);
        Intent reset = shadowOf(other).getNextStartedActivityForResult().intent;
        assertEquals(MyZXVideoResetActivity.class.getName(), reset.getComponent().getClassName());
        assertEquals(lawyer2, text(launch(MyZXVideoResetActivity.class, reset), R.id.etLayer));

        // InfoFragment: the news list and the category buttons; a category opens ZXListActivity,
        // and a row there opens ZXDetailActivity with the article's content.
        FragmentActivity infoTab = host(new InfoFragment());
        RecyclerView news = (RecyclerView) infoTab.findViewById(R.id.recyclerView);
        shows("the news list", "11", () -> news.getAdapter().getItemCount());
        ViewGroup nav = (ViewGroup) infoTab.findViewById(R.id.llNav);
        shows("the first category", (String) server.store.table("news_cats").get(0).get("name"),
                () -> nav.getChildCount() == 0 ? null : ((Button) ((ViewGroup) nav.getChildAt(0)).getChildAt(0)).getText());
        ((ViewGroup) nav.getChildAt(0)).getChildAt(0).performClick();
        ZXListActivity category = next(infoTab, ZXListActivity.class);
        shows("the category's newest article", (String) seed("news", 1, "title"),
                () -> listRow(category, 0) == null ? null : ((ModelNews) listRow(category, 0)).getTitle());
        ZXDetailActivity article = openRow(category, first -> true, ZXDetailActivity.class);
        WebView page = (WebView) article.findViewById(R.id.webview);
        shows("the article", (String) seed("news", 1, "content"),
                () -> shadowOf(page).getLastLoadDataWithBaseURL() == null ? null
                        : shadowOf(page).getLastLoadDataWithBaseURL().data);
        assertEquals("收藏文章", text(article, R.id.tvFav));

        // MyYZListActivity: user 1's applications; application 3 (in review) opens
        // MyYZDetailReadActivity, whose material button opens MyYZUploadActivity.
        MyYZListActivity mine = launch(MyYZListActivity.class);
        shows("the application total", "共4个援助信息", () -> mine.findViewById(R.id.tvall).isShown() ? text(mine, R.id.tvall) : null);
        MyYZDetailReadActivity detail = openRow(mine, aid -> ((ModelMyAid) aid).getId() == 3,
                MyYZDetailReadActivity.class);
        shows("the application", (String) seed("applications", 3, "main_reason"), () -> text(detail, R.id.etContent));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.llThree).getVisibility());
        click(detail, R.id.btnStartMateria);
        MyYZUploadActivity upload = next(detail, MyYZUploadActivity.class);
        List<Map<String, Object>> material = (List<Map<String, Object>>) seed("applications", 3, "material");
        assertEquals(material.get(0).get("name"), ((ModelMaterial) listRow(upload, 0)).getName());
        assertEquals(text(detail, R.id.etAnyou), text(upload, R.id.tvAnyouTitle));

        // MyYZMemberInfoActivity: a family member of the user's economic form.
        ModelMemberInfo member = JsonUtils.stringToList((String) seed("economies", 1, "family_member"),
                ModelMemberInfo.class).get(0);
        MyYZMemberInfoActivity memberInfo = launch(MyYZMemberInfoActivity.class,
                new Intent().putExtra("object", member));
        assertEquals(member.getFname(), text(memberInfo, R.id.etName));
        assertEquals(member.getFrelate(), text(memberInfo, R.id.etRelation));
    }
}
