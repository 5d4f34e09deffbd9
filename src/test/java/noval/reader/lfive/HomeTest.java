/*
 * Exercises the bookshelf under Robolectric with ads disabled. The tests cover importing a TXT
 * through InputActivity and the CheckFileActivity picker, reading it in TurnBookActivity, paging
 * text with ReaderUtils, and deleting a shelf entry. Books are either created through the import
 * screens or saved directly with book(). The helpers drive views with synthetic taps and by
 * finding TextViews with exact text, settling after each step.
 */
package noval.reader.lfive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.soldavan.readbook.buidler.ReaderBuilder;
import com.soldavan.readbook.utils.ReaderUtils;
import com.soldavan.readbook.widget.NurReaderView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import noval.reader.lfive.activity.CheckFileActivity;
import noval.reader.lfive.activity.InputActivity;
import noval.reader.lfive.activity.TurnBookActivity;
import noval.reader.lfive.ad.AdConfig;
import noval.reader.lfive.entity.BookModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

/** Import a TXT book on 首页, read it in the reader, delete it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void adsOff() {
        AdConfig.adDisable = true;
    }

    @Test
    public void importBook() throws Exception {
        File sd = Environment.getExternalStorageDirectory();
        // Three files are written: a TXT at the root, a TXT in a subfolder to show that the scan
        // goes into folders, and a PDF that the txt filter must leave out.
        write(new File(sd, "a.txt"), "甲");
        write(new File(sd, "books/b.txt"), "乙");
        write(new File(sd, "c.pdf"), "丙");
        MainActivity main = Screens.start(MainActivity.class);
        main.findViewById(R.id.add).performClick();
        Screens.settle();
        Activity input = Screens.next(main);
        assertTrue(input instanceof InputActivity);
        input.findViewById(R.id.tv_path).performClick();
        IntentForResult pick = shadowOf(input).getNextStartedActivityForResult();
        assertEquals(CheckFileActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The import screen asks the picker for kind "txt". The same Intent with kind "all", used
        // below, lists the PDF as well.
        assertEquals("txt", pick.intent.getStringExtra("kind"));
        assertEquals(3, pick.intent.getIntExtra("type", 0));
        assertEquals(1, pick.intent.getIntExtra("way", 0));
        Activity files = Screens.open(CheckFileActivity.class, pick.intent).get();
        View list = files.findViewById(R.id.list);
        // The list is polled in case it fills after the activity opens.
        assertTrue(Screens.waitFor(() -> Screens.texts(list).contains("b.txt")));
        assertTrue(Screens.texts(list).contains("a.txt"));
        assertFalse(Screens.texts(list).contains("c.pdf"));
        Activity all = Screens.open(CheckFileActivity.class, new Intent(pick.intent).putExtra("kind", "all")).get();
        View allList = all.findViewById(R.id.list);
        assertTrue(Screens.waitFor(() -> Screens.texts(allList).contains("c.pdf")));
        assertTrue(Screens.texts(allList).contains("b.txt"));
        // Tapping a file returns its full path as the "path" result and finishes the picker.
        tap(list, "b.txt");
        assertTrue(files.isFinishing());
        Intent chosen = shadowOf(files).getResultIntent();
        assertEquals(new File(sd, "books/b.txt").getPath(), chosen.getStringExtra("path"));
        // Robolectric does not pass results between activities on its own, so the picker's result
        // is handed to InputActivity here.
        shadowOf(input).receiveResult(pick.intent, Activity.RESULT_OK, chosen);
        ((EditText) input.findViewById(R.id.et_name)).setText("春日");
        input.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(input.isFinishing());
        Screens.settle();
        // Saving finishes InputActivity, and the shelf shows the entered name rather than the file
        // name.
        assertTrue(Screens.texts(main.findViewById(R.id.rv)).contains("春日"));
    }

    @Test
    public void importRefusesMissingFileOrName() {
        Activity input = Screens.start(InputActivity.class);
        input.findViewById(R.id.topbar_right_btn).performClick();
        // Saving with no file chosen shows a dialog asking for a txt file.
        assertTrue(Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("请选择txt文件"));
        input.findViewById(R.id.tv_path).performClick();
        IntentForResult pick = shadowOf(input).getNextStartedActivityForResult();
        shadowOf(input).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("path", "/x/a.txt"));
        ((EditText) input.findViewById(R.id.et_name)).setText(" ");
        // A name made of a single space is refused like an empty one. The screen stays open and no
        // BookModel row is written.
        input.findViewById(R.id.topbar_right_btn).performClick();
        assertTrue(Screens.texts(Screens.dialog().getWindow().getDecorView()).contains("请输入书名"));
        assertFalse(input.isFinishing());
        assertTrue(LitePal.order("id desc").find(BookModel.class).isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void readBook() throws Exception {
        StringBuilder text = new StringBuilder();
        // Sixty paragraphs give enough text to span several pages.
        for (int i = 0; i < 60; i++) text.append("第").append(i).append("段，山风吹过老屋的屋檐，读书人点起一盏灯。\n");
        File file = new File(Environment.getExternalStorageDirectory(), "r.txt");
        write(file, text.toString());
        book("山居", file.getPath());
        MainActivity main = Screens.start(MainActivity.class);
        ((RecyclerView) main.findViewById(R.id.rv)).getChildAt(0).performClick();
        Screens.settle();
        Activity book = Screens.next(main);
        assertTrue(book instanceof TurnBookActivity);
        Screens.settle();
        // page(book, 1) asserts that the reader is on page 1 and returns the total. NATIVE
        // graphics mode makes that total come from real text measurement.
        int pages = page(book, 1);
        RecyclerView pager = book.findViewById(R.id.nur_reader_recycler_view);
        View page = pager.getChildAt(0);
        // The reader puts four spaces in front of each paragraph.
        assertTrue(((TextView) page).getText().toString().startsWith("    第0段，山风"));
        // A tap in the right sixth of the page turns forward, a tap in the left sixth turns back,
        // and a tap in the middle opens the controller.
        touch(page, page.getWidth() * 5 / 6);
        assertEquals(pages, page(book, 2));
        touch(page, page.getWidth() / 6);
        assertEquals(pages, page(book, 1));

        touch(page, page.getWidth() / 2);
        TextView title = book.findViewById(R.id.nur_reader_controller_title_view);
        assertEquals("山居", title.getText().toString());
        // A translationY of 0 means the controller bar has slid fully into view.
        assertEquals(0f, ((View) title.getParent()).getTranslationY(), 0.1f);
        book.findViewById(R.id.nur_reader_tab_text_size).performClick();
        View sizes = book.findViewById(R.id.nur_reader_controller_font_size_view);
        Screens.settle();
        // Tapping the far right of the size control picks the largest size, which must need more
        // pages.
        touch(sizes, sizes.getWidth() - 1);
        int bigPages = page(book, 1);
        assertTrue(bigPages > pages);
        book.findViewById(R.id.nur_reader_tab_night).performClick();
        Screens.settle();
        assertNight(book);
        book.findViewById(R.id.nur_reader_tab_text_size).performClick();
        Screens.settle();
        View seek = book.findViewById(R.id.nur_reader_controller_seek_bar);
        touch(seek, seek.getWidth() * 0.9f);
        // Dragging to 90% must land past the middle of the book. Passing -1 makes page() return
        // the current page instead of the total.
        assertTrue(page(book, -1) > bigPages / 2);
        book.findViewById(R.id.nur_reader_toolbarBackBtn).performClick();
        assertTrue(book.isFinishing());

        // Reopening with the same Intent must keep the large font and night mode, and must start
        // again on page 1.
        Activity again = Screens.open(TurnBookActivity.class, book.getIntent()).get();
        Screens.settle();
        assertEquals(bigPages, page(again, 1));
        assertNight(again);

        // the same reader view takes another book
        ((NurReaderView) again.findViewById(R.id.readerView)).init(new ReaderBuilder(again) {
            @Override
            public String getTitle() {
                return "另一本";
            }

            @Override
            public String getData() {
                return "    另一本书的第一页\n";
            }
        });
        Screens.settle();
        // init with a new ReaderBuilder must replace the shown text in the same NurReaderView.
        assertTrue(Screens.texts(again.findViewById(R.id.nur_reader_recycler_view)).contains("另一本书的第一页"));
    }

    /** A line that ends in a joining letter but holds no joinable pair is left as it is. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void pagingKeepsALineEndingInAJoiningLetter() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TextView view = new TextView(host);
        String word = "نونونونونون", text = word + "一二三四五六七八九十";
        // The width fits the word plus nine tenths of one CJK character, so the first line must
        // break right after the word.
        int width = (int) (view.getPaint().measureText(word) + view.getPaint().measureText("一") * 0.9f);
        FrameLayout root = new FrameLayout(host);
        host.setContentView(root);
        root.addView(view, new FrameLayout.LayoutParams(width, 400));
        List<String> pages = new ArrayList<>();
        new ReaderUtils().start(view, text, pages::addAll);
        Screens.settle();
        // Joining the pages must give back the text exactly, with no character dropped, doubled or
        // reordered.
        assertEquals(text, String.join("", pages));
    }

    @Test
    public void deleteBook() {
        book("旧书", "/x/old.txt");
        MainActivity main = Screens.start(MainActivity.class);
        RecyclerView shelf = main.findViewById(R.id.rv);
        shelf.getChildAt(0).performLongClick();
        // Cancelling the long-press dialog keeps the row; choosing 删除 removes it from the database
        // and from the shelf.
        tap(Screens.dialog().getWindow().getDecorView(), "取消");
        assertEquals(1, LitePal.order("id desc").find(BookModel.class).size());
        shelf.getChildAt(0).performLongClick();
        tap(Screens.dialog().getWindow().getDecorView(), "删除");
        assertTrue(LitePal.order("id desc").find(BookModel.class).isEmpty());
        assertFalse(Screens.texts(shelf).contains("旧书"));
    }

    private static void book(String title, String path) {
        // Saves a row directly, bypassing the import screens.
        BookModel b = new BookModel();
        b.setTitle(title);
        b.setPath(path);
        b.save();
    }

    /** Asserts the reader shows page `want` (-1: any) and returns the total. */
    private static int page(Activity book, int want) {
        String s = ((TextView) book.findViewById(R.id.nur_reader_percent_tv)).getText().toString();
        // Matches text such as "3/12  25.0%", where group 1 is the current page (3) and group 2
        // the total (12). If want > 0 the current page is also checked, if want < 0 the current
        // page is returned, and if want is 0 the total is returned unchecked.
        Matcher m = Pattern.compile("(\\d+)/(\\d+) +[\\d.]+%").matcher(s);
        assertTrue(s, m.matches());
        if (want > 0) assertEquals(s, want, Integer.parseInt(m.group(1)));
        return want < 0 ? Integer.parseInt(m.group(1)) : Integer.parseInt(m.group(2));
    }

    private static void assertNight(Activity book) {
        View reader = book.findViewById(R.id.readerView);
        int night = ContextCompat.getColor(book, R.color.book_bg_night);
        // The background must be a ColorDrawable, or the cast fails.
        assertEquals(night, ((ColorDrawable) reader.getBackground()).getColor());
    }

    static void write(File f, String s) throws Exception {
        // Creates any missing folders first, then writes the text as UTF-8, replacing an existing
        // file.
        f.getParentFile().mkdirs();
        Files.write(f.toPath(), s.getBytes("UTF-8"));
    }

    static void touch(View v, float x) {
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same x and at y 5, 50ms apart, are read as a tap rather than a
        // drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, 5, 0));
        Screens.settle();
    }

    /** Clicks the view showing `text` (or the nearest clickable ancestor). */
    static void tap(View root, String text) {
        // If no TextView has exactly this text, find returns null and the next line throws.
        View v = find(root, text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        Screens.settle();
    }

    static View find(View v, String text) {
        // contentEquals compares characters, so styled text matches too. The search is depth-first
        // and returns the first match in child order.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View r = find(((ViewGroup) v).getChildAt(i), text);
            if (r != null) return r;
        }
        return null;
    }
}
