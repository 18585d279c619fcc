/*
 * Gives subclasses two constructors. One takes a field count and leaves both views null; the other
 * takes the container and text views and fixes the field count at zero.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of its sheet's views.
 */
public abstract class FileDetailBinding extends ViewDataBinding {

  protected FileDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    // Both fields are final, so this constructor has to assign them, and callers who use it get
    // null views.
    this.container = null;
    this.text = null;
  }

  public final android.widget.LinearLayout container;
  public final com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular text;

  protected FileDetailBinding(Object _bindingComponent, View _root, android.widget.LinearLayout container, com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular text) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.text = text;
  }
}
