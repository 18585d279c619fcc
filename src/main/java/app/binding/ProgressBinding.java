/*
 * Abstract binding holding the five views of a progress card, a heading, an icon, a progress bar,
 * a body and a footer, with no bound variables.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class ProgressBinding extends ViewDataBinding {

  public ProgressBinding(Object _bindingComponent, View root_, CustomTextView_Semibold heading,
      AppCompatImageView icon, ProgressBar progress, CustomTextView_Regular body,
      CustomTextView_Semibold footer) {
    // No local fields are observed.
    super(_bindingComponent, root_, 0);
    this.heading = heading;
    this.icon = icon;
    this.progress = progress;
    this.body = body;
    this.footer = footer;
  }

  public final CustomTextView_Semibold heading;

  public final AppCompatImageView icon;

  public final ProgressBar progress;

  public final CustomTextView_Regular body;

  public final CustomTextView_Semibold footer;
}
