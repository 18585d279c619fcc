/*
 * Base binding that exposes an image, a title, a subtitle and their LinearLayout container to
 * subclasses and callers.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of its sheet's views.
 */
public abstract class LinearImageBaseBinding extends ViewDataBinding {

  /**
   * Leaves all four views null; only the other constructor fills them, from views the caller
   * supplies.
   */
  protected LinearImageBaseBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = null;
    this.subtitle = null;
    this.container = null;
    this.title = null;
  }

  public final android.widget.ImageView image;
  public final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular subtitle;
  public final android.widget.LinearLayout container;
  public final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold title;

  /**
   * Takes the views as given instead of searching the root, and always registers zero observed
   * fields.
   */
  protected LinearImageBaseBinding(Object _bindingComponent, View _root, android.widget.ImageView image, com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular subtitle, android.widget.LinearLayout container, com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold title) {
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.subtitle = subtitle;
    this.container = container;
    this.title = title;
  }
}
