/*
 * When the dialog is shown, posts a BottomSheetExpandRunnable for it to the main looper, passing a
 * number derived from the listener's type.
 */
package com.oblalin.aurora.commons.utils;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;

public final class DialogShowListener
implements DialogInterface.OnShowListener {
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // Types 0 to 4 are passed on unchanged, and any other type, negative ones included,
        // becomes 5. A delay of 0 still queues the runnable, so it runs after onShow has returned.
        switch (this.type){
            case 0:
                new Handler(Looper.getMainLooper()).postDelayed(new BottomSheetExpandRunnable(dialogInterface ,0), 0L);
                break;
            case 1:
                new Handler(Looper.getMainLooper()).postDelayed(new BottomSheetExpandRunnable(dialogInterface ,1), 0L);
                break;
            case 2:
                new Handler(Looper.getMainLooper()).postDelayed(new BottomSheetExpandRunnable(dialogInterface ,2), 0L);
                break;
            case 3:
                new Handler(Looper.getMainLooper()).postDelayed(new BottomSheetExpandRunnable(dialogInterface ,3), 0L);
                break;
            case 4:
                new Handler(Looper.getMainLooper()).postDelayed(new BottomSheetExpandRunnable(dialogInterface ,4), 0L);
                break;
            default:
                new Handler(Looper.getMainLooper()).postDelayed(new BottomSheetExpandRunnable(dialogInterface ,5), 0L);
        }
    }

    public final int type;

    public DialogShowListener(int type) {
        this.type = type;
    }
}
