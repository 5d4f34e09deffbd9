/*
 * Base class for a reader's menu overlay: subclasses supply a toolbar and a bottom controller,
 * which this class adds to a NurReaderView pinned to its top and bottom edges. init must run
 * first, since it stores the view and builder and builds the layout; the other methods then rely
 * on that state. After layout, both bars are offset upward by their measured heights. Each call to
 * showAndDismissControl then slides them in or out together. isShowControl is the shared flag
 * recording which way the last toggle went.
 */
package com.soldavan.readbook.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.soldavan.readbook.buidler.NurReaderThemeData;
import com.soldavan.readbook.buidler.ReaderBuilder;
import com.soldavan.readbook.myInreface.OnChangeListener;
import com.soldavan.readbook.utils.AnimationUtil;

public abstract class NurController implements OnChangeListener {

    private View toolbar;
    private View controller;
    private NurReaderView mNurReaderView;
    private ReaderBuilder mBuilder;
    protected boolean isShowControl=false;
    private NurReaderThemeData mAttribute;

    private int controllerHeight;
    private int toolbarHeight;
    public boolean isNightTheme = false;

    public final Context mContext;
    public final LayoutInflater inflater;

    public NurController(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * 初始化
     *
     * @param nurView view
     * @param builder builder
     * @return OnChangeListener
     */
    protected OnChangeListener init(NurReaderView nurView, ReaderBuilder builder) {
        // With no view, nothing is stored or built and null is returned, so later calls on this
        // controller find no view or bars.
        if (nurView == null) {
            return null;
        }
        this.mNurReaderView = nurView;
        this.mBuilder = builder;
        initLayout();
        return this;
    }

    /**
     * 当前由当前 view 唤起菜单工具栏
     */
    protected void showAndDismissControl() {
        // Posting defers the work until the view has been laid out, so the heights read here are
        // measured values rather than 0.
        mNurReaderView.post(() -> {
            controllerHeight = controller.getHeight();
            float toolbarS = -toolbarHeight;
            float toolbarE = 0;
            float controllerS = controllerHeight;
            float controllerE = 0;
            // When the bars are shown, the toolbar moves from 0 up to minus its height and the
            // controller from 0 down by its height. Otherwise the same ranges play in reverse,
            // e.g. a 120px toolbar slides from -120 to 0.
            if (isShowControl) {
                toolbarE = -toolbarHeight;
                toolbarS = 0;
                controllerE = controllerHeight;
                controllerS = 0;
            }
            AnimationUtil.startTranslationY(toolbar, toolbarS, toolbarE);
            AnimationUtil.startTranslationY(controller, controllerS, controllerE);
            isShowControl = !isShowControl;
        });
    }

    private void initLayout() {
        controller = getController(mNurReaderView);
        toolbar = getToolbar(mNurReaderView);
        setLayoutParams(RelativeLayout.ALIGN_PARENT_TOP, toolbar);
        mNurReaderView.addView(toolbar);
        setLayoutParams(RelativeLayout.ALIGN_PARENT_BOTTOM, controller);
        mNurReaderView.addView(controller);
        // Bar heights are only known after layout, so they are cached here for
        // showAndDismissControl. Each bar's Y is set to minus its own height.
        mNurReaderView.post(() -> {
            controllerHeight = controller.getHeight();
            toolbarHeight = toolbar.getHeight();
            toolbar.setY(-toolbarHeight);
            controller.setY(-controllerHeight);
        });
        // main runs after both bars are added but before the posted height measurement.
        main();
    }

    public abstract View getToolbar(ViewGroup parent);

    public abstract View getController(ViewGroup parent);

    public abstract void main();

    public String getTitle() {
        if (mBuilder != null) {
            return mBuilder.getTitle();
        }
        return "";
    }

    public void setTheme(NurReaderThemeData attribute) {
        this.mAttribute = attribute;
        // The attribute is stored even when it cannot be applied yet. A color of 0 counts as unset
        // and leaves the current background unchanged.
        if (attribute == null) return;
        if (mNurReaderView == null) return;
        final int bgColor = mAttribute.getBgColor();
        final int ctrl_bg = mAttribute.getControllerColor();
        if (ctrl_bg != 0) {
            toolbar.setBackgroundColor(ctrl_bg);
            controller.setBackgroundColor(ctrl_bg);
        }
        if (bgColor != 0) {
            mNurReaderView.setBackgroundColor(bgColor);
        }
        mNurReaderView.setTheme(mAttribute);
    }


    public void setCurrentPercent(int cp, int total) {
        if (mNurReaderView != null) {
            mNurReaderView.setCurrentPercent(cp, total);
        }
    }

    /**
     * 设置相对布局
     *
     * @param rule rule
     * @param view view
     */
    private void setLayoutParams(int rule, View view) {
        // Each bar fills the parent's width and wraps its content's height, and the given rule
        // pins it to one edge.
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(rule);
        view.setLayoutParams(lp);
    }
}
