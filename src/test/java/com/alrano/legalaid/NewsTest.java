/*
 * Drives the news screens from the tab host, with each test starting fresh against the stub server
 * through the ScreenDriver helpers. Most tests begin in newsTab, which waits until the first page,
 * the three category buttons and a carousel title are all present. Expected titles are computed
 * from server.store by newestTitles, so a test that edits the store changes both the server's
 * answers and the expectation. The remaining helpers find views by walking the view hierarchy,
 * because the list, carousel and category rows are built at run time.
 */
package com.alrano.legalaid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alrano.legalaid.activity.LoginActivity;
import com.alrano.legalaid.activity.MainActivity;
import com.alrano.legalaid.activity.MyFavArticleFragment;
import com.alrano.legalaid.activity.MyFavListActivity;
import com.alrano.legalaid.activity.NewsDetailActivity;
import com.alrano.legalaid.activity.NewsListActivity;
import com.alrano.legalaid.fragment.NewsFragment;
import com.alrano.legalaid.model.ModelNews;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.itheima.loopviewpager.LoopTitleView;
import com.itheima.loopviewpager.LoopViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import server.Reply;

/**
 * News: the news tab opened from the home tab, with its carousel, categories and paged
 * list; a category's list; an article's detail and its favourite button; the favourite articles
 * list; refreshes that fail or are refused, against the stub server.
 */
public class NewsTest extends ScreenDriver {

    @Test
    public void newsTabShowsFeaturedAndPagesUntilAShortPage() {
        MainActivity main = newsTab();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // The adapter holds 1 + 10 rows and shownTitles drops the last one, so this compares the
        // ten newest articles of every category (cid "") with what the list shows.
        assertEquals(newestTitles("", 10), shownTitles(adapter));
        assertEquals("法律援助法正式施行 更多困难群众可获免费法律服务", carouselTitle(main));
        // Each waitUntil round idles the main looper for 50 ms of scheduled time, so the
        // carousel's timer advances until it shows the second title.
        waitUntil("the carousel to turn", () -> "工地受伤获赔偿 法律援助帮他讨回公道".equals(carouselTitle(main)));
        assertEquals(Arrays.asList("法治要闻", "以案说法", "法律知识"), navTexts(main));

        // A scroll far larger than the content reaches the end of the list, which triggers the
        // load-more request.
        list.scrollBy(0, 100000);
        // 16 articles in all means page two brings only 16 - 10 = 6 rows, fewer than a full page.
        waitUntil("the second page", () -> adapter.getItemCount() == 1 + 16);
        assertEquals(newestTitles("", 16), shownTitles(adapter));

        // The 6 of page 2 ended the list: with enough older articles added now for a third page,
        // scrolling to the end again fetches nothing.
        for (int id = 17; id <= 21; id++) {
            // The row is copied so that changing id on the copy leaves article 16 itself unchanged
            // in the store.
            Map<String, Object> old = new LinkedHashMap<>(server.store.find("news", "id", 16));
            old.put("id", id);
            old.put("update_time", "2024-01-01");
            server.store.table("news").add(old);
        }
        list.scrollBy(0, 100000);
        // Without this idle the delayed load-more would not run yet, and the unchanged count below
        // would prove nothing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tab's load-more delay
        // Any request started by the scroll has reached the server by now, so a count still at 17
        // means no third page was fetched.
        awaitEarlierRequests();
        assertEquals(1 + 16, adapter.getItemCount());
    }

    @Test
    public void categoryListsOnlyItsArticles() {
        MainActivity main = newsTab();
        navButtons(main).get(1).performClick();
        // The second category button opens NewsListActivity, and the header assertion checks that
        // it carries that category's name.
        NewsListActivity news = next(main, NewsListActivity.class);
        assertEquals("以案说法", text(news, R.id.textHeadTitle));
        ListView list = news.findViewById(R.id.listView);
        // Five is the number of articles the store holds with cid "2"; the wait ends once the
        // adapter has all five.
        waitUntil("the category's articles", () -> list.getAdapter().getCount() == 5);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            shown.add(((ModelNews) list.getAdapter().getItem(i)).getTitle());
        }
        assertEquals(newestTitles("2", 5), shown);
        // Rows are laid out only after the adapter fills, so the check on the first row's tvTitle
        // waits for a child view.
        waitUntil("the first row", () -> list.getChildCount() > 0);
        assertEquals(shown.get(0), ((TextView) list.getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
    }

    @Test
    public void loggedInUserAddsAnArticleToFavouritesAndRemovesIt() throws Exception {
        // loginAs stores the user directly through /login.php, without the login screen.
        loginAs("13800000001", "123456");
        MainActivity main = newsTab();
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // Adapter position 1 is the row that opens article id 1, as the title, header and content
        // checks below confirm.
        waitUntil("the first row", () -> list.findViewHolderForAdapterPosition(1) != null);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        NewsDetailActivity detail = next(main, NewsDetailActivity.class);
        Map<String, Object> article = server.store.find("news", "id", 1);
        assertEquals(article.get("title"), text(detail, R.id.tvZXTitle));
        assertEquals(article.get("cname"), text(detail, R.id.textHeadTitle));
        WebView web = detail.findViewById(R.id.webview);
        waitUntil("the content", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        // The detail page loads the stored HTML through loadDataWithBaseURL, so the shadow's last
        // call carries the article's content.
        assertEquals(article.get("content"), shadowOf(web).getLastLoadDataWithBaseURL().data);
        assertEquals("收藏文章", text(detail, R.id.tvFav));

        click(detail, R.id.tvFav);
        waitUntil("the favourite", () -> "取消收藏".equals(text(detail, R.id.tvFav)));
        assertEquals("收藏成功", latestToast());
        Map<String, Object> fav = server.store.table("news_favs").get(0);
        // String.valueOf makes the check hold whether the store keeps uid and rid as numbers or as
        // strings.
        assertEquals("1", String.valueOf(fav.get("uid")));
        assertEquals("1", String.valueOf(fav.get("rid")));

        // Opened again, the article says it is a favourite.
        NewsDetailActivity again = launch(NewsDetailActivity.class, detail.getIntent());
        waitUntil("the favourite status", () -> "取消收藏".equals(text(again, R.id.tvFav)));

        // The first detail screen is clicked again; it still holds the favourite state it set, so
        // this click removes the favourite.
        click(detail, R.id.tvFav);
        waitUntil("the removal", () -> "收藏文章".equals(text(detail, R.id.tvFav)));
        assertEquals("已取消收藏", latestToast());
        assertTrue(server.store.table("news_favs").isEmpty());
    }

    @Test
    public void favouritingLoggedOutOpensLogin() {
        MainActivity main = newsTab();
        // The carousel's shown page is the first featured article, whose title is checked on the
        // detail screen.
        clickCarousel(main);
        NewsDetailActivity detail = next(main, NewsDetailActivity.class);
        assertEquals("法律援助法正式施行 更多困难群众可获免费法律服务", text(detail, R.id.tvZXTitle));
        WebView web = detail.findViewById(R.id.webview);
        waitUntil("the content", () -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        click(detail, R.id.tvFav);
        // With no stored user, tapping favourite starts LoginActivity; next skips system intents
        // and checks that class.
        next(detail, LoginActivity.class);
        assertTrue(server.store.table("news_favs").isEmpty());
        // Nothing else is started and no favourite row is written.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void newsTabFinishesARefusedRefreshAndBringsTheCarouselBack() {
        MainActivity main = newsTab();
        View tab = fragmentView(main, NewsFragment.class);
        // Every later request for the home list is refused with this message until the test ends.
        server.route("/news_home_list.php", req -> Reply.fail("资讯暂不可用"));
        List<Map<String, Object>> featured = new ArrayList<>();
        for (Map<String, Object> n : server.store.table("news")) {
            if ("1".equals(String.valueOf(n.get("featured")))) featured.add(n);
        }
        // Clearing featured on every article leaves the carousel nothing to show, so its container
        // must hide.
        featured.forEach(n -> n.put("featured", 0));
        click(main, R.id.tab_home);
        // Switching away and back makes the tab refresh; the toast and the hidden carousel show
        // the refusal was handled.
        click(main, R.id.tab_news);
        waitUntil("the refusal and no carousel", () -> "资讯暂不可用".equals(latestToast())
                && tab.findViewById(R.id.ll_pager).getVisibility() == View.GONE);
        // A hidden header means the refused refresh was finished rather than left spinning.
        assertEquals(View.GONE, tab.findViewById(R.id.materialHeader).getVisibility());

        featured.forEach(n -> n.put("featured", 1));
        click(main, R.id.tab_home);
        // The list route still refuses, so the carousel reappears even though the list request
        // keeps failing.
        click(main, R.id.tab_news);
        waitUntil("the carousel back", () -> tab.findViewById(R.id.ll_pager).getVisibility() == View.VISIBLE);
    }

    @Test
    public void categoryListFinishesAFailedRefresh() {
        // With the server stopped before launch, the screen's first refresh fails with a
        // connection error.
        server.stop();
        NewsListActivity news = launch(NewsListActivity.class, new Intent().putExtra("cname", "以案说法").putExtra("cid", "2"));
        SmartRefreshLayout refresh = news.findViewById(R.id.refreshLayout);
        // autoRefresh returns true only when the layout is idle and can start again, so the wait
        // passes once the failed refresh has ended.
        waitUntil("the failed refresh to finish", refresh::autoRefresh);
    }

    @Test
    public void favouriteArticlesFinishARefusedAndAFailedRefresh() throws Exception {
        loginAs("13800000001", "123456");
        // The stored token no longer matches, so the server refuses the favourites request.
        expireToken();
        MyFavListActivity favs = launch(MyFavListActivity.class);
        SmartRefreshLayout refresh = fragmentView(favs, MyFavArticleFragment.class).findViewById(R.id.refreshLayout);
        waitUntil("the refused refresh to finish", refresh::autoRefresh);
        server.stop();
        // This wait passes only after the refresh started above has ended; the requests now fail
        // because the server is down.
        waitUntil("the failed refresh to finish", refresh::autoRefresh);
    }

    /** Starts the tab host, taps the home tab's news button and waits for the first page. */
    private static MainActivity newsTab() {
        MainActivity main = launchMain();
        click(main, R.id.btn_home_zx);
        RecyclerView list = main.findViewById(R.id.recyclerView);
        // 1 + 10 is a full first page of ten plus one trailing row; the empty-string title means
        // the carousel is not built yet.
        waitUntil("the news tab's first page", () -> list.getAdapter().getItemCount() == 1 + 10
                && navButtons(main).size() == 3 && !carouselTitle(main).isEmpty());
        return main;
    }

    private static List<String> shownTitles(BaseQuickAdapter<?, ?> adapter) {
        List<String> titles = new ArrayList<>();
        // The last adapter row is left out, which is the extra row counted by newsTab's 1 + 10.
        for (int i = 0; i < adapter.getItemCount() - 1; i++) {
            titles.add(((ModelNews) adapter.getItem(i)).getTitle());
        }
        return titles;
    }

    /** The titles of the newest count articles of a category (all when cid is ""), from the store. */
    private List<String> newestTitles(String cid, int count) {
        // Example: for cid "2" and count 5, rows are sorted by update_time as strings, newest
        // first, and the first five with cid "2" are kept. List.sort is stable, so rows with equal
        // times keep their store order.
        List<Map<String, Object>> all = new ArrayList<>(server.store.table("news"));
        all.sort((a, b) -> String.valueOf(b.get("update_time")).compareTo(String.valueOf(a.get("update_time"))));
        List<String> titles = new ArrayList<>();
        for (Map<String, Object> n : all) {
            if ((cid.isEmpty() || cid.equals(String.valueOf(n.get("cid")))) && titles.size() < count) {
                titles.add(String.valueOf(n.get("title")));
            }
        }
        return titles;
    }

    private static List<String> navTexts(Activity main) {
        List<String> texts = new ArrayList<>();
        for (View v : navButtons(main)) texts.add(((Button) v).getText().toString());
        return texts;
    }

    private static List<View> navButtons(Activity main) {
        List<View> buttons = new ArrayList<>();
        ViewGroup nav = main.findViewById(R.id.llNav);
        // A missing llNav yields an empty list, so newsTab keeps waiting until the category rows
        // have been built.
        for (int i = 0; nav != null && i < nav.getChildCount(); i++) {
            ViewGroup row = (ViewGroup) nav.getChildAt(i);
            // Each child of llNav is a row of buttons, and the rows are flattened in order, so
            // index 1 is the second button of the first row.
            for (int j = 0; j < row.getChildCount(); j++) buttons.add(row.getChildAt(j));
        }
        return buttons;
    }

    private static String carouselTitle(Activity main) {
        LoopTitleView title = find(main.findViewById(R.id.ll_pager), LoopTitleView.class);
        // An empty string stands for no title yet, which is what newsTab's isEmpty check waits
        // past.
        return title == null ? "" : title.getText().toString();
    }

    /** Taps the picture the carousel shows. */
    private static void clickCarousel(Activity main) {
        LoopViewPager pager = main.findViewById(R.id.lvp_pager);
        ViewPager inner = find(pager, ViewPager.class);
        for (int i = 0; i < inner.getChildCount(); i++) {
            // The page on screen is the child whose left edge equals the ViewPager's scroll
            // offset.
            if (inner.getChildAt(i).getLeft() == inner.getScrollX()) inner.getChildAt(i).performClick();
        }
    }

    private static <V extends View> V find(View view, Class<V> type) {
        // The search is depth-first and includes the view itself; it returns the first match
        // found, or null.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
