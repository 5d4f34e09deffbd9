/*
 * Lets the user compose a book entry from three parts: a cover image picked through
 * PickerMediaContract, content written in LogActivity, and a name typed into tv_name. The cover
 * path and the content are kept in fields as each one returns. save checks them and stores a
 * LogModel before closing the screen.
 */
package noval.reader.lfive.activity;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.quexin.pickmedialib.PickerMediaContract;
import com.quexin.pickmedialib.PickerMediaParameter;

import noval.reader.lfive.R;
import noval.reader.lfive.ad.AdActivity;
import noval.reader.lfive.entity.LogModel;
import noval.reader.lfive.util.MyPermissionsUtils;

public class EditActivity extends AdActivity {


    @BindView(R.id.iv_fenmian)
    ImageView iv_fenmian;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;

    private String mBookContent=null;//书籍的内容
    private String mImgPath;//图片地址
    private String mBookName=null;//书籍名

    @BindView(R.id.bannerView)
    FrameLayout bannerView;

    private ActivityResultLauncher<PickerMediaParameter> mLauncher;

    @Override
    protected void init() {


        topbar.setTitle("写作");

        topbar.addLeftBackImageButton().setOnClickListener(v -> finish());
        showSecondPageAd_TwoBanner(bannerView, findViewById(R.id.bannerView2));

        // The launcher is registered in init so it exists before any cover tap. Only the first
        // picked item's path is used, and a cancelled pick leaves the previous cover in place.
        mLauncher = registerForActivityResult(new PickerMediaContract(), result -> {
            if (result.isPicker()) {
                mImgPath = result.getResultData().get(0).getPath();
                Glide.with(activity).load(mImgPath).into(iv_fenmian);
            }
        });

    }


    @OnClick({R.id.save, R.id.iv_fenmian, R.id.btn_book})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_fenmian://添加封面
                // The picker opens only after MyPermissionsUtils reports that the permission is
                // held.
                MyPermissionsUtils.requestPermissionsTurn(activity, new MyPermissionsUtils.HavePermissionListener() {
                    @Override
                    public void havePermission() {
                        mLauncher.launch(new PickerMediaParameter()
                                .picture()
                                .requestCode(1));
                    }
                }, Manifest.permission.MANAGE_EXTERNAL_STORAGE);
                break;
            case R.id.btn_book://编辑内容
                // LogActivity is started with type 0 and request code 10, and its "content" result
                // is collected in onActivityResult.
                Intent intent = new Intent(activity, LogActivity.class);
                intent.putExtra("type",0);
                startActivityForResult(intent, 10);
                break;
            case R.id.save://保存即可

                save();

                break;
        }
    }


    /**
     * The name and the content are both required and are checked in that order, each with its own
     * toast and early return. The cover path is optional and may be stored as null.
     */
    private void save() {
        mBookName = tv_name.getText().toString();
        if(TextUtils.isEmpty(mBookName)){
            Toast.makeText(activity,"请输入书名",Toast.LENGTH_SHORT).show();
            return;
        }

        if(TextUtils.isEmpty(mBookContent)){
            Toast.makeText(activity,"请填写内容",Toast.LENGTH_SHORT).show();
            return;
        }

        LogModel logModel=new LogModel();
        logModel.setTitle(mBookName);
        logModel.setImg(mImgPath);
        logModel.setContent(mBookContent);
        logModel.save();
        Toast.makeText(activity,mBookName+"完成",Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        // Only a RESULT_OK answer to request 10 updates mBookContent. A cancelled edit keeps the
        // earlier content, so save can still reject the entry with the content prompt.
        if (requestCode == 10) {
            if (resultCode == RESULT_OK) {

                mBookContent = data.getStringExtra("content");

            }
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_edit;
    }
}
