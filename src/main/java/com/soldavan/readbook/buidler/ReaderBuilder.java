/*
 * Holds reader setup: a horizontal LinearLayoutManager by default, a reverse/stack-from-end flag,
 * a change listener and a NurController, with chaining setters; subclasses supply the title and
 * the text data.
 */
package com.soldavan.readbook.buidler;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.soldavan.readbook.myInreface.OnChangeListener;
import com.soldavan.readbook.widget.NurController;

public abstract class ReaderBuilder {
    private LinearLayoutManager layoutManager;
    private boolean isStackFromEnd;
    private OnChangeListener onChangeListener;
    private NurController nurController;

    public ReaderBuilder(Context context) {
        layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
    }

    public ReaderBuilder setLayoutManager(LinearLayoutManager linearLayoutManager) {
        this.layoutManager = linearLayoutManager;
        return this;
    }

    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    /**
     * Both flags go onto the layout manager held now, so call setLayoutManager first; a manager
     * set afterwards keeps its own settings while isStackFromEnd still reports the old flag.
     */
    public ReaderBuilder setStackFromEnd(boolean stackFromEnd) {
        isStackFromEnd = stackFromEnd;
        layoutManager.setReverseLayout(isStackFromEnd);
        layoutManager.setStackFromEnd(isStackFromEnd);
        return this;
    }

    public boolean isStackFromEnd() {
        return isStackFromEnd;
    }

    public ReaderBuilder addOnChangeListener(OnChangeListener listener) {
        // Only one listener is kept; a second call replaces the first.
        this.onChangeListener = listener;
        return this;
    }

    public OnChangeListener getChangeListener() {
        return onChangeListener;
    }

    public ReaderBuilder setController(NurController nurController) {
        this.nurController = nurController;
        return this;
    }

    public NurController getNurController() {
        return nurController;
    }

    public abstract String getTitle();

    public abstract String getData();
}
