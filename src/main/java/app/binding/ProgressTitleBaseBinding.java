package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.u_2;

public abstract class ProgressTitleBaseBinding extends u_2 {
    public final ProgressBar progressBar;
    public final DateFormatter footer;
    public final CardBinding toolbar;

    public static final int defaultValue = 0;

    public Integer mProgressValue;

    public String mTitle;

    public abstract void setTitle(String title);

    /**
     * Takes the toolbar binding first and the footer last. mProgressValue and mTitle stay null
     * until assigned.
     */
    public ProgressTitleBaseBinding(Object bindingComponent, View root, CardBinding cardBinding, ProgressBar progressBar, DateFormatter dateFormatter) {
        super(2, root, bindingComponent);
        this.toolbar = cardBinding;
        this.progressBar = progressBar;
        this.footer = dateFormatter;
    }
}
