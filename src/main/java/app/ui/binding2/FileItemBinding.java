/*
 * Abstract base holding the five views of a question's attached file, handed in by a subclass, and
 * three variables: the file, a Picasso instance and a page callback. Each setter stores its value
 * and calls invalidateAll, so any single change marks the whole binding for a rebind. What the
 * views show is decided by the subclass's executeBindings.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.question.FileItem;
import com.oblalin.aurora.commons.questions.callback.IQuestionDetailPageCallback;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import com.squareup.picasso.Picasso;

/** A file attached to a question: icon or thumbnail, extension badge, provider label and title. */
public abstract class FileItemBinding extends ViewDataBinding {
    public final CustomTextView_Regular fileExtensionView;
    public final ImageView fileIcon;
    public final ConstraintLayout fileItemLayout;
    public final CustomTextView_Semibold providerLabelView;
    public final CustomTextView_Semibold fileTitleView;
    protected FileItem mItem;
    protected Picasso mPicasso;
    protected IQuestionDetailPageCallback mPageCallback;

    protected FileItemBinding(Object bindingComponent, View root, CustomTextView_Regular fileExtensionView,
            ImageView fileIcon, ConstraintLayout fileItemLayout, CustomTextView_Semibold providerLabelView,
            CustomTextView_Semibold fileTitleView) {
        // The 0 registers no observable local fields, so changes inside the bound objects do not
        // trigger a rebind on their own; only the setters do.
        super(bindingComponent, root, 0);
        this.fileExtensionView = fileExtensionView;
        this.fileIcon = fileIcon;
        this.fileItemLayout = fileItemLayout;
        this.providerLabelView = providerLabelView;
        this.fileTitleView = fileTitleView;
    }

    public void setItem(FileItem item) {
        mItem = item;
        invalidateAll();
    }

    public void setPicasso(Picasso picasso) {
        mPicasso = picasso;
        invalidateAll();
    }

    public void setPageCallback(IQuestionDetailPageCallback pageCallback) {
        mPageCallback = pageCallback;
        invalidateAll();
    }

    /** The variables are set through setItem, setPicasso and setPageCallback. */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id means these variables cannot be set by id. Callers must use
        // the typed setters instead.
        return false;
    }
}
