/*
 * Concrete attachment row binding that looks up each view by id in the root and does no binding
 * work of its own; it never reports pending bindings.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.oblalin.aurora.R;

/** attachment_item has no variables: the adapter sets its views directly. */
public class AttachmentItemBindingImpl extends AttachmentItemBinding {

    public AttachmentItemBindingImpl(Object bindingComponent, View root) {
        // Each lookup is cast to the declared type, so a view with that id but a different class
        // fails here with ClassCastException; a missing id passes null.
        super(bindingComponent, root, 0, (RelativeLayout) root.findViewById(R.id.parent_layout),
                (ImageView) root.findViewById(R.id.item_url), (LinearLayout) root.findViewById(R.id.audio_layout),
                (ImageView) root.findViewById(R.id.img_audio), (ImageView) root.findViewById(R.id.image_video),
                (FrameLayout) root.findViewById(R.id.progress_layout), (ProgressBar) root.findViewById(R.id.progress),
                (ProgressBar) root.findViewById(R.id.progress_bar), (ImageView) root.findViewById(R.id.image_view_retry),
                (ImageView) root.findViewById(R.id.image_view_remove));
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Empty: with no variables, there is nothing to copy into the views.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // Only schedules a pass, and that pass finds nothing to do because no dirty state is kept.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, so a caller asking whether a pass is needed never waits on this binding.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
