/*
 * Binds the migration-completed layout, whose four views are passed in already found rather than
 * looked up here; the fields expose them to the screen. No variables or observed fields exist, so
 * the only state is dirtyFlags, which marks whether a rebind is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

/**
 * Binding of layout/activity_migration_completed: the views that DataBinderMapperImpl hands it, no variables.
 */
public class ActivityMigrationCompletedBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public final CustomTextView_Semibold textAt5;
    public final AppCompatImageView imageAt1;
    public final ConstraintLayout rootLayout;
    public final CustomTextView_Regular textAt4;
    /**
     * Begins at -1, so hasPendingBindings is true until executeBindings first runs and sets it to
     * 0.
     */
    public long dirtyFlags = -1L;

    public ActivityMigrationCompletedBinding(Object bindingComponent, View root, CustomTextView_Semibold textAt5, AppCompatImageView imageAt1, ConstraintLayout rootLayout, CustomTextView_Regular textAt4) {
        super(bindingComponent, root, 0);
        this.textAt5 = textAt5;
        this.imageAt1 = imageAt1;
        this.rootLayout = rootLayout;
        this.textAt4 = textAt4;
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
        // requestRebind runs after the flag is set, so the scheduled executeBindings sees the
        // dirty state and clears it.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock that executeBindings and invalidateAll write under.
            return dirtyFlags != 0L;
        }
    }
}
