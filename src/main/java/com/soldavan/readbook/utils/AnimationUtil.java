/*
 * Animates a view's translationY through the given values with an ObjectAnimator; the short form
 * uses 350 ms.
 */
package com.soldavan.readbook.utils;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimationUtil {
    public static void startTranslationY(View view, float... value) {
        startTranslationY(350, view, value);
    }

    public static void startTranslationY(long duration, View view, float... value) {
        // A single value animates from the current translation to that value; several act as
        // keyframes.
        ObjectAnimator translationYTo = ObjectAnimator.ofFloat(view, "translationY", value);
        translationYTo.setDuration(duration);
        translationYTo.start();
    }
}
