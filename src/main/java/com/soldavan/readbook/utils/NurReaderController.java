/*
 * Reader control panel on top of NurController: a toolbar with back and collection buttons, and a
 * bottom panel with title, progress seek bar, font-size picker and text-size and night tabs. Theme
 * and font-size index are stored with SPUtils; main restores them and applies them through
 * updateNightTheme, which flips the night flag each call. updateNightTheme touches views set only
 * in getToolbar and getController, so both must run before main or a tab click. Releasing the seek
 * bar jumps via setCurrentPercent, and onChange moves the bar to the current page.
 */
package com.soldavan.readbook.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.soldavan.readbook.R;
import com.soldavan.readbook.buidler.NurReaderThemeData;
import com.soldavan.readbook.widget.FontSizeView;
import com.soldavan.readbook.widget.NurController;
import com.soldavan.readbook.widget.TabIconView;

import java.util.ArrayList;
import java.util.List;

public class NurReaderController extends NurController implements View.OnClickListener, SeekBar.OnSeekBarChangeListener, FontSizeView.OnChangeCallbackListener {
    private TextView mTitleTv;
    private SeekBar mSeekBar;
    private FontSizeView mFontSizeView;
    private TabIconView mTabTextSize, mTabNight;
    private boolean isShowSizeControl = false, isShowTopBar = false;
    private View mController;
    private static final String FONT_SIZE_INDEX_KEY = "font_size_index_key";
    private static final String THEME_KEY = "isNightTheme_key";
    private View mSeekBarBox;
    private NurReaderThemeData attribute;
    /**
     * Index into fontSizes; the default 1 selects 16.
     */
    private int mTextSizeIndex = 1;
    /**
     * Filled by both constructors with seven sizes, 12 to 36 in steps of 4.
     */
    private List<Integer> fontSizes = new ArrayList<>();
    private ImageView collBtn, backBtn;
    private OnClickIconListener iconListener;
    public static final int TAB_BACK_VIEW = 4;
    public static final int TAB_COLLECTION_VIEW = 5;
    private View mToolbar;

    public NurReaderController(Context context, boolean isShowTopBar, OnClickIconListener onClickIconListener) {
        super(context);
        this.iconListener = onClickIconListener;
        this.isShowTopBar = isShowTopBar;
        // i = 0..6 gives 12, 16, 20, 24, 28, 32, 36.
        for (int i = 0; i < 7; i++) {
            fontSizes.add(12 + i * 4);
        }
    }

    public NurReaderController(Context context) {
        super(context);
        for (int i = 0; i < 7; i++) {
            fontSizes.add(12 + i * 4);
        }
    }

    @Override
    public void main() {
        // The stored flag is inverted here because updateNightTheme flips it at its end: stored
        // true becomes false, night colors are applied, and the flag ends up true again and is
        // saved.
        isNightTheme = !(boolean) SPUtils.getParam(mContext, THEME_KEY, false);
        // With nothing stored, the current index (1) is kept.
        mTextSizeIndex = (int) SPUtils.getParam(mContext, FONT_SIZE_INDEX_KEY, mTextSizeIndex);
        updateNightTheme();
    }

    @Override
    public View getToolbar(ViewGroup mParentView) {
        mToolbar = inflater.inflate(R.layout.nur_reader_controller_toolbar, mParentView, false);
        backBtn = mToolbar.findViewById(R.id.nur_reader_toolbarBackBtn);
        backBtn.setTag(TAB_BACK_VIEW);
        backBtn.setOnClickListener(this);
        collBtn = mToolbar.findViewById(R.id.nur_reader_toolbarCollBtn);
        collBtn.setTag(TAB_COLLECTION_VIEW);
        collBtn.setOnClickListener(this);
        return mToolbar;
    }

    @Override
    public View getController(ViewGroup mParentView) {
        mController = inflater.inflate(R.layout.nur_reader_controller_layout, mParentView, false);
        mTitleTv = mController.findViewById(R.id.nur_reader_controller_title_view);
        mTitleTv.setText(getTitle());
        mSeekBar = mController.findViewById(R.id.nur_reader_controller_seek_bar);
        mSeekBar.setOnSeekBarChangeListener(this);
        mSeekBarBox = mController.findViewById(R.id.nur_reader_controller_seekBox);
        mFontSizeView = mController.findViewById(R.id.nur_reader_controller_font_size_view);
        mFontSizeView.setChangeCallbackListener(this);
        mTabTextSize = mController.findViewById(R.id.nur_reader_tab_text_size);
        mTabNight = mController.findViewById(R.id.nur_reader_tab_night);
        mTabTextSize.setOnClickListener(this);
        mTabNight.setOnClickListener(this);
        return mController;
    }


    @Override
    public void onClick(View view) {
        int vId = view.getId();
        // Dispatch is by view id; the icon buttons do nothing when no OnClickIconListener was
        // given, as with the one-argument constructor.
        if (vId == R.id.nur_reader_toolbarBackBtn) {
            if (iconListener != null) {
                iconListener.onBackPress(view);
            }
        } else if (vId == R.id.nur_reader_toolbarCollBtn) {
            if (iconListener != null) {
                iconListener.onCollectionPress(view);
            }
        } else if (vId == R.id.nur_reader_tab_text_size) {
            updateFontSize();
        } else if (vId == R.id.nur_reader_tab_night) {
            updateNightTheme();
        }
    }

    /**
     * Swaps the seek bar box and the font-size picker; the first click (flag false) shows the
     * picker and hides the seek bar.
     */
    private void updateFontSize() {
        if (isShowSizeControl) {
            mSeekBarBox.setVisibility(View.VISIBLE);
            mFontSizeView.setVisibility(View.GONE);
        } else {
            mSeekBarBox.setVisibility(View.GONE);
            mFontSizeView.setVisibility(View.VISIBLE);
        }
        isShowSizeControl = !isShowSizeControl;
    }

    private void updateNightTheme() {
        // The same attribute object is reused and changed by every later theme or size change.
        if (attribute == null) {
            attribute = new NurReaderThemeData();
        }
        // A false flag means night colors are applied now; the flag is flipped at the end, so it
        // matches what is shown after the call.
        if (!isNightTheme) {
            attribute.setTextColor(ResourcesUtils.getColor(mContext, R.color.gray2));
            attribute.setBgColor(ResourcesUtils.getColor(mContext, R.color.book_bg_night));
            attribute.setControllerColor(ResourcesUtils.getColor(mContext, R.color.book_control_night));

        } else {
            attribute.setTextColor(ResourcesUtils.getColor(mContext, R.color.text_color));
            attribute.setBgColor(ResourcesUtils.getColor(mContext, R.color.book_bg));
            attribute.setControllerColor(ResourcesUtils.getColor(mContext, R.color.white));
        }
        int textColor = attribute.getTextColor();
        mTabTextSize.setTextColor(textColor);
        mTabNight.setTextColor(textColor);
        mTitleTv.setTextColor(textColor);
        // The chosen size is applied again so a theme switch keeps it, and the picker is moved to
        // match.
        attribute.setTextSize(fontSizes.get(mTextSizeIndex));
        mFontSizeView.setDefaultPosition(mTextSizeIndex);
        ColorStateList colorStateList = ColorStateList.valueOf(textColor);
        // setImageTintList exists only from API 21, so older devices keep untinted icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            collBtn.setImageTintList(colorStateList);
            backBtn.setImageTintList(colorStateList);
        }
        isNightTheme = !isNightTheme;
        // Saved after flipping, so the stored value is the theme now shown; main inverts it on the
        // next start.
        SPUtils.putParam(mContext, THEME_KEY, isNightTheme);
        setTheme(attribute);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Jumps only when the drag ends, not on every progress step during it.
        setCurrentPercent(seekBar.getProgress(), seekBar.getMax());
    }

    @Override
    public void onChangeListener(int textSizeLevel) {
        if (attribute == null) {
            attribute = new NurReaderThemeData();
        }
        // Levels outside 0..6 are ignored, so nothing changes or is stored for them.
        if (textSizeLevel > -1 && fontSizes.size() > textSizeLevel) {
            mTextSizeIndex = textSizeLevel;
            attribute.setTextSize(fontSizes.get(textSizeLevel));
            setTheme(attribute);
            SPUtils.putParam(mContext, FONT_SIZE_INDEX_KEY, mTextSizeIndex);
        }
    }


    @Override
    public void onChange(int current, int total, float position) {
        // Maps the page onto the bar's scale: max 100, total 50, current 10 gives 10 * 2 = 20.
        mSeekBar.setProgress((int) (current * (mSeekBar.getMax() / (float) total)));
    }

    public interface OnClickIconListener {
        void onBackPress(View v);

        void onCollectionPress(View v);
    }
}
