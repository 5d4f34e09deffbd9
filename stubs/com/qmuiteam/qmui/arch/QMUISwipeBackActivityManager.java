/* Stand-in for QMUI arch (com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager, not served): the app only
 * initialises it with its Application, which is remembered; swipe-back itself is not provided. */
package com.qmuiteam.qmui.arch;

import android.app.Application;

public final class QMUISwipeBackActivityManager {

    private static Application sApplication;

    private QMUISwipeBackActivityManager() {
    }

    /**
     * Only stored here, whereas QMUI registers activity lifecycle callbacks on this Application.
     */
    public static void init(Application application) {
        sApplication = application;
    }
}
