/*
 * Abstract binding for a row with a title, a space name and a modified line, plus a public item
 * field that a subclass reads when it binds.
 */
package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.confluence.ConfluenceItem;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class ConfluenceBinding extends ViewDataBinding {

  public ConfluenceBinding(Object _bindingComponent, View root_, ConstraintLayout root,
      CustomTextView_Regular modified, CustomTextView_Regular siteName, CustomTextView_Semibold title) {
    super(_bindingComponent, root_, 0);
    this.root = root;
    this.modified = modified;
    // The siteName argument is stored in the field named space.
    this.space = siteName;
    this.title = title;
  }

  public final ConstraintLayout root;

  public final CustomTextView_Regular modified;

  public final CustomTextView_Regular space;

  public final CustomTextView_Semibold title;

  /**
   * Plain field with no setter, so assigning it sets no dirty bit and requests no rebind by
   * itself.
   */
  public ConfluenceItem item;

  /** The row's root layout (its click target). */
  public ConstraintLayout getRootLayout() {
    // Returns the layout passed in as the root field, which may differ from getRoot().
    return root;
  }
}
