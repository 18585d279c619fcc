package com.oblalin.aurora.commons.generated.callback;

import android.view.View;

/**
 * The commons bindings' click target: a ClickCallback hands each click here with its source id.
 */
public interface OnClickListener$Listener {
    void _internalCallbackOnClick(int sourceId, View view);
}
