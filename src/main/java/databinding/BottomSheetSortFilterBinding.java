/*
 * Holds the views of the sort and date-filter sheet, each found by id once in the constructor, for
 * the sheet's code to fill and wire. It extends DialogBinding and binds nothing itself:
 * setVariable refuses every value, executeBindings and invalidateAll do nothing, and no bindings
 * are ever pending.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.R;

import dialogs.DialogBinding;

/**
 * Binding of the newsletter archive's sort and date-filter sheet: its title, close and apply
 * buttons, the option list, and the custom date range with its start and end pickers.
 */
public class BottomSheetSortFilterBinding extends DialogBinding {
  public final TextView sheetTitle;
  public final View closeButton;
  public final View dateRange;
  public final RecyclerView optionList;
  public final View customDateGroup;
  public final View startDateLayout;
  public final View endDateLayout;
  public final TextView startDate;
  public final TextView endDate;
  public final Button applyButton;

  public BottomSheetSortFilterBinding(Object bindingComponent, View root) {
    // Zero local fields are passed because no observable field is tracked, so onFieldChange has
    // nothing to react to and returns false.
    super(bindingComponent, root, 0);
    this.sheetTitle = root.findViewById(R.id.sheetTitle);
    this.closeButton = root.findViewById(R.id.closeButton);
    this.dateRange = root.findViewById(R.id.dateRange);
    this.optionList = root.findViewById(R.id.optionList);
    this.customDateGroup = root.findViewById(R.id.customDateGroup);
    this.startDateLayout = root.findViewById(R.id.startDateLayout);
    this.endDateLayout = root.findViewById(R.id.endDateLayout);
    this.startDate = root.findViewById(R.id.startDate);
    this.endDate = root.findViewById(R.id.endDate);
    this.applyButton = root.findViewById(R.id.applyButton);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }
}
