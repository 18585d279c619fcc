package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the common error layout that lists include: the message it shows and whether it
 * is visible.
 */
public abstract class CardBinding extends ViewDataBinding {
    protected String mMessage;
    protected Boolean mVisible;

    protected CardBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public abstract void setMessage(String message);

    public abstract void setVisible(Boolean visible);

    protected String mTitle;

    /** The error title (kept for layouts that show one above the message). */
    public void setTitle(String title) {
        mTitle = title;
    }

    /** An empty list shows the card. */
    public void setIsEmpty(Boolean isEmpty) {
        setVisible(isEmpty);
    }
}
