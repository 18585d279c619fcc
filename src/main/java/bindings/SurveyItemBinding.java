/*
 * Binds a survey row. setSurvey stores the survey, shows its name and puts one listener on both
 * the root and the start button; at click time that listener hands mSurvey to mHandler when a
 * handler is set. setVariable routes a value to setSurvey or setHandler by its type, ignoring
 * variableId. Nothing is deferred: views change inside setSurvey, and executeBindings and
 * invalidateAll are empty.
 */
package bindings;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.pulse_survey.Survey;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

/**
 * Binding of layout survey_item (a survey row of the list), with the survey and its click handler as variables.
 */
public class SurveyItemBinding extends ViewDataBinding {
  public final TextView txtSurveyName;
  public final TextView txtSurveyTime;
  public final TextView txtSurveyDay;
  public final TextView btnStart;
  protected Survey mSurvey;
  protected IRecyclerViewClickListener mHandler;

  public SurveyItemBinding(Object _bindingComponent, View root) {
    super(_bindingComponent, root, 0);
    this.txtSurveyName = root.findViewById(R.id.txtSurveyName);
    this.txtSurveyTime = root.findViewById(R.id.txtSurveyTime);
    this.txtSurveyDay = root.findViewById(R.id.txtSurveyDay);
    this.btnStart = root.findViewById(R.id.btnStart);
  }

  public Survey getSurvey() {
    return mSurvey;
  }

  /** Shows the survey's name and makes the row and its start button open it through the handler. */
  public void setSurvey(Survey survey) {
    this.mSurvey = survey;
    // A null survey clears the name text instead of failing.
    txtSurveyName.setText(survey == null ? null : survey.getName());
    View.OnClickListener open = v -> { if (mHandler != null) mHandler.onItemClick(mSurvey); };
    // Each call replaces the previous listeners on both views.
    getRoot().setOnClickListener(open);
    btnStart.setOnClickListener(open);
  }

  public IRecyclerViewClickListener getHandler() {
    return mHandler;
  }

  public void setHandler(IRecyclerViewClickListener handler) {
    this.mHandler = handler;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Example: passing a Survey returns true after updating the name, while a String fits neither
    // check and returns false.
    if (variable instanceof Survey) {
      setSurvey((Survey) variable);
      return true;
    }
    if (variable instanceof IRecyclerViewClickListener) {
      setHandler((IRecyclerViewClickListener) variable);
      return true;
    }
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }
}
