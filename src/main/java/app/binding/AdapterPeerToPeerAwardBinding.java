package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.model.recognition.AwardDetail;
import com.oblalin.aurora.commons.recognition_hub.IManageAwardListener;

/**
 * Binding of a peer-to-peer award card, with the award and its listener as variables.
 */
public abstract class AdapterPeerToPeerAwardBinding extends ViewDataBinding {
  protected AwardDetail mItem;
  protected IManageAwardListener mListener;

  protected AdapterPeerToPeerAwardBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(AwardDetail item);

  public abstract void setListener(IManageAwardListener listener);
}
