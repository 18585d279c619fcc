package app.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.u_2;

import com.oblalin.aurora.commons.model.confluence.ConfluenceItem;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

public abstract class ConfluenceBinding extends u_2 {

  public ConfluenceBinding(Object _bindingComponent, View root_, ConstraintLayout root,
      CustomTextView_Regular modified, CustomTextView_Regular siteName, CustomTextView_Semibold title) {
    super(0, root_, _bindingComponent);
    this.root = root;
    this.modified = modified;
    this.space = siteName;
    this.title = title;
  }

  public final ConstraintLayout root;

  public final CustomTextView_Regular modified;

  public final CustomTextView_Regular space;

  public final CustomTextView_Semibold title;

  /**
   * There is no setter, so assigning item sets no dirty bit. ConfluenceBindingImpl refreshes these
   * views when bit 0x1 or 0x8 is pending.
   */
  public ConfluenceItem item;
}
