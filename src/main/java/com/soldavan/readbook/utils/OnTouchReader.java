/*
 * Turns a tap on a page into a left, center or right action by where the finger went down across
 * the view's width, and reports it when the finger lifts.
 */
package com.soldavan.readbook.utils;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public class OnTouchReader implements View.OnTouchListener {
    private static final String TAG = "OnTouchBookController";
    private final RenderTouchListener bookClickListener;
    float downX = 0, downY = 0;

    public OnTouchReader(RenderTouchListener bookClickListener) {
        this.bookClickListener = bookClickListener;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // With no listener the touch is not consumed and goes on to other handlers.
        if (bookClickListener == null) {
            return false;
        }
        int action = event.getAction();
        int width = view.getWidth();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
        } else if (action == MotionEvent.ACTION_UP) {
            // Width 900 gives 300: a press at x 100 is left, 450 is center and 700 right; x
            // exactly 300 or 600 fails both strict checks and counts as right.
            int diffX = width / 3;
            if (downX < diffX) {
                Log.e(TAG, "onTouch: clickLeft");
                bookClickListener.onClickLeft(view);
            } else if (downX > diffX && downX < diffX * 2) {
                Log.e(TAG, "onTouch: clickCenter");
                bookClickListener.onClickCenter(view);
            } else {
                Log.e(TAG, "onTouch: clickRight");
                bookClickListener.onClickRight(view);
            }
        }
        // Every event is consumed once a listener exists, including moves and cancels.
        return true;
    }

    public interface RenderTouchListener {
        //点击左边
        void onClickLeft(View v);

        //点击中间
        void onClickCenter(View v);

        //点击右边
        void onClickRight(View v);
    }
}
