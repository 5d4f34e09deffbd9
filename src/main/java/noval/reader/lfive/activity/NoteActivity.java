/*
 * Lets the user create a note or edit a stored one, with a title, body, time label and an optional
 * picked image, and keeps it as a Tab2Model row through LitePal. init wires the top bar, calls
 * initDate to read the launch intent, registers the image picker and shows two banners. initDate
 * either stamps the current time or fills every field from the stored row. save writes a new row,
 * deleting the old one when editing, posts NoteSaveEvent on EventBus and closes the screen. The
 * path field carries the image from the picker or the stored row into save.
 */
package noval.reader.lfive.activity;

import android.Manifest;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;
import com.quexin.pickmedialib.PickerMediaResutl;

import java.text.SimpleDateFormat;
import java.util.Date;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.entity.NoteSaveEvent;
import noval.reader.lfive.entity.Tab2Model;
import noval.reader.lfive.util.MyPermissionsUtils;
import noval.reader.lfive.util.ThisUtils;

import org.greenrobot.eventbus.EventBus;
import org.litepal.LitePal;

public class NoteActivity extends AdActivity {

    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.content)
    EditText content;
    @BindView(R.id.title)
    EditText title;
    @BindView(R.id.addimg)
    QMUIAlphaImageButton addimg;
    @BindView(R.id.img)
    ImageView img;
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    /**
     * Image location shown in img and stored with the note; set by the picker result or by the
     * loaded row, and left null for a new note with no image picked.
     */
    private String path;

    private static final String TAG = "TAG";

    //添加的时候为0 点击条目为1
    private int mPos;

    /**
     * Row id from the "id" extra, read only in edit mode; save uses it to delete the old row
     * before inserting the replacement.
     */
    private long id;
    private String mPerfectTime;

    @Override
    protected void init() {
        topbar.setTitle("笔记");
        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        topbar.addRightTextButton("保存", R.id.topbar_right_btn)
                .setOnClickListener(v -> save());

        initDate();
        //初始化图片选择
        mLauncher = registerForActivityResult(new PickerMediaContract(), (PickerMediaResutl result) -> {
            if (result.isPicker() && result.getRequestCode() == 0) {
                path = result.getResultData().get(0).getPath();
                Glide.with(activity).load(path).into(img);
            }
        });
        addimg.setOnClickListener(v -> {
            // The picker is launched only from the havePermission callback, so nothing opens until
            // the helper reports the permission as granted.
            MyPermissionsUtils.requestPermissionsTurn(activity,
                    new MyPermissionsUtils.HavePermissionListener() {
                        @Override
                        public void havePermission() {
                            mLauncher.launch(new PickerMediaParameter().picture().requestCode(0));
                        }
                    }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        });
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));
    }

    //当为0时初始化成当前时间
    private void initDate() {
        // A missing extra defaults to 0, a new note; any nonzero value takes the edit branch here,
        // while save deletes the old row only when the value is exactly 1.
        mPos = getIntent().getIntExtra("pos", 0);
        if (mPos == 0) {
            Date date = new Date();
            String formatTime = ThisUtils.formatDateTime(date);
            time.setText(formatTime);
        } else {
            id = getIntent().getLongExtra("id", -1);
            // The id is matched as a string, and the first row found fills every field, including
            // the image path that save writes back.
            Tab2Model model = LitePal.where("id=?", id + "").find(Tab2Model.class).get(0);
            time.setText(model.getTime());
            date.setText(model.getDate());
            title.setText(model.getTitle());
            content.setText(model.getContent());
            path = model.getImg();
            Glide.with(activity).load(path).into(img);
        }
    }

    private void save() {
        String titleStr = title.getText().toString().trim();
        String contentStr = content.getText().toString().trim();
        // One non-blank field after trimming is enough to save; if both are blank an error tip is
        // shown and the screen stays open. The stored title and body are the untrimmed text.
        if (!titleStr.isEmpty() || !contentStr.isEmpty()) {
            if (mPos == 1) {
                // Editing is delete-then-insert: the old row is removed and model.save below
                // inserts a new row in its place.
                LitePal.deleteAll(Tab2Model.class, "id=?", id + "");
            }
            // One timestamp feeds both stored forms: perfectTime as an eight-digit yyyyMMdd day
            // string and longTime as the raw millisecond count in decimal text.
            long l = System.currentTimeMillis();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            mPerfectTime = sdf.format(l);
            //保存
            Tab2Model model = new Tab2Model();
            model.setImg(path);
            model.setDate(date.getText().toString());
            model.setTime(time.getText().toString());
            model.setContent(content.getText().toString());
            model.setTitle(title.getText().toString());
            model.setPerfectTime(mPerfectTime);
            model.setLongTime(String.valueOf(l));
            model.save();

            Toast.makeText(activity, "保存成功", Toast.LENGTH_SHORT).show();
            // Posted before finish so any subscriber registered for NoteSaveEvent learns that the
            // stored notes changed.
            EventBus.getDefault().post(new NoteSaveEvent());
            finish();
        } else {
            showErrorTip(topbar, "请输入内容");
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_note;
    }

    /**
     * Assigned in init and used by the addimg click handler, so it is usable only after init has
     * run.
     */
    ActivityResultLauncher<PickerMediaParameter> mLauncher;

    @Override
    protected void onResume() {
        super.onResume();
    }
}
