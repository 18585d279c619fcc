/*
 * Holds the regular text view and root linear layout of a failed-comment feed layout, both passed
 * in by the caller. It has no variables: setVariable turns down every id and executeBindings only
 * clears dirtyFlags, so showing or changing the text is done on regularText directly.
 */
package app.feed.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

/**
 * Binding of layout/feed_comment_failed_layout: the views that DataBinderMapperImpl hands it, no variables.
 */
public class FeedCommentFailedLayoutBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final CustomTextView_Regular regularText;
    public final LinearLayout rootLayout;
    /**
     * Nonzero means a pass is pending: -1 at start, 0 after executeBindings, 1 after
     * invalidateAll.
     */
    public long dirtyFlags = -1L;

    public FeedCommentFailedLayoutBinding(Object bindingComponent, View root, CustomTextView_Regular regularText, LinearLayout rootLayout) {
        // The final 0 is the observed-field count, so onFieldChange gets no calls.
        super(bindingComponent, root, 0);
        this.regularText = regularText;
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
