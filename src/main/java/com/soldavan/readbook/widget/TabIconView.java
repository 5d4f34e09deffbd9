/*
 * Builds a vertical, centered tab item with an icon above a text label. The constructor sets the
 * 22 dp default icon size, then reads XML attributes. These must fill the fields before initView
 * creates the ImageView and inflates the label layout. The setters update both the stored field
 * and the live view.
 */
package com.soldavan.readbook.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soldavan.readbook.R;
import com.soldavan.readbook.utils.DpUtils;

public class TabIconView extends LinearLayout {
    private String mName;
    private int mIcon;
    private ColorStateList mTextColor;
    private TextView mTextView;
    private int mIconSize;
    private int mTextSize = 12;
    private final Context mContext;
    private int mPaddingTextTop;
    private ImageView mImageView;

    public TabIconView(Context context) {
        this(context,null);
    }

    public TabIconView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public TabIconView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);
        // Default kept unless the iconSize attribute overrides it.
        mIconSize = DpUtils.dip2px(context,22);
        mContext = context;
        if (attrs != null) {
            initAttrs(attrs);
        }
        initView();
    }

    private void initAttrs(AttributeSet attrs) {
        TypedArray typedArray = mContext.obtainStyledAttributes(attrs, R.styleable.TabIconView);
        // getDimension yields pixels as a float, truncated here to int.
        mIconSize = (int) typedArray.getDimension(R.styleable.TabIconView_iconSize,mIconSize);
        mName = typedArray.getString(R.styleable.TabIconView_text);
        // Zero when no icon attribute is given.
        mIcon = typedArray.getResourceId(R.styleable.TabIconView_icon,0);
        mTextColor = typedArray.getColorStateList(R.styleable.TabIconView_textColor);
        mPaddingTextTop = (int) typedArray.getDimension(R.styleable.TabIconView_paddingTextTop, 0);
        // Releases the TypedArray, so it must not be read after this.
        typedArray.recycle();
    }

    private void initView() {
        mImageView = new ImageView(mContext);
        mImageView.setImageResource(mIcon);
        setImagePrams();
        // Added before the inflated label so the icon sits on top in the vertical layout.
        addView(mImageView);
        // Attaching to this layout appends the inflated label after the icon, and findViewById
        // then locates it by its id.
        LayoutInflater.from(mContext).inflate(R.layout.nur_reader_text_view_layout, this);
        mTextView = findViewById(R.id.textView);
        mTextView.setText(mName);
        // The one-argument setTextSize treats the value as scaled pixels, so the default is 12 sp.
        mTextView.setTextSize(mTextSize);
        if (mTextColor != null) {
            mTextView.setTextColor(mTextColor);
        }
        // Only the top padding is set, giving the gap between icon and label.
        mTextView.setPadding(0, mPaddingTextTop, 0, 0);
    }

    private void setImagePrams() {
        // Square icon, with width and height both taking mIconSize; new params are built on each
        // call so setIconSize takes effect.
        LayoutParams params = new LayoutParams(mIconSize, mIconSize);
        mImageView.setLayoutParams(params);
    }

    public void setIconSize(int iconSize) {
        this.mIconSize = iconSize;
        setImagePrams();
    }

    public void setTextSize(int textSize) {
        this.mTextSize = textSize;
        mTextView.setTextSize(textSize);
    }

    public void setTextColor(int color) {
        // Replaces any color state list from XML with a single color for all states.
        mTextColor  = ColorStateList.valueOf(color);
        mTextView.setTextColor(color);
    }
    public void setIcon(int res) {
        mIcon = res;
        mImageView.setImageResource(res);
    }
}
