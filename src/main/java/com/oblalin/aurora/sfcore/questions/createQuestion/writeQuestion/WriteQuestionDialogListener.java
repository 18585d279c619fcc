/*
 * Routes a dialog button click to one of two handlers, picked by the kind given at construction.
 */
package com.oblalin.aurora.sfcore.questions.createQuestion.writeQuestion;

import android.content.DialogInterface;

public final class WriteQuestionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;

    public WriteQuestionDialogListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Kind 0 goes to the $5 handler; every other value, negatives included, goes to the $6
        // handler.
        switch (this.kind) {
            case 0:
                WriteQuestionFragment$initObservers$5.onDialogClick(dialogInterface, i);
                return;
            default:
                WriteQuestionFragment$initObservers$6.onDialogClick(dialogInterface, i);
                return;
        }
    }
}
