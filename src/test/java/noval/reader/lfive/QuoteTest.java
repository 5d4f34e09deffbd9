/*
 * Walks the 小说素材 tab (page 3). The first title of the first group is tapped to open CopyActivity,
 * and then every title in BtnModel.getData() is opened through CopyActivity.showDetail. Each
 * screen must show "<title>语录" and a non-empty list unlike any seen before. The set gains one
 * entry per title, so its final size of 20 means twenty distinct lists. Last, tapping the third
 * quote must copy its exact text to the clipboard and toast 复制完成.
 */
package noval.reader.lfive;

import static org.junit.Assert.*;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import noval.reader.lfive.activity.CopyActivity;
import noval.reader.lfive.ad.AdConfig;
import noval.reader.lfive.entity.BtnModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 小说素材: each of the twenty titles opens its own quotes; a tapped quote is copied. */
@RunWith(RobolectricTestRunner.class)
public class QuoteTest {

    @Before
    public void adsOff() {
        AdConfig.adDisable = true;
    }

    /**
     * Reads the adapter's backing data instead of the bound rows, so quotes that have no view yet
     * still count.
     */
    private static List<?> lines(Activity copy) {
        return ((BaseQuickAdapter<?, ?>) ((RecyclerView) copy.findViewById(R.id.list1)).getAdapter()).getData();
    }

    @Test
    public void everyTitleOpensItsOwnQuotesAndATapCopiesOne() {
        MainActivity main = Screens.start(MainActivity.class);
        View page = CoverTest.page(main, 3);
        // The window is laid out tall so the nested lists create the item views that
        // findViewHolderForAdapterPosition returns; without a layout pass those calls give null.
        CoverTest.layout(main.getWindow().getDecorView(), 4000);
        RecyclerView groups = page.findViewById(R.id.btnList);
        View first = groups.findViewHolderForAdapterPosition(0).itemView;
        assertTrue(Screens.texts(first).contains("励志热血"));
        RecyclerView titles = first.findViewById(R.id.list1);
        titles.findViewHolderForAdapterPosition(0).itemView.performClick(); // 斗破苍穹
        Screens.settle();

        Set<List<?>> seen = new HashSet<>();
        Activity copy = Screens.next(main); // the tapped title's list comes first
        for (BtnModel group : BtnModel.getData()) {
            for (BtnModel title : group.models) {
                // On the first pass the set is empty, so the activity opened by the tap is
                // checked; this relies on the tapped title being the first title of the first
                // group.
                if (!seen.isEmpty()) {
                    CopyActivity.showDetail(main, title.title);
                    copy = Screens.next(main);
                }
                assertTrue(Screens.texts(copy.getWindow().getDecorView()).contains(title.title + "语录"));
                assertFalse(title.title, lines(copy).isEmpty());
                // Copying into an ArrayList gives value equality, so add returns false when
                // another title showed an equal list, and the message names the title.
                assertTrue(title.title + " shares a list", seen.add(new ArrayList<>(lines(copy))));
            }
        }
        assertEquals(20, seen.size());

        // A fresh layout of the last CopyActivity is needed before its row at position 2 has a
        // view holder to click.
        CoverTest.layout(copy.getWindow().getDecorView(), 1920);
        RecyclerView list = copy.findViewById(R.id.list1);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        ClipboardManager clip = (ClipboardManager) copy.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(lines(copy).get(2), clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制完成", ShadowToast.getTextOfLatestToast());
    }
}
