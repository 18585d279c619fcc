/*
 * Binds a survey card. The constructor looks up its views from the root, and the two variables
 * arrive through setSurvey and setHandler, or through setVariable, which picks the setter by the
 * value's type and not by id. setSurvey installs a start button listener that reads mSurvey and
 * mHandler at click time, so the handler may be set before or after the survey. No text is filled
 * in here, and the binding machinery does nothing: executeBindings and invalidateAll are empty,
 * and hasPendingBindings always reports false.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.pulse_survey.Survey;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;

/**
 * Binding of layout survey_card (a survey card: name, end date, time, closing days, description, anonymity and
 * start button), with the survey and its click handler as variables.
 */
public class SurveyCardBinding extends ViewDataBinding {
  public final View surveyLayout;
  public final TextView txtSurveyName;
  public final TextView txtSurveyEnddate;
  public final TextView txtSurveyTime;
  public final ImageView imgCalendar;
  public final TextView tvClosesInDays;
  public final TextView txtSurveyDesc;
  public final ImageView imgAnonymousIcon;
  public final TextView txtSurveyAnonymous;
  public final TextView btnStart;
  public final View rvDividerBig;
  protected Survey mSurvey;
  protected IRecyclerViewClickListener mHandler;

  public SurveyCardBinding(Object _bindingComponent, View root) {
    super(_bindingComponent, root, 0);
    this.surveyLayout = root.findViewById(R.id.surveyLayout);
    this.txtSurveyName = root.findViewById(R.id.txtSurveyName);
    this.txtSurveyEnddate = root.findViewById(R.id.txtSurveyEnddate);
    this.txtSurveyTime = root.findViewById(R.id.txtSurveyTime);
    this.imgCalendar = root.findViewById(R.id.imgCalendar);
    this.tvClosesInDays = root.findViewById(R.id.tvClosesInDays);
    this.txtSurveyDesc = root.findViewById(R.id.txtSurveyDesc);
    this.imgAnonymousIcon = root.findViewById(R.id.imgAnonymousIcon);
    this.txtSurveyAnonymous = root.findViewById(R.id.txtSurveyAnonymous);
    this.btnStart = root.findViewById(R.id.btnStart);
    this.rvDividerBig = root.findViewById(R.id.rvDividerBig);
  }

  public Survey getSurvey() {
    return mSurvey;
  }

  /** Makes the start button open the survey through the handler. */
  public void setSurvey(Survey survey) {
    this.mSurvey = survey;
    // Replaces any earlier listener on the button. A null survey still installs one, which then
    // passes null to the handler.
    btnStart.setOnClickListener(v -> { if (mHandler != null) mHandler.onItemClick(mSurvey); });
  }

  public IRecyclerViewClickListener getHandler() {
    return mHandler;
  }

  public void setHandler(IRecyclerViewClickListener handler) {
    this.mHandler = handler;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Matching by type means any variableId is accepted. A null variable fails both instanceof
    // tests and returns false.
    if (variable instanceof Survey) {
      setSurvey((Survey) variable);
      return true;
    }
    if (variable instanceof IRecyclerViewClickListener) {
      setHandler((IRecyclerViewClickListener) variable);
      return true;
    }
    // Any other type reports false, so the caller knows the variable was not taken.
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
