/*
 * Detects whether the soft keyboard is shown. On each global layout it measures how much of the
 * root view lies outside the visible display frame and tells a toggle listener when that state
 * changes. register replaces any earlier watcher for the same listener and hooks the new one to
 * the activity's content view. An attach-state listener drops the watcher when the view leaves its
 * window and restores it when the view returns. hideKeyboard asks the input method manager to hide
 * input for a view's window.
 */
package com.oblalin.aurora.commons.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;

import java.util.HashMap;

import app.collections.KeyboardUtils;

public final class SoftKeyboardWatcher
implements ViewTreeObserver.OnGlobalLayoutListener {
    public float density;
    public View contentView;
    /**
     * Null until the first layout, so the first measurement with a listener set is always
     * reported.
     */
    public Boolean keyboardVisible;
    public KeyboardUtils.SoftKeyboardToggleListener listener;
    /**
     * One watcher per listener; the static map keeps the watcher and its view reachable until the
     * listener is registered again or the view is detached from its window.
     */
    public static final HashMap activityListeners = new HashMap();

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        this.contentView.getWindowVisibleDisplayFrame(rect);
        // With density 2.75, a root of 2400 px and a visible frame of 1500 px, 900 px are hidden,
        // about 327 dp, so the keyboard counts as shown.
        int hiddenHeight = this.contentView.getRootView().getHeight() - (rect.bottom - rect.top);
        // The keyboard counts as shown when more than 200dp of the window are covered
        boolean isVisible = (float) hiddenHeight / this.density > 200.0f;
        // Only changes are reported, and a watcher whose listener was cleared stays silent.
        if (this.listener != null) {
            if (this.keyboardVisible == null || isVisible != this.keyboardVisible.booleanValue()) {
                this.keyboardVisible = isVisible;
                this.listener.onToggleSoftKeyboard(isVisible);
            }
        }
    }

    public static void register(Activity activity, KeyboardUtils.SoftKeyboardToggleListener softKeyboardToggleListener) {
        // The old watcher's listener is nulled before removal, so its attach listener cannot
        // re-register it later.
        if (activityListeners.containsKey(softKeyboardToggleListener)) {
            SoftKeyboardWatcher previousWatcher = (SoftKeyboardWatcher) activityListeners.get(softKeyboardToggleListener);
            previousWatcher.listener = null;
            previousWatcher.contentView.getViewTreeObserver().removeOnGlobalLayoutListener(previousWatcher);
            activityListeners.remove(softKeyboardToggleListener);
        }
        SoftKeyboardWatcher softKeyboardWatcher = new SoftKeyboardWatcher();
        softKeyboardWatcher.keyboardVisible = null;
        softKeyboardWatcher.listener = softKeyboardToggleListener;
        // Watches the first child of the activity's content frame; that frame must already have a
        // child, or the next line fails on a null view.
        softKeyboardWatcher.contentView = ((ViewGroup)activity.findViewById(android.R.id.content)).getChildAt(0);
        softKeyboardWatcher.contentView.getViewTreeObserver().addOnGlobalLayoutListener(softKeyboardWatcher);
        softKeyboardWatcher.contentView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // After reattachment, re-adds the watcher only if it is still active and no other
                // watcher holds the listener's entry.
                if (softKeyboardWatcher.listener != null && !activityListeners.containsKey(softKeyboardToggleListener)) {
                    v.getViewTreeObserver().addOnGlobalLayoutListener(softKeyboardWatcher);
                    activityListeners.put(softKeyboardToggleListener, softKeyboardWatcher);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Removes only its own entry, so a newer watcher registered for the same listener
                // is left alone.
                if (activityListeners.get(softKeyboardToggleListener) == softKeyboardWatcher) {
                    v.getViewTreeObserver().removeOnGlobalLayoutListener(softKeyboardWatcher);
                    activityListeners.remove(softKeyboardToggleListener);
                }
            }
        });
        softKeyboardWatcher.density = activity.getResources().getDisplayMetrics().density;
        activityListeners.put(softKeyboardToggleListener, softKeyboardWatcher);
    }

    public static void hideKeyboard(View view) {
        InputMethodManager inputMethodManager = (InputMethodManager)view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
