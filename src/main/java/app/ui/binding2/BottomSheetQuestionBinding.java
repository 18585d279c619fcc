/*
 * Looks up btnClose and recyclerView by id in the root when constructed; either is null if the
 * inflated layout lacks that id, and subclasses supply the binding logic.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of its sheet's views: the close button and the list of questions.
 */
public abstract class BottomSheetQuestionBinding extends ViewDataBinding {
  public final ImageView btnClose;
  public final RecyclerView recyclerView;

  protected BottomSheetQuestionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = _root.findViewById(com.oblalin.aurora.R.id.btnClose);
    this.recyclerView = _root.findViewById(com.oblalin.aurora.R.id.recyclerView);
  }
}
