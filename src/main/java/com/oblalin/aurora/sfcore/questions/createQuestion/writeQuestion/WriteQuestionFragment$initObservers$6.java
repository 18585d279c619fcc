package com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion;

import android.content.DialogInterface;

/** Button of a dialog that the write-question screen shows while posting: it closes the dialog. */
public final class WriteQuestionFragment$initObservers$6 {
    private WriteQuestionFragment$initObservers$6() {
    }

    public static void onDialogClick(DialogInterface dialog, int which) {
        if (dialog != null) dialog.dismiss();
    }
}
