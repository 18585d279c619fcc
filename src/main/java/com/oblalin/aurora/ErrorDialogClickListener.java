package com.oblalin.aurora;

import android.content.DialogInterface;

import com.oblalin.aurora.commons.activity.CommonBaseActivity;

/**
 * Button listener of the app's error dialogs, built as ErrorDialogClickListener(target, N).
 * Type 3: the network error dialog of a CommonBaseActivity; closing it lets the next error show.
 */
public final class ErrorDialogClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int type;

    public ErrorDialogClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (type == 3) {
            CommonBaseActivity.resetDialogShown((CommonBaseActivity) target);
        }
        dialog.dismiss();
    }
}
