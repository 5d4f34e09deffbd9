/* Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.constant, not served): how the
 * header appears while pulled (Scale: the spinner grows as it comes down). */
package com.scwang.smartrefresh.layout.constant;

/**
 * Only two of the library's styles; FixedBehind, FixedFront and MatchLayout are absent.
 */
public enum SpinnerStyle {
    Translate,
    Scale
}
