/*
 * Runs the app's content screens under Robolectric with ads disabled. Each test checks a list
 * against the matching SQLdm query, then follows taps to the Intent or Activity they start.
 * Helpers find pager pages by the tag FragmentPagerAdapter gives them and attach single fragments
 * with commitNow. They also scroll and settle before taking a view holder, and read a started
 * Intent's target class and its "bookModel" extra.
 */
package noval.reader.lfive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.List;

import noval.reader.lfive.activity.ArticleDetailActivity;
import noval.reader.lfive.activity.MoreActivity;
import noval.reader.lfive.activity.SettingActivity;
import noval.reader.lfive.ad.AdConfig;
import noval.reader.lfive.entity.DataModel;
import noval.reader.lfive.fragment.Tab2Frament;
import noval.reader.lfive.fragment.Tab2ItemFrament;
import noval.reader.lfive.util.SQLdm;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Content from dictionary.db: recommended novels, articles, quotes, the book hall. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    private MainActivity main;

    @Before
    public void open() {
        AdConfig.adDisable = true;
        main = Screens.start(MainActivity.class);
    }

    @Test
    public void recommendedNovelOpensCleanArticle() {
        RecyclerView list = page(0).findViewById(R.id.list1);
        List<DataModel> rows = SQLdm.queryBookData();
        assertEquals(rows.size(), list.getAdapter().getItemCount());
        // Scans for the first row whose title carries ">>" and whose content carries "reply-read".
        // If no row has both, the index runs past the list and the test throws.
        int p = 0;
        while (!rows.get(p).getTitle().contains(">>") || !rows.get(p).getContent().contains("reply-read")) p++;
        String title = rows.get(p).getTitle().replace(">>", "");
        View item = item(list, p);
        assertEquals(title, ((TextView) item.findViewById(R.id.title)).getText().toString());
        assertFalse(Screens.texts(list).contains(">>"));
        item.performClick();
        Screens.settle();
        Activity article = Screens.next(main);
        assertTrue(article instanceof ArticleDetailActivity);
        String bar = Screens.texts(article.findViewById(R.id.topbar));
        assertTrue(bar, bar.contains(title) && !bar.contains(">>"));
        View web = article.findViewById(R.id.webView);
        // The HTML load is polled rather than read once, in case loadDataWithBaseURL runs after
        // the activity settles.
        assertTrue(Screens.waitFor(() -> shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL() != null));
        String html = shadowOf((android.webkit.WebView) web).getLastLoadDataWithBaseURL().data;
        // The shown HTML must quote the title in 「」 and contain a full-width image, while links,
        // the reply-read markup and inline styles must all be gone.
        assertTrue(html, html.contains("「" + title + "」") && html.contains("<img") && html.contains("width=\"100%\""));
        assertFalse(html, html.contains("href") || html.contains("reply-read") || html.contains("style="));
    }

    @Test
    public void quoteCopyButtonCopiesThatQuote() {
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(3);
        Screens.settle();
        // the quote list follows btnList (whose rows hold lists of their own with the same id)
        ViewGroup box = (ViewGroup) page(3).findViewById(R.id.btnList).getParent();
        // Index 1 is the view right after btnList in the same parent. The id check below makes a
        // layout reorder fail here rather than in a later assertion.
        RecyclerView list = (RecyclerView) box.getChildAt(1);
        assertEquals(R.id.list1, list.getId());
        List<DataModel> quotes = SQLdm.queryMingYan();
        // The count is polled in case the adapter is filled after the page settles.
        assertTrue(Screens.waitFor(() -> list.getAdapter().getItemCount() == quotes.size()));
        View item = item(list, 2);
        assertEquals(quotes.get(2).getContent(), ((TextView) item.findViewById(R.id.tv_text)).getText().toString());
        item.findViewById(R.id.copy).performClick();
        Screens.settle();
        ClipboardManager clip = main.getSystemService(ClipboardManager.class);
        assertEquals(quotes.get(2).getContent(), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookHallOpensCategoriesArticlesAndSettings() {
        // Tab2Frament is attached on its own over the content area instead of being reached
        // through the pager.
        View hall = host(new Tab2Frament());
        RecyclerView tabs = hall.findViewById(R.id.tabList);
        String[] kinds = {"中国散文", "世界名著", "医学", "历史", "社会科学"};
        Intent history = null;
        // The five category items open MoreActivity with these kinds in this order. The Intent for
        // index 3 ("历史") is kept so that screen can be reopened below.
        for (int i = 0; i < kinds.length; i++) {
            item(tabs, i).performClick();
            Intent in = started(MoreActivity.class);
            assertEquals(kinds[i], in.getStringExtra("kind"));
            if (i == 3) history = in;
        }
        for (int id : new int[]{R.id.more1, R.id.more2}) {
            hall.findViewById(id).performClick();
            assertEquals("青春文学", started(MoreActivity.class).getStringExtra("kind"));
        }
        List<DataModel> rows = SQLdm.queryBookData();
        item(hall.findViewById(R.id.list1), 0).performClick();
        // list1 starts at row 0 of queryBookData, and item 1 of list2 is row 7, so list2 begins at
        // row 6 of the same query.
        assertEquals(rows.get(0).getTitle(), article(started(ArticleDetailActivity.class)));
        item(hall.findViewById(R.id.list2), 1).performClick();
        assertEquals(rows.get(7).getTitle(), article(started(ArticleDetailActivity.class)));
        hall.findViewById(R.id.topbar_right_btn).performClick();
        started(SettingActivity.class);

        Activity more = Screens.open(MoreActivity.class, history).get();
        assertTrue(Screens.texts(more.findViewById(R.id.topbar)).contains("历史"));
        // The kind "青春文学" shows the generic "更多" title, while "历史" shows its own name. In both
        // cases the list must equal queryDataList for that kind, in the same order.
        more = Screens.open(MoreActivity.class, new Intent().putExtra("kind", "青春文学")).get();
        assertTrue(Screens.texts(more.findViewById(R.id.topbar)).contains("更多"));
        RecyclerView list = more.findViewById(R.id.list);
        List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        assertEquals(titles(SQLdm.queryDataList("青春文学")), titles(shown));
        item(list, 1).performClick();
        Intent in = shadowOf(more).getNextStartedActivity();
        assertEquals(((DataModel) shown.get(1)).getTitle(), article(in));
    }

    @Test
    public void typeSectionShowsFirstFourAndNextRows() {
        List<Object> clicks = new ArrayList<>();
        // The listener records the model's title when a row is tapped, or the kind string when the
        // model is null, which is how the more button reports. One list therefore captures all
        // three taps in order.
        View v = host(Tab2ItemFrament.setNewInstance("历史").setTab2ClickListener((m, k) -> clicks.add(m != null ? m.getTitle() : k)));
        RecyclerView first = v.findViewById(R.id.list1), next = v.findViewById(R.id.list2);
        // The first list shows rows 0–3 of the kind, and the second shows up to 30 rows starting
        // at offset 4.
        assertEquals(titles(SQLdm.queryBookList("历史", 0, 4)), titles(((BaseQuickAdapter<?, ?>) first.getAdapter()).getData()));
        assertEquals(titles(SQLdm.queryBookList("历史", 4, 30)), titles(((BaseQuickAdapter<?, ?>) next.getAdapter()).getData()));
        item(first, 3).performClick();
        item(next, 0).performClick();
        v.findViewById(R.id.more).performClick();
        assertEquals(List.of(title(first, 3), title(next, 0), "历史"), clicks);
    }

    @Test
    public void queriesTakeTheirOffsetsAndType() {
        SQLiteDatabase db = new SQLdm().openDatabase(main);
        // column keeps only the first selected column, so this yields the titles in table order.
        List<String> books = column(db, "select title, type from bookmodel");
        List<String> quotes = column(db, "select neirong from gucimodel");
        // queryBookData must equal table rows 25 through 124. With 80 rows, for example, that is
        // books.subList(25, 80), which is 55 titles; Math.min keeps the upper bound inside shorter
        // tables.
        assertEquals(books.subList(25, Math.min(125, books.size())), titles(SQLdm.queryBookData()));
        List<String> q = new ArrayList<>();
        for (DataModel m : SQLdm.queryMingYan()) q.add(m.getContent());
        // queryMingYan follows the same rule with an offset of 5 and at most 50 rows, so it must
        // equal quotes 5 through 54.
        assertEquals(quotes.subList(5, Math.min(55, quotes.size())), q);
        List<String> history = new ArrayList<>();
        try (Cursor c = db.rawQuery("select title, type from bookmodel", null)) {
            while (c.moveToNext()) if ("历史".equals(c.getString(1))) history.add(c.getString(0));
        }
        // More than five history rows make the offset-4 slice below non-empty, so the comparison
        // cannot pass trivially.
        assertTrue(history.size() > 5);
        assertEquals(history, titles(SQLdm.queryDataList("历史")));
        // queryBookList(kind, 4, 30) is the kind's rows from index 4 onward, at most 30 of them.
        assertEquals(history.subList(4, Math.min(34, history.size())), titles(SQLdm.queryBookList("历史", 4, 30)));
    }

    private View page(int i) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<index>". The page must
        // already be created, or f is null.
        Fragment f = main.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + i);
        return f.getView();
    }

    private View host(Fragment f) {
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        Screens.settle();
        return f.getView();
    }

    private Intent started(Class<?> cls) {
        Screens.settle();
        Intent in = shadowOf(main).getNextStartedActivity();
        assertEquals(cls.getName(), in.getComponent().getClassName());
        return in;
    }

    private static String article(Intent in) {
        assertEquals(ArticleDetailActivity.class.getName(), in.getComponent().getClassName());
        return ((DataModel) in.getSerializableExtra("bookModel")).getTitle();
    }

    private static View item(RecyclerView list, int i) {
        // Scrolling and settling first lets the RecyclerView bind position i; otherwise
        // findViewHolderForAdapterPosition can return null for an off-screen row.
        list.scrollToPosition(i);
        Screens.settle();
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static String title(RecyclerView list, int i) {
        return ((DataModel) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(i)).getTitle();
    }

    private static List<String> titles(List<?> models) {
        List<String> out = new ArrayList<>();
        for (Object m : models) out.add(((DataModel) m).getTitle());
        return out;
    }

    private static List<String> column(SQLiteDatabase db, String sql) {
        List<String> out = new ArrayList<>();
        try (Cursor c = db.rawQuery(sql, null)) {
            while (c.moveToNext()) out.add(c.getString(0));
        }
        return out;
    }
}
