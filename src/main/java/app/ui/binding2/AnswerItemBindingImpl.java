/*
 * Builds a three-level binding for layout/answer_item in which the outer binding, its content
 * binding and the content's source binding all wrap the same root view, so the vote icon and count
 * are found anywhere in the row. No level has variables or bindings: every override does nothing,
 * reports no pending work and rejects every variable.
 */
package app.ui.binding2;

import android.view.View;

import com.oblalin.aurora.R;

/**
 * Binding of layout/answer_item: the answer's content block and, inside it, its vote row (vote icon and count),
 * all found under the one row view.
 */
public class AnswerItemBindingImpl extends AnswerItemBinding {

  public AnswerItemBindingImpl(Object bindingComponent, View root) {
    // The content binding, and through it the source binding, is built in the super call's
    // argument with the same root.
    super(bindingComponent, root, 0, new ContentImpl(bindingComponent, root));
    // Only the outer binding tags the root; the nested ones share it untagged.
    setRootTag(root);
  }

  static final class ContentImpl extends AnswerContentBinding {
    ContentImpl(Object bindingComponent, View root) {
      super(bindingComponent, root, 0, new SourceImpl(bindingComponent, root));
    }

    @Override protected void executeBindings() { }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public void invalidateAll() { }
  }

  static final class SourceImpl extends AnswerSourceBinding {
    SourceImpl(Object bindingComponent, View root) {
      // Either view is null when the row lacks its id.
      super(bindingComponent, root, 0, root.findViewById(R.id.voteIcon), root.findViewById(R.id.voteCount));
    }

    @Override protected void executeBindings() { }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public boolean setVariable(int variableId, Object value) { return false; }
    @Override public boolean hasPendingBindings() { return false; }
    @Override public void invalidateAll() { }
  }

  @Override protected void executeBindings() { }
  @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
  @Override public boolean setVariable(int variableId, Object value) { return false; }
  @Override public boolean hasPendingBindings() { return false; }
  @Override public void invalidateAll() { }
}
