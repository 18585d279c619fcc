/*
 * Concrete layout_ai_answer binding that finds its six views by id, tags root and requests a first
 * rebind. Because it binds nothing, its only state is dirtyFlags: -1 when the object is created, 1
 * after invalidateAll, and 0 once executeBindings runs. hasPendingBindings is true while the flag
 * is non-zero.
 */
package databinding;

import android.view.View;

import com.oblalin.aurora.R;

/**
 * Binding of layout/layout_ai_answer: its views found by id; it binds no variables.
 */
public class LayoutAiAnswerBindingImpl extends LayoutAiAnswerBinding {
    public long dirtyFlags = -1L;

    public LayoutAiAnswerBindingImpl(Object bindingComponent, View root) {
        // Each lookup is cast before super runs, so a view with a matching id but another class
        // throws ClassCastException at construction.
        super(bindingComponent, root, 0,
                (android.widget.LinearLayout) root.findViewById(R.id.layLoading),
                (android.widget.LinearLayout) root.findViewById(R.id.layNoResults),
                (android.widget.LinearLayout) root.findViewById(R.id.layResponse),
                (android.widget.ImageView) root.findViewById(R.id.ivInfo),
                (android.widget.LinearLayout) root.findViewById(R.id.layResponseChat),
                (android.widget.ImageView) root.findViewById(R.id.ivClose));
        setRootTag(root);
        // Replaces the initial -1 with 1 and schedules the first pass, which only resets the flag
        // to 0.
        invalidateAll();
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

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Returns false for every id, since this binding holds no variables.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
