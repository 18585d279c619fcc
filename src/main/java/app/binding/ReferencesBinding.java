/*
 * Abstract binding for a reference row with a rounded image and a label. It holds a placeholder
 * drawable set through setPlaceholder and an item field.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.search.smart_answer.ReferencesItem;
import com.oblalin.aurora.commons.views.Simpplr_Round_Corner_ImageView_5dp;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

public abstract class ReferencesBinding extends ViewDataBinding {

  public ReferencesBinding(Object _bindingComponent, View root_,
      Simpplr_Round_Corner_ImageView_5dp image, CustomTextView_Regular label) {
    super(_bindingComponent, root_, 0);
    this.image = image;
    this.label = label;
  }

  public abstract void setPlaceholder(Drawable placeholder);

  public final Simpplr_Round_Corner_ImageView_5dp image;

  public final CustomTextView_Regular label;

  public Drawable placeholder;

  /**
   * item has no setter, so assigning it sets no dirty bit and requests no rebind.
   */
  public ReferencesItem item;
}
