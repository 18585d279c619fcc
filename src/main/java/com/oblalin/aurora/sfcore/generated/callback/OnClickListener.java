/*
 * One listener object can serve many views: each view gets its own wrapper built with a distinct
 * sourceId, and every click reaches that same Listener with the id and the clicked view.
 */
package com.oblalin.aurora.sfcore.generated.callback;

import android.view.View;

/**
 * Hands a click to its binding's _internalCallbackOnClick with the source id.
 */
public final class OnClickListener implements View.OnClickListener {
    private final Listener listener;
    private final int sourceId;

    public OnClickListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        listener._internalCallbackOnClick(sourceId, view);
    }

    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View view);
    }
}
