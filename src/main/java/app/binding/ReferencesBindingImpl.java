/*
 * Binds a reference item into an image and a label. executeBindings() takes and clears the bits
 * under the lock. It uses item's own image when CommonExtensions.isValidValue accepts it,
 * otherwise the image of item's site, or "" when there is no site, and loads the result with the
 * placeholder. The label gets the brand colour only on a full rebind. The constructor calls
 * invalidateAll(), so the first pass after construction does all of this.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.home.model.Site;
import com.oblalin.aurora.commons.model.search.smart_answer.ReferencesItem;
import com.oblalin.aurora.commons.views.Simpplr_Round_Corner_ImageView_5dp;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;

import common.CommonExtensions;

import imageloader.ImageLoaderProvider;

/**
 * Dirty bits: 0x2 placeholder and 0x4 full rebind from invalidateAll(), while mask 0x7 also covers 0x1 for
 * item. Bits 0x8 to 0x40 only record branches on the local copy in executeBindings().
 */
public final class ReferencesBindingImpl extends ReferencesBinding {

  public ReferencesBindingImpl(DataBindingComponent bindingComponent, View root_) {
    // Three slots with no id table: 0 is the root layout, 1 the image and 2 the label.
    this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 3, null, null));
  }

  private ReferencesBindingImpl(DataBindingComponent bindingComponent, View root_,
      Object[] bindings) {
    super(bindingComponent, root_, (Simpplr_Round_Corner_ImageView_5dp) bindings[1]
, (CustomTextView_Regular) bindings[2]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clears the tags that mapBindings used to find these views.
    this.image.setTag(null);
    this.label.setTag(null);
    setRootTag(root_);
    invalidateAll();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  // dirty flag
  public long dirtyFlags = 0xffffffffffffffffL;
  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    ReferencesItem item = this.item;
    Drawable placeholder = this.placeholder;
    String itemImg = null;
    boolean itemImgAppUtilsIsValidValueItemImg = false;
    int labelAppUtilsGetBrandColor = 0;
    String itemSiteImg = null;
    Site itemSite = null;
    boolean itemSiteNull = false;
    // Mask 0x7 matches an item bit, a placeholder change or a full rebind, and any of these
    // reloads the image.
    if ((dirtyFlags & 0x7L) != 0) {

      if (item != null) {
        // read item.img
        itemImg = item.getImg();
      }

      itemImgAppUtilsIsValidValueItemImg = CommonExtensions.isValidValue(itemImg);
      if ((dirtyFlags & 0x7L) != 0) {
        // A valid own image sets 0x40 and skips the site lookup; otherwise 0x20 starts the
        // fallback.
        if (itemImgAppUtilsIsValidValueItemImg) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }
    }
    // Only mask 0x4 applies, so a brand colour change shows only after invalidateAll().
    if ((dirtyFlags & 0x4L) != 0) {

      labelAppUtilsGetBrandColor = CommonExtensions.getBrandColor();
    }
    if ((dirtyFlags & 0x20L) != 0) {

      if (item != null) {
        // read item.site
        itemSite = item.getSite();
      }

      // Holds true when item has a site.
      itemSiteNull = ((itemSite) != (null));
      if ((dirtyFlags & 0x20L) != 0) {
        // A site present sets 0x10 so its image is read; no site sets 0x8.
        if (itemSiteNull) {
          dirtyFlags |= 0x10L;
        } else {
          dirtyFlags |= 0x8L;
        }
      }
    }
    if ((dirtyFlags & 0x10L) != 0) {

      if (itemSite != null) {
        // read item.site.img
        itemSiteImg = itemSite.getImg();
      }
    }
    if ((dirtyFlags & 0x20L) != 0) {

      // With no site the fallback is "". For example, a null item gives a null itemImg, which
      // fails the check, sets 0x20, finds no site and loads "".
      if (!itemSiteNull) {
        itemSiteImg = "";
      }
    }
    String itemImgItemSiteImg = null;
    if ((dirtyFlags & 0x7L) != 0) {

      itemImgItemSiteImg = ((itemImgAppUtilsIsValidValueItemImg) ? (itemImg) : (itemSiteImg));
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // Passes the chosen image string, a colour read from a resource, the placeholder and false
      // to ImageLoaderProvider.loadImage.
      ImageLoaderProvider.loadImage(this.image, itemImgItemSiteImg, ViewDataBinding.getColorFromResource(this.image, 2131100509), placeholder, false);
    }
    if ((dirtyFlags & 0x4L) != 0) {

      this.label.setTextColor(labelAppUtilsGetBrandColor);
    }
  }

  @Override
  public final void setPlaceholder(Drawable placeholder) {
    this.placeholder = placeholder;
    // Same lock as executeBindings(), which reads and clears the bits together.
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    // Notifies listeners for this property id; the image reloads on the next executeBindings()
    // because 0x2 is inside mask 0x7.
    notifyPropertyChanged(191);
    requestRebind();
  }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false; the placeholder must be set through setPlaceholder.
        return false;
    }
}
