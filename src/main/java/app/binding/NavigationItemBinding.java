/*
 * Abstract holder of the five views of one drawer entry. A subclass finds the views in its root
 * and passes them up, and because every field is final they stay fixed for the binding's life.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * One navigation drawer entry: icon, name and the pending-chats pill.
 */
public abstract class NavigationItemBinding extends ViewDataBinding {
    public final View itemLayout;
    public final ImageView imageviewPlaceHolder;
    public final TextView txtName;
    public final View chatFramePill;
    public final TextView pendingChatsCountTextView;

    /**
     * Passes 0 local fields to the base class because the entry observes no fields. Each view
     * argument is stored as given, null included.
     */
    protected NavigationItemBinding(Object bindingComponent, View root, View itemLayout, ImageView imageviewPlaceHolder,
                                    TextView txtName, View chatFramePill, TextView pendingChatsCountTextView) {
        super(bindingComponent, root, 0);
        this.itemLayout = itemLayout;
        this.imageviewPlaceHolder = imageviewPlaceHolder;
        this.txtName = txtName;
        this.chatFramePill = chatFramePill;
        this.pendingChatsCountTextView = pendingChatsCountTextView;
    }
}
