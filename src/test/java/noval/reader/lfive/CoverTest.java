/*
 * Checks the cover page and the image preview under Robolectric, with ads disabled and
 * Screens.server() run before each test. The first test lays the window out tall enough to bind
 * every row, taps a cover, and drives the preview's download and close buttons, checking the saved
 * file and the toast text. The second test starts the preview directly for an address whose
 * download the test expects to fail.
 */
package noval.reader.lfive;

import static org.junit.Assert.*;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import cc.shinichi.library.ImagePreview;
import cc.shinichi.library.ImagePreviewActivity;

import java.io.File;
import java.nio.file.Files;

import noval.reader.lfive.ad.AdConfig;
import noval.reader.lfive.entity.ApiConfig;
import noval.reader.lfive.entity.BtnModel;
import noval.reader.lfive.entity.ImageModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** 小说封面 rows of covers, the full-screen preview, its close and download. */
@RunWith(RobolectricTestRunner.class)
public class CoverTest {

    @Before
    public void adsOff() throws Exception {
        AdConfig.adDisable = true;
        Screens.server();
    }

    static void layout(View root, int height) {
        // An exact 1080px width and the given height force a full measure and layout, so the
        // RecyclerViews create holders for every row that fits. 6000px holds all six category rows
        // here.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
    }

    static View page(MainActivity main, int tab) {
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(tab);
        Screens.settle();
        // Pager pages are found by the tag FragmentPagerAdapter gives them,
        // "android:switcher:<pager id>:<tab>", after the tab is selected.
        return main.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.pager + ":" + tab).getView();
    }

    private static File[] saved() {
        // listFiles returns null when the image folder does not exist yet.
        return new File(App.getContext().getImgPath()).listFiles();
    }

    @Test
    public void tapCoverPreviewsItDownloadsAndCloses() throws Exception {
        MainActivity main = Screens.start(MainActivity.class);
        View page = page(main, 1);
        layout(main.getWindow().getDecorView(), 6000);
        assertTrue(Screens.texts(page).contains("小说封面"));
        RecyclerView rows = page.findViewById(R.id.btnList);
        assertEquals(6, rows.getAdapter().getItemCount());
        for (int i = 0; i < 6; i++) {
            View row = rows.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(Screens.texts(row).contains(BtnModel.getWord().get(i).title));
            assertEquals(6, ((RecyclerView) row.findViewById(R.id.list1)).getAdapter().getItemCount());
        }

        // Row 2 is the third category, matching getDatas3, and cover 1 is its second image.
        RecyclerView covers = rows.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.list1);
        covers.findViewHolderForAdapterPosition(1).itemView.performClick();
        Screens.settle();
        ImagePreviewActivity preview = (ImagePreviewActivity) Screens.next(main);
        String url = ImageModel.getDatas3().get(1);
        assertEquals(url, preview.getImage());

        preview.downloadButton.performClick();
        assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        File[] files = saved();
        assertEquals(1, files.length);
        assertEquals("图片已保存到 " + files[0].getAbsolutePath(), ShadowToast.getTextOfLatestToast());
        // Byte 1 of the fixed PNG signature is 'P', so this shows that real image bytes were
        // saved.
        assertEquals('P', Files.readAllBytes(files[0].toPath())[1]); // the server's PNG

        preview.closeButton.performClick();
        assertTrue(preview.isFinishing());
    }

    @Test
    public void failedDownloadSaysSoAndKeepsNothing() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The preview is built straight on a blank Activity, bypassing the cover page.
        ImagePreview.getInstance().setContext(host).setImage(ApiConfig.baseUrl + "cover/none.jpg")
                .setShowCloseButton(true).setShowDownButton(true).start();
        ImagePreviewActivity preview = (ImagePreviewActivity) Screens.next(host);
        preview.downloadButton.performClick();
        assertTrue(Screens.waitFor(() -> ShadowToast.getTextOfLatestToast() != null));
        assertEquals("图片下载失败", ShadowToast.getTextOfLatestToast());
        File[] files = saved();
        // null means the folder was never created, which also counts as nothing saved.
        assertTrue(files == null || files.length == 0);
    }
}
