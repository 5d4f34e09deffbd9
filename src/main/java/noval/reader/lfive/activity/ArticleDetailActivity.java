/*
 * Shows one article from a DataModel passed in the launching intent. The model's HTML content is
 * cleaned with Jsoup on a worker thread and then loaded into the web view on the UI thread.
 * showDetail packs the model under the "bookModel" key that init reads back, and init strips ">>"
 * from the title before showing it.
 */
package noval.reader.lfive.activity;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.entity.DataModel;
import noval.reader.lfive.view.ProgressWebView;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdActivity {

    public static void showDetail(Context context, DataModel dataModel) {
        context.startActivity(new Intent(context, ArticleDetailActivity.class).putExtra("bookModel", dataModel));
    }

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(v -> finish());
        // The cast assumes a DataModel was stored under "bookModel", as showDetail does; without
        // it dataModel is null and the next line throws.
        DataModel dataModel = (DataModel) getIntent().getSerializableExtra("bookModel");

        topBar.setTitle(dataModel.getTitle().replace(">>", ""));
        getArticle(dataModel.getContent());
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }

    private void getArticle(String html) {
        showLoading("加载中...");
        // Parsing runs off the UI thread, and the views are touched only inside the Runnable
        // posted to topBar, which runs on the main thread.
        new Thread() {
            @Override
            public void run() {
                super.run();

                Document doc = Jsoup.parse(html);
                doc.getElementsByClass("single-content");
                Elements images = doc.getElementsByTag("img");
                // Inline styles are removed and the width is set to 100% so images scale to the
                // web view's width.
                for (Element temp : images) {
                    temp.removeAttr("style");
                    temp.attr("width", "100%")
                            .attr("height", "auto");
                }

                Elements links = doc.getElementsByTag("a");
                for (Element temp : links) {
                    temp.removeAttr("href");//去除超链接
                }
                Elements reads = doc.getElementsByClass("reply-read");
                if (reads != null) {
                    reads.remove();
                }

                String finalResult = doc.html();
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // With a null base URL, relative links and image paths in the HTML are not
                        // resolved against any site.
                        webView.loadDataWithBaseURL(null, finalResult, "text/html", "utf-8", null);
                    }
                });
            }
        }.start();
    }

    @Override
    protected int getContentViewId() {
        return R.layout.web_ui;
    }
}
