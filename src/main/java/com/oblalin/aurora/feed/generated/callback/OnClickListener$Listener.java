package com.oblalin.aurora.feed.generated.callback;

import android.view.View;

/**
 * The feed bindings' click target: a ClickCallback hands each click here with its source id.
 */
public interface OnClickListener$Listener {
    void _internalCallbackOnClick(int sourceId, View view);
}
