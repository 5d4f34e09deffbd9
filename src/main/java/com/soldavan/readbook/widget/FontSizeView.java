/*
 * A horizontal slider with max + 1 evenly spaced ticks drawn between a small and a large "A".
 * During a touch the circle follows the finger through mCircleX; on release it snaps to the
 * nearest tick, stores it in mPosition and reports it only if it changed. setDefaultPosition sets
 * the level without reporting. All geometry comes from the current width and padding on each draw
 * or touch, so nothing goes stale after a layout change.
 */
package com.soldavan.readbook.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.soldavan.readbook.utils.DpUtils;

/**
 * 字号调节：一条线上的若干等级，圆点可拖动或点击到某一等级
 */
public class FontSizeView extends View {
    // 等级数为 max + 1（0 ~ max）
    private final int max = 6;
    /**
     * Committed level, clamped to 0..max wherever it is set.
     */
    private int mPosition = 1;
    /**
     * Finger x during a drag, already clamped to the line; -1 means no drag position yet.
     */
    private float mCircleX = -1;
    private boolean isDragging = false;

    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mCircleStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final int mCircleRadius;
    private final int mTickHeight;
    /**
     * Room kept at each end for the "A" glyphs; the line starts and ends this far inside the
     * padding.
     */
    private final int mTextSpace;
    private final int mDefaultHeight;
    private OnChangeCallbackListener onChangeCallbackListener;

    public FontSizeView(Context context) {
        this(context, null);
    }

    public FontSizeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontSizeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mCircleRadius = DpUtils.dip2px(context, 10);
        mTickHeight = DpUtils.dip2px(context, 5);
        mTextSpace = DpUtils.dip2px(context, 36);
        mDefaultHeight = DpUtils.dip2px(context, 56);
        mLinePaint.setColor(Color.parseColor("#FF999999"));
        mLinePaint.setStrokeWidth(DpUtils.dip2px(context, 1));
        mCirclePaint.setColor(Color.WHITE);
        mCirclePaint.setStyle(Paint.Style.FILL);
        mCircleStrokePaint.setColor(Color.parseColor("#FF999999"));
        mCircleStrokePaint.setStyle(Paint.Style.STROKE);
        mCircleStrokePaint.setStrokeWidth(DpUtils.dip2px(context, 1));
        mTextPaint.setColor(Color.parseColor("#FF999999"));
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        setClickable(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        // Height wraps to 56 dp plus vertical padding unless the parent forces a size; width takes
        // what the parent offers.
        int height = resolveSize(mDefaultHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    private float getLineStart() {
        return getPaddingLeft() + mTextSpace;
    }

    private float getLineEnd() {
        return getWidth() - getPaddingRight() - mTextSpace;
    }

    private float getLevelX(int level) {
        // Linear placement: with the line from 100 to 400 px and max 6, level 2 sits at 100 + 300
        // * 2 / 6 = 200.
        return getLineStart() + (getLineEnd() - getLineStart()) * level / max;
    }

    private int getNearestLevel(float x) {
        float length = getLineEnd() - getLineStart();
        // Before layout, or when padding leaves no line, length is zero or negative, so the
        // current level is kept rather than dividing by it.
        if (length <= 0) return mPosition;
        // Rounds to the closest tick: x = 240 on a 100..400 line gives 140 * 6 / 300 = 2.8, so
        // level 3.
        int level = Math.round((x - getLineStart()) * max / length);
        return Math.max(0, Math.min(max, level));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Vertical centre of the content area, shared by the line, ticks, glyphs and circle.
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float start = getLineStart();
        float end = getLineEnd();
        // 两端的小 A、大 A
        mTextPaint.setTextSize(DpUtils.dip2px(getContext(), 12));
        // Subtracting half of ascent plus descent centres the glyph's box on centerY instead of
        // putting its baseline there.
        canvas.drawText("A", getPaddingLeft() + mTextSpace / 2f, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        mTextPaint.setTextSize(DpUtils.dip2px(getContext(), 22));
        canvas.drawText("A", getWidth() - getPaddingRight() - mTextSpace / 2f, centerY - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        // 线与等级刻度
        canvas.drawLine(start, centerY, end, centerY, mLinePaint);
        for (int i = 0; i <= max; i++) {
            float x = getLevelX(i);
            canvas.drawLine(x, centerY - mTickHeight, x, centerY + mTickHeight, mLinePaint);
        }
        // 圆点
        float cx = isDragging && mCircleX >= 0 ? mCircleX : getLevelX(mPosition);
        // Fill first, then stroke on top, so the outline stays visible over the line.
        canvas.drawCircle(cx, centerY, mCircleRadius, mCirclePaint);
        canvas.drawCircle(cx, centerY, mCircleRadius, mCircleStrokePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        // Clamping keeps the circle from being dragged past the end ticks.
        float x = Math.max(getLineStart(), Math.min(getLineEnd(), event.getX()));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    // Keeps a scrolling parent from taking over the gesture mid-drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                isDragging = true;
                mCircleX = x;
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                mCircleX = x;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                isDragging = false;
                int level = getNearestLevel(x);
                // Runs on every release, whether or not the level changed, so click listeners and
                // accessibility see each tap.
                performClick();
                // Releasing on the current level changes nothing and does not call the listener.
                if (level != mPosition) {
                    mPosition = level;
                    if (onChangeCallbackListener != null) {
                        onChangeCallbackListener.onChangeListener(level);
                    }
                }
                invalidate();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the drag and redraws at the old level without
                // reporting.
                isDragging = false;
                invalidate();
                break;
        }
        // Consuming every event, DOWN included, is what makes the later MOVE and UP events arrive
        // here.
        return true;
    }

    /**
     * 设置当前等级（不回调）
     */
    public void setDefaultPosition(int position) {
        // Out-of-range input is clamped: 9 becomes 6 and -1 becomes 0.
        mPosition = Math.max(0, Math.min(max, position));
        invalidate();
    }

    public void setChangeCallbackListener(OnChangeCallbackListener listener) {
        this.onChangeCallbackListener = listener;
    }

    public interface OnChangeCallbackListener {
        void onChangeListener(int level);
    }
}
