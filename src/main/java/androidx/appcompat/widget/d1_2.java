package androidx.appcompat.widget;

import android.view.View;

/**
 * The app's click listeners built as (target, kind) (outlined under this name).
 * 6 and 10: the select area of an attachment row (sfcore and zeus lists; target: the adapter)
 * takes the tap so that it does not reach the row; removal goes through the row's remove button.
 */
public final class d1_2 implements View.OnClickListener {
    private final Object target;
    private final int kind;

    public d1_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
    }
}
