/*
 * Finds the message input, the mention and plus icons, the attachment container and two small
 * holder groups under the inflated root, and keeps them in final fields. ShareInFeedLayout and
 * EditContainer search the same root as the outer binding, not a separate sub-view. The static
 * inflate builds the view tree itself and calls the constructor directly. No variables are
 * declared.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_recognition_give_peer_to_peer_award: the message input, no variables.
 */
public class FragmentRecognitionGivePeerToPeerAwardBinding extends ViewDataBinding {
    public static final SparseIntArray viewsWithIds = null;
    public long dirtyFlags = -1L;
    public final EditText inputText;
    public final ShareInFeedLayout shareInFeedLayout;
    public final View tvMentionIcon;
    public final View plusIcon;
    public final EditContainer editContainer;
    public final View attachmentContainer;

    /** The "share in feed" row: its switch and the feed it shares to. */
    public static class ShareInFeedLayout {
        /**
         * Typed as CompoundButton, so any switch or checkbox in the layout fits, and callers can
         * read isChecked without a cast.
         */
        public final android.widget.CompoundButton switchForMsg;
        public final View feedType;

        ShareInFeedLayout(View root) {
            // root here is the whole fragment root, so switchForMsg and feedType are whichever
            // views findViewById reaches first with those ids.
            switchForMsg = root.findViewById(com.oblalin.aurora.R.id.switchForMsg);
            feedType = root.findViewById(com.oblalin.aurora.R.id.feedType);
        }
    }

    /** The box around the message input. */
    public static class EditContainer {
        public final View editLayout;

        EditContainer(View root) {
            editLayout = root.findViewById(com.oblalin.aurora.R.id.editLayout);
        }
    }

    public FragmentRecognitionGivePeerToPeerAwardBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        inputText = root.findViewById(com.oblalin.aurora.R.id.inputText);
        shareInFeedLayout = new ShareInFeedLayout(root);
        tvMentionIcon = root.findViewById(com.oblalin.aurora.R.id.tvMentionIcon);
        plusIcon = root.findViewById(com.oblalin.aurora.R.id.plusIcon);
        editContainer = new EditContainer(root);
        attachmentContainer = root.findViewById(com.oblalin.aurora.R.id.attachmentContainer);
    }

    public static FragmentRecognitionGivePeerToPeerAwardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false keeps the inflater from attaching the view, while a non-null parent
        // still supplies layout params for the root.
        View root = inflater.inflate(com.oblalin.aurora.R.layout.fragment_recognition_give_peer_to_peer_award, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null, because addView is called on it
            // directly.
            parent.addView(root);
        }
        // The binding component is null because the binding is built here rather than through
        // DataBindingUtil.
        return new FragmentRecognitionGivePeerToPeerAwardBinding(null, root);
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
