/*
 * Reports reading progress as current page, page total and a float position.
 */
package com.soldavan.readbook.myInreface;

public interface OnChangeListener {
    void onChange(int page, int totalPage, float position);
}
