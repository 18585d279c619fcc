/*
 * Builds the people sheet's binding by looking up six views by id in root and passing them to the
 * parent constructor. It keeps no variables or flags, so hasPendingBindings always returns false
 * and executeBindings does nothing.
 */
package app.binding;

import android.view.View;

import com.oblalin.aurora.R;

/** The recognition people sheet's binding (layout/recognition_people_list_sheet); no variables. */
public class RecognitionListBindingImpl extends RecognitionListBinding {

    public RecognitionListBindingImpl(Object bindingComponent, View root) {
        // findViewById returns null when root has no view with a given id, and that null is what
        // the parent constructor then receives.
        super(bindingComponent, root, root.findViewById(R.id.group), root.findViewById(R.id.imageView),
                root.findViewById(R.id.rootLayout), root.findViewById(R.id.recyclerView),
                root.findViewById(R.id.emptyView), root.findViewById(R.id.titleText));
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
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Constant false: requestRebind from invalidateAll leaves no state that this check could
        // see.
        return false;
    }
}
