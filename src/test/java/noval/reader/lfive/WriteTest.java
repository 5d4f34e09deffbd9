/*
 * Tests the writing screens against their LitePal tables. Novels (LogModel) are created, edited
 * and deleted from the 来写小说 tab through LogActivity, and each refusal is checked to save nothing.
 * EditActivity collects a novel's content from LogActivity through an activity result, and
 * NoteActivity saves and edits Tab2Model rows while posting a NoteSaveEvent. No real picker runs:
 * pick writes a small file and returns its file URI as the result of the activity the screen
 * started. Rows are always read back ordered by id, so get(0) is the oldest.
 */
package noval.reader.lfive;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import noval.reader.lfive.activity.EditActivity;
import noval.reader.lfive.activity.LogActivity;
import noval.reader.lfive.activity.NoteActivity;
import noval.reader.lfive.ad.AdConfig;
import noval.reader.lfive.adapter.LogAdapter;
import noval.reader.lfive.entity.LogModel;
import noval.reader.lfive.entity.NoteSaveEvent;
import noval.reader.lfive.entity.Tab2Model;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

/** 来写小说 (LogFrament/LogActivity), EditActivity and NoteActivity. */
@RunWith(RobolectricTestRunner.class)
public class WriteTest {

    @Before
    public void adsOff() {
        AdConfig.adDisable = true;
        // The storage permission is granted before any screen opens, so screens that check it find
        // it already granted.
        shadowOf(App.getContext()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
    }

    private static <T> List<T> rows(Class<T> c) {
        return LitePal.order("id").find(c);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks, then runs the main looper (ButterKnife's debounce). */
    private static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        Screens.settle();
    }

    private static String dialogText() {
        return Screens.texts(Screens.dialog().getWindow().getDecorView());
    }

    /** Answers the image picker the screen launched, as the picker would. */
    private static String pick(Activity a, String name) throws Exception {
        File img = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
        return img.getAbsolutePath();
    }

    /**
     * Lays the whole window out before asking for position 0, because view holders exist only
     * after layout; it is called again after every change, so the item is always freshly bound.
     */
    private static View item(RecyclerView list) {
        CoverTest.layout(list.getRootView(), 1920);
        return list.findViewHolderForAdapterPosition(0).itemView;
    }

    /** Clicks the view showing exactly this text (a dialog action). */
    private static boolean click(View v, String text) {
        // Unlike StartTest's tap, this needs the whole string to match and reports performClick's
        // own result.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v.performClick();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (click(((ViewGroup) v).getChildAt(i), text)) return true;
        }
        return false;
    }

    @Test
    public void writeEditAndDeleteNovel() throws Exception {
        // The controller is kept so MainActivity can be paused and resumed later; the list size
        // checks that follow each resume rely on the page refreshing then.
        ActivityController<MainActivity> mc = Screens.open(MainActivity.class, new Intent());
        MainActivity main = mc.get();
        View page = CoverTest.page(main, 2);
        RecyclerView list = page.findViewById(R.id.list1);
        page.findViewById(R.id.add).performClick();
        Screens.settle();
        LogActivity log = (LogActivity) Screens.next(main);
        type(log, R.id.title, "星河旅人");
        type(log, R.id.content, "第一章 出发");
        // In LogActivity the add button launches the cover picker that pick answers next.
        tap(log, R.id.add);
        String cover = pick(log, "cover.png");
        tap(log, R.id.topbar_right_btn);
        assertTrue(log.isFinishing());
        mc.pause().resume();
        assertEquals(1, ((LogAdapter) list.getAdapter()).getData().size());
        assertTrue(Screens.texts(item(list)).contains("星河旅人"));
        LogModel saved = rows(LogModel.class).get(0);
        // One concatenated check shows the stored image is the picked file's path and the content
        // is the typed text.
        assertEquals(cover + " 第一章 出发", saved.getImg() + " " + saved.getContent());

        item(list).performClick();
        Screens.settle();
        // Tapping an existing item opens LogActivity with that novel; the save must update in
        // place, so the table keeps one row with the same id.
        LogActivity edit = (LogActivity) Screens.next(main);
        assertEquals("星河旅人", text(edit, R.id.title));
        type(edit, R.id.title, "星河归人");
        tap(edit, R.id.topbar_right_btn);
        mc.pause().resume();
        List<LogModel> all = rows(LogModel.class);
        assertEquals(1, all.size());
        assertEquals(saved.getId(), all.get(0).getId());
        assertEquals("星河归人", all.get(0).getTitle());
        assertTrue(Screens.texts(item(list)).contains("星河归人"));

        // The long click opens a dialog whose 删除 action must remove both the row and the adapter
        // item, with no resume in between.
        item(list).performLongClick();
        assertTrue(click(Screens.dialog().getWindow().getDecorView(), "删除"));
        assertTrue(rows(LogModel.class).isEmpty());
        assertTrue(((LogAdapter) list.getAdapter()).getData().isEmpty());
    }

    /**
     * Checks come in order: missing cover first, then a title of one space counts as unnamed, then
     * a sensitive word raises a dialog. Every refusal keeps the screen open and writes no row.
     */
    @Test
    public void novelChecksRefuseAndSaveNothing() throws Exception {
        LogActivity log = Screens.start(LogActivity.class);
        type(log, R.id.title, "无封面");
        type(log, R.id.content, "正文");
        tap(log, R.id.topbar_right_btn);
        assertEquals("未选择小说封面", ShadowToast.getTextOfLatestToast());
        tap(log, R.id.add);
        pick(log, "c.png");
        type(log, R.id.title, " ");
        tap(log, R.id.topbar_right_btn);
        assertEquals("小说未取名", ShadowToast.getTextOfLatestToast());
        type(log, R.id.title, "一场赌博"); // 赌博 is in hiddenkey.json
        tap(log, R.id.topbar_right_btn);
        assertTrue(dialogText().contains("敏感词汇"));
        assertFalse(log.isFinishing());
        assertTrue(rows(LogModel.class).isEmpty());
    }

    @Test
    public void editActivityStoresNovelWrittenInLogActivity() throws Exception {
        EditActivity edit = Screens.start(EditActivity.class);
        // EditActivity checks the book name before the content, and neither refusal writes a row.
        tap(edit, R.id.save);
        assertEquals("请输入书名", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.tv_name, "山海记");
        tap(edit, R.id.save);
        assertEquals("请填写内容", ShadowToast.getTextOfLatestToast());
        assertTrue(rows(LogModel.class).isEmpty());

        tap(edit, R.id.iv_fenmian);
        String cover = pick(edit, "shan.png");
        tap(edit, R.id.btn_book);
        // btn_book starts LogActivity for a result with type 0; the test opens that screen itself
        // and hands its result code and intent back through receiveResult, as the system would.
        IntentForResult asked = shadowOf(edit).getNextStartedActivityForResult();
        assertEquals(0, asked.intent.getIntExtra("type", -1));
        LogActivity writer = Screens.open(LogActivity.class, asked.intent).get();
        type(writer, R.id.content, "山中有海");
        tap(writer, R.id.topbar_right_btn);
        assertTrue(writer.isFinishing());
        shadowOf(edit).receiveResult(asked.intent, shadowOf(writer).getResultCode(),
                shadowOf(writer).getResultIntent());
        tap(edit, R.id.save);
        assertTrue(edit.isFinishing());
        List<LogModel> all = rows(LogModel.class);
        assertEquals(1, all.size());
        LogModel m = all.get(0);
        // The title comes from EditActivity, the content from the LogActivity result, and the
        // image from EditActivity's own picker.
        assertEquals("山海记 山中有海 " + cover, m.getTitle() + " " + m.getContent() + " " + m.getImg());
    }

    /**
     * EventBus requires the subscriber method to be public, so the class counts NoteSaveEvent
     * posts while it is registered.
     */
    public static class Saved {
        int count;

        @Subscribe
        public void on(NoteSaveEvent e) {
            count++;
        }
    }

    @Test
    public void noteNewRefusedEmptySavedThenReplaced() throws Exception {
        // The time is formatted before and after the screen starts, so a minute turning over
        // during startup still matches one of the two.
        SimpleDateFormat f = new SimpleDateFormat("yyyy年MM月dd日 HH:mm");
        String before = f.format(new Date());
        NoteActivity note = Screens.start(NoteActivity.class);
        String time = text(note, R.id.time);
        assertTrue(time, time.equals(before) || time.equals(f.format(new Date())));
        tap(note, R.id.topbar_right_btn);
        assertTrue(dialogText().contains("请输入内容"));
        assertFalse(note.isFinishing());
        assertTrue(rows(Tab2Model.class).isEmpty());

        Saved saved = new Saved();
        EventBus.getDefault().register(saved);
        type(note, R.id.title, "晨记");
        type(note, R.id.content, "雨后");
        tap(note, R.id.addimg);
        String img = pick(note, "rain.png");
        tap(note, R.id.topbar_right_btn);
        EventBus.getDefault().unregister(saved);
        assertTrue(note.isFinishing());
        // Exactly one event must arrive for one save, and registration is ended before asserting
        // so no later post is counted.
        assertEquals(1, saved.count);
        Tab2Model row = rows(Tab2Model.class).get(0);
        assertEquals(img, row.getImg());
        assertEquals("晨记 雨后 " + time, row.getTitle() + " " + row.getContent() + " " + row.getTime());

        // pos 1 with a row id opens that note for editing; saving must replace its content while
        // the table keeps a single row.
        Intent open = new Intent().putExtra("pos", 1).putExtra("id", row.getId());
        NoteActivity again = Screens.open(NoteActivity.class, open).get();
        assertEquals("雨后 " + time, text(again, R.id.content) + " " + text(again, R.id.time));
        type(again, R.id.content, "雨停了");
        tap(again, R.id.topbar_right_btn);
        List<Tab2Model> all = rows(Tab2Model.class);
        assertEquals(1, all.size());
        assertEquals("晨记 雨停了", all.get(0).getTitle() + " " + all.get(0).getContent());

        open.putExtra("id", all.get(0).getId()); // emptied while editing: refused, the note stays
        NoteActivity emptied = Screens.open(NoteActivity.class, open).get();
        // Both fields are emptied, so the refusal applies to an existing note too and the stored
        // content stays unchanged.
        type(emptied, R.id.title, "");
        type(emptied, R.id.content, "");
        tap(emptied, R.id.topbar_right_btn);
        assertFalse(emptied.isFinishing());
        assertEquals("雨停了", rows(Tab2Model.class).get(0).getContent());
    }
}
