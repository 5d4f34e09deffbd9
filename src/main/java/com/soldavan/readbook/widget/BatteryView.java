/*
 * Draws a battery icon scaled to the view's size: a stroked body outline, an inner fill whose
 * width tracks the power level, and a small filled head on the right edge. The outline color comes
 * from the BatteryView color attribute, and setPower redraws the icon.
 */
package com.soldavan.readbook.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.soldavan.readbook.R;

/**
 * 自定义电池图绘制
 */
public class BatteryView extends View {
    private int mPower = 100;
    private int mColor = Color.GRAY;

    public BatteryView(Context c) {
        super(c);
    }

    public BatteryView(Context c, AttributeSet a) {
        super(c, a);
        // Falls back to gray when the attribute is not set, and recycles the typed array once the
        // color has been read.
        TypedArray ta = c.obtainStyledAttributes(a, R.styleable.BatteryView);
        mColor = ta.getColor(R.styleable.BatteryView_color, Color.GRAY);
        ta.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int mHeight = getHeight();
        final int realHeight = mHeight / 2; // 电池绘制真实高度
        final int mWidth = getWidth();
        // All sizes derive from the view height: for a 100x40 view, realHeight is 20, Y is 5 (the
        // stroke width), the head is 7 wide and the body is 93 wide.
        final int Y = realHeight / 4; // 电池头部绘制的高度
        final int battery_head_width = (int) (Y * 1.5F); // 电池头的宽度
        final int realWidthElec = mWidth - battery_head_width;
        Paint mPaint = new Paint();
        mPaint.setColor(this.mColor);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);// 设置空心
        mPaint.setStrokeWidth(Y);
        Rect rect = new Rect(0, 0, realWidthElec, mHeight);
        canvas.drawRect(rect, mPaint);

        float mPerc = mPower / 100f;
        // 画电池的内部
        Paint mPaintRect = new Paint(mPaint);
        mPaintRect.setStyle(Paint.Style.FILL);// 设置实心
        if (mPerc != 0) {
            // The fill is inset by the stroke width and scales with the power level; at 50 percent
            // in the 100x40 example its right edge is (93 - 5) * 0.5 = 44.
            rect = new Rect(Y, Y, (int) ((realWidthElec - Y) * mPerc), mHeight - Y);// 绘制电池的实际大小
            canvas.drawRect(rect, mPaintRect);
        }
        // 画电池的头部
        final int top = mHeight / 2 - mHeight / 4; // 电池头部顶部
        // The head spans half the view height, centered vertically: top 10 and bottom 30 when the
        // height is 40.
        rect = new Rect(realWidthElec, top, battery_head_width + realWidthElec, mHeight / 2 + top);// 绘制电池的头部大小
        canvas.drawRect(rect, mPaintRect);
    }

    public void setPower(int power) {
        mPower = power;
        // Negative levels become 0, so onDraw skips the fill entirely.
        if (mPower < 0) mPower = 0;
        invalidate();
    }
}
