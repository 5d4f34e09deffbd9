/*
 * Lists files on external storage that match a requested extension so the user can pick one. init
 * reads the title, kind, type and way extras and starts a background recursive scan that fills
 * dataList. It then hands the list to the adapter on the UI thread and hides the loading
 * indicator. Tapping an item records its position and shows a video ad. When the ad closes,
 * adCloseCallBack returns the chosen path as the activity result if the caller passed way 1.
 */
package noval.reader.lfive.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.adapter.CheckFileAdapter;
import noval.reader.lfive.entity.DocumentModel;

public class CheckFileActivity extends AdActivity {


    private static final String TAG = "TAG";
    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(R.id.list)
    RecyclerView list;

    private CheckFileAdapter adapter;


    public List<DocumentModel> dataList1;
    /**
     * Filled only by getAllFiles on the scan thread; the adapter receives it only after the scan
     * has finished.
     */
    private List<DocumentModel> dataList;

    private File sdCard;
    private File root;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    private int type;
    /**
     * Index of the tapped item, or -1 when no selection is waiting for the ad to close.
     */
    private int pos=-1;

    private int way=-1;

    @Override
    protected void init() {
        topBar.addLeftBackImageButton().setOnClickListener(view -> finish());

        Bundle bundle = getIntent().getExtras();

        String title = bundle.getString("title");
        String kind = bundle.getString("kind");//类型
        // getInt returns 0 when an extra is missing, and a way of 0 means selections are not
        // returned to the caller.
        type = bundle.getInt("type");
        way=bundle.getInt("way");

        topBar.setTitle(title);

        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));

        dataList = new ArrayList<DocumentModel>();
        adapter = new CheckFileAdapter();
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setAdapter(adapter);
        adapter.setOnItemClickListener((adapter1, view, position) -> {

            // The selection is acted on later in adCloseCallBack, once the ad has closed, not
            // here.
            this.pos=position;

            showVideoAd();

        });


        // Both fields start at the external storage root, but only sdCard is scanned.
        sdCard = Environment.getExternalStorageDirectory();
        root = Environment.getExternalStorageDirectory();

        showLoading("加载中,请稍后...");

        // The six branches run the same scan with this kind, and only "doc", "pptx", "xls", "txt",
        // "pdf" and "all" start one. kind must not be null, or equals throws.
        if(kind.equals("doc")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getAllFiles(sdCard,kind,type);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // This runs after getAllFiles has returned, so the adapter never sees
                            // a half-filled list; an empty result shows the empty layout.
                            adapter.setNewInstance(dataList);
                            adapter.setEmptyView(R.layout.empty);


                            hideLoading();
                        }
                    });

                }
            }).start();
        }

        if(kind.equals("pptx")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getAllFiles(sdCard,kind,type);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewInstance(dataList);
                            adapter.setEmptyView(R.layout.empty);
                            hideLoading();
                        }
                    });

                }
            }).start();
        }

        if(kind.equals("xls")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getAllFiles(sdCard,kind,type);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewInstance(dataList);
                            adapter.setEmptyView(R.layout.empty);
                            hideLoading();
                        }
                    });

                }
            }).start();
        }

        if(kind.equals("txt")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getAllFiles(sdCard,kind,type);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewInstance(dataList);
                            adapter.setEmptyView(R.layout.empty);
                            hideLoading();
                        }
                    });

                }
            }).start();
        }

        if(kind.equals("pdf")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getAllFiles(sdCard,kind,type);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewInstance(dataList);
                            adapter.setEmptyView(R.layout.empty);
                            hideLoading();
                        }
                    });

                }
            }).start();
        }

        if(kind.equals("all")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    getAllFiles(sdCard,kind,type);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.setNewInstance(dataList);
                            adapter.setEmptyView(R.layout.empty);
                            hideLoading();
                        }
                    });

                }
            }).start();
        }

    }


    /**
     * Walks the tree depth-first: directories recurse, and plain files are kept when kind is "all"
     * or the name ends with "." plus kind. The suffix match is exact and case-sensitive, so for
     * kind "doc" the file "a.doc" is kept but "a.docx" and "A.DOC" are not. listFiles returns null
     * for unreadable paths, which are skipped.
     */
    private void getAllFiles(File root,String kind,int type) {
        File files[] = root.listFiles();
        if (files != null) {
            for (File f : files) {
                if (f.isDirectory()) {
                    getAllFiles(f,kind,type);
                } else {

                    if(kind.equals("all") || f.getName().endsWith("."+kind)) {

                        // The caller's type is copied unchanged into every model found.
                        dataList.add(new DocumentModel(f.getName(),f.getPath(),type));
                    }
                }
            }
        }
    }


    @Override
    protected void adCloseCallBack() {
        super.adCloseCallBack();

        // Posted to the view so the result and finish run on the main thread, queued after this
        // callback returns.
        topBar.post(new Runnable() {
            @Override
            public void run() {
                if(pos!=-1){
                    DocumentModel item = adapter.getItem(pos);

                    // For way 1 the tapped file's path is sent back under the "path" extra with
                    // RESULT_OK, and the screen closes.
                    if(way!=-1&&way==1) {

                        Intent intent = new Intent();
                        intent.putExtra("path",item.getPath());
                        setResult(RESULT_OK,intent);
                        finish();
                    }
                }

                //下面这两行不注销，会每次有广告时都会跳转
                pos=-1;
                way=-1;
            }
        });
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_checkfile_ui;
    }
}
