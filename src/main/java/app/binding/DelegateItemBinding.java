/*
 * Declares the views of a delegate award card, all supplied by a subclass constructor, and the
 * item and Picasso variables whose setters the subclass implements. inflate builds the concrete
 * binding through DataBindingUtil. Two getters look up views that are not held as fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.recognition_hub.DelegateItem;
import com.squareup.picasso.Picasso;

/**
 * Binding of layout delegate_item: a delegate award card (title, nominee role, message or the
 * stacked avatars of a team, add-image button), with the item and the image loader as variables.
 */
public abstract class DelegateItemBinding extends ViewDataBinding {
  public final ImageView addImage;
  public final View clMessage;
  public final FrameLayout peopleContainer;
  public final View rootLayout;
  public final TextView tvNomineeRole;
  public final TextView tvTitle;
  public final TextView txtPeopleMessage;
  public final View userImageAndNameGroup;
  public final View viewGroup;
  protected DelegateItem mItem;
  /**
   * The stored image loader, which is null until setImageLoader assigns it.
   */
  protected Picasso mImageLoader;

  protected DelegateItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView addImage,
      View clMessage, FrameLayout peopleContainer, View rootLayout, TextView tvNomineeRole, TextView tvTitle,
      TextView txtPeopleMessage, View userImageAndNameGroup, View viewGroup) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addImage = addImage;
    this.clMessage = clMessage;
    this.peopleContainer = peopleContainer;
    this.rootLayout = rootLayout;
    this.tvNomineeRole = tvNomineeRole;
    this.tvTitle = tvTitle;
    this.txtPeopleMessage = txtPeopleMessage;
    this.userImageAndNameGroup = userImageAndNameGroup;
    this.viewGroup = viewGroup;
  }

  /** The card's header line and, for a team nomination, the count of its members. */
  public TextView getTxtPostHeader() {
    // Searched on every call rather than cached; the result is null if the inflated tree has no
    // view with this id.
    return getRoot().findViewById(R.id.txtPostHeader);
  }

  public TextView getTxtMoreMembers() {
    // Uses the same per-call lookup and returns null when the id is absent from this layout.
    return getRoot().findViewById(R.id.txtMoreMembers);
  }

  public DelegateItem getItem() {
    return mItem;
  }

  public abstract void setItem(DelegateItem item);

  public Picasso getImageLoader() {
    return mImageLoader;
  }

  public abstract void setImageLoader(Picasso imageLoader);

  /**
   * Passes no binding component, so the mapper picks the concrete subclass for delegate_item, and
   * the result is cast to this type on return.
   */
  public static DelegateItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.delegate_item, root, attachToRoot, null);
  }
}
