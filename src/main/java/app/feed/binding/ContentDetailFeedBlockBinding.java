/*
 * Holds the semibold text and root layout of a content-detail feed block for code that fills them
 * directly. No variables exist, so setVariable rejects every id and executeBindings only resets
 * dirtyFlags. A nonzero dirtyFlags means a binding pass is pending.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/content_detail_feed_block: the views that DataBinderMapperImpl hands it, no variables.
 */
public class ContentDetailFeedBlockBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final CustomTextView_Semibold semiboldText;
    public final RelativeLayout rootLayout;
    /**
     * Starts at -1 so a new binding reports pending work until its first executeBindings sets it
     * to 0.
     */
    public long dirtyFlags = -1L;

    public ContentDetailFeedBlockBinding(Object bindingComponent, View root, CustomTextView_Semibold semiboldText, RelativeLayout rootLayout) {
        // The 0 means no observed fields, so no field listeners are registered and onFieldChange
        // is never reached.
        super(bindingComponent, root, 0);
        this.semiboldText = semiboldText;
        this.rootLayout = rootLayout;
    }

    @Override
    public void setRootTag(View view) {
        super.setRootTag(view);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules the pass that will call executeBindings and reset the flag.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
