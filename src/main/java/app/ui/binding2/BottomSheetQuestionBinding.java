package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of its sheet's views.
 */
public abstract class BottomSheetQuestionBinding extends ViewDataBinding {

  protected BottomSheetQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
