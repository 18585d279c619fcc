/*
 * Abstract binding for a recipient card. It keeps the avatar image and the role view taken from
 * the layout, plus the person and the award listener that a concrete subclass writes into the
 * views on each rebind.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.people.PeopleItem;
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener;

/**
 * Binding of a peer-to-peer recipient card: avatar and role, with the person and the listener as
 * variables.
 */
public abstract class AdapterPeerToPeerActivityBinding extends ViewDataBinding {
  public final ImageView avatarView;
  /**
   * Typed as a plain View; the subclass writes the title into it only when it is a TextView.
   */
  public final View role;
  protected PeopleItem mItem;
  protected IManageAwardListener mListener;

  protected AdapterPeerToPeerActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView avatarView, View role) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.role = role;
  }

  public abstract void setItem(PeopleItem item);

  public abstract void setListener(IManageAwardListener listener);
}
