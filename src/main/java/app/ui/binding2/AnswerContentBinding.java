package app.ui.binding2;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Binding of an answer's content block, which holds its vote row.
 */
public abstract class AnswerContentBinding extends ViewDataBinding {

  protected AnswerContentBinding(Object _bindingComponent, View _root, int _localFieldCount, AnswerSourceBinding sourceHolder) {
    super(_bindingComponent, _root, _localFieldCount);
    this.sourceHolder = sourceHolder;
  }

  public final AnswerSourceBinding sourceHolder;
}
