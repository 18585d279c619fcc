/*
 * Holds direct references to the thirteen views of a latest-content card, looked up by id once
 * when the binding is built, so a holder can fill them without searching again. It declares no
 * variables and keeps no dirty state: executeBindings does nothing, hasPendingBindings is always
 * false and setVariable accepts nothing. Every view is therefore set by the code that holds the
 * binding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/latest_item: a latest-content card (image or placeholder, type, title, date, excerpt,
 * event date, follow button, progress), no variables; the adapter binds each view itself.
 */
public class LatestItemBinding extends ViewDataBinding {
    public final View cardLayout;
    public final View imageLayout;
    public final ImageView ivContentImage;
    public final ImageView ivPlaceholderIcon;
    public final TextView tvContentType;
    public final TextView tvTitle;
    public final TextView tvDate;
    public final TextView tvExcerpt;
    public final View eventDateLayout;
    public final TextView tvEventDay;
    public final TextView tvEventMonth;
    public final TextView followButton;
    public final ProgressBar progressBar;

    public LatestItemBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // findViewById returns null for an id the inflated layout lacks, so any of these fields
        // can be null with a different layout.
        this.cardLayout = root.findViewById(R.id.cardLayout);
        this.imageLayout = root.findViewById(R.id.imageLayout);
        this.ivContentImage = root.findViewById(R.id.ivContentImage);
        this.ivPlaceholderIcon = root.findViewById(R.id.ivPlaceholderIcon);
        this.tvContentType = root.findViewById(R.id.tvContentType);
        this.tvTitle = root.findViewById(R.id.tvTitle);
        this.tvDate = root.findViewById(R.id.tvDate);
        this.tvExcerpt = root.findViewById(R.id.tvExcerpt);
        this.eventDateLayout = root.findViewById(R.id.eventDateLayout);
        this.tvEventDay = root.findViewById(R.id.tvEventDay);
        this.tvEventMonth = root.findViewById(R.id.tvEventMonth);
        this.followButton = root.findViewById(R.id.followButton);
        this.progressBar = root.findViewById(R.id.progressBar);
        // setRootTag ties this binding to the root view, so the data binding library can find it
        // again from that view.
        setRootTag(root);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public void invalidateAll() {
        // Still schedules a rebind, but with nothing to bind, the executeBindings it leads to has
        // no effect.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // With no variables nothing is ever pending, so the library has no bindings to run for
        // this card.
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
