/*
 * Holds a bottom-sheet layout's main linear layout and close image, plus four bound variables: a
 * Picasso instance, a date string, a Boolean flag and a DelegateItem. A subclass supplies the
 * views and implements the four setters, which store into the matching protected fields.
 */
package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of the views of layout layout_bs_delegate and its bound variables.
 */
public abstract class LayoutBsDelegateBinding extends ViewDataBinding {

  protected LayoutBsDelegateBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout LLMainBottomSheet, android.widget.ImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.LLMainBottomSheet = LLMainBottomSheet;
    this.ivClose = ivClose;
  }

  public final android.widget.LinearLayout LLMainBottomSheet;

  public final android.widget.ImageView ivClose;

  /**
   * Kept as a variable so the image loader comes from the caller rather than being built by the
   * binding.
   */
  protected com.squareup.picasso.Picasso mPicasso;

  public abstract void setPicasso(com.squareup.picasso.Picasso picasso);

  protected String mDateString;

  public abstract void setDateString(String dateString);

  /**
   * A boxed Boolean, so besides true and false it can hold null.
   */
  protected Boolean mIsDelegate;

  public abstract void setIsDelegate(Boolean isDelegate);

  protected com.oblalin.aurora.commons.model.recognition_hub.DelegateItem mDelegateItem;

  public abstract void setDelegateItem(com.oblalin.aurora.commons.model.recognition_hub.DelegateItem delegateItem);
}
