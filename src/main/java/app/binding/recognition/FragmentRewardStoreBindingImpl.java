/*
 * Builds the reward store binding by looking up every view by id in the root and wrapping the
 * three chip roots and the empty-view root in small nested bindings. Setting a status copies it
 * onto the empty view's root as its visibility, and setting a chip's filter writes the filter's
 * name into that chip's label. The view model is only stored, and since nothing is observed or
 * bound through setVariable, the rebind callbacks do nothing.
 */
package app.binding.recognition;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.reward_store.RewardStoreCategoryFilter;
import com.oblalin.aurora.recognition_hub.reward.viewmodel.RewardStoreViewModel;

/**
 * Binding of layout fragment_reward_store: finds its views and its included chips and empty view in
 * the root; a chip shows its filter's name, and the status is the empty view's visibility.
 */
public class FragmentRewardStoreBindingImpl extends FragmentRewardStoreBinding {

  public FragmentRewardStoreBindingImpl(Object bindingComponent, View root) {
    // The chip and empty-view ids must resolve, because their nested constructors search inside
    // those roots for the label, title and text.
    super(bindingComponent, root, 0,
        new Chip(root.findViewById(R.id.giftCardsFilter)), new Chip(root.findViewById(R.id.prepaidCardsFilter)),
        new Chip(root.findViewById(R.id.donationsFilter)), new NoResults(root.findViewById(R.id.noResultsLayout)),
        root.findViewById(R.id.filtersLayout), root.findViewById(R.id.filtersScrollView),
        root.findViewById(R.id.countryTopLayout), root.findViewById(R.id.countryNameText),
        root.findViewById(R.id.pullRefreshLayout), root.findViewById(R.id.rewardsRecyclerView),
        root.findViewById(R.id.searchEditText), root.findViewById(R.id.closeSearchButton),
        root.findViewById(R.id.searchButton), root.findViewById(R.id.category),
        root.findViewById(R.id.categorySelectionLayout), root.findViewById(R.id.categoryCount),
        root.findViewById(R.id.pointsLayout), root.findViewById(R.id.rewardCountText),
        root.findViewById(R.id.countrySelectionLayout), root.findViewById(R.id.countryRecyclerView),
        root.findViewById(R.id.countryCloseButton), root.findViewById(R.id.countryContinueButton));
    // Registers this binding as the root's tag so that the root leads back to it.
    setRootTag(root);
  }

  @Override
  public void setRewardStoreViewModel(RewardStoreViewModel rewardStoreViewModel) {
    mRewardStoreViewModel = rewardStoreViewModel;
  }

  @Override
  public void setStatus(Integer status) {
    mStatus = status;
    // The status goes straight to setVisibility, so it must be View.VISIBLE, INVISIBLE or GONE;
    // for example, View.GONE (8) hides the empty view. A null status is still stored but leaves
    // the visibility unchanged.
    if (status != null) noResultsLayout.getRoot().setVisibility(status);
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

  /** One category chip: its label shows the filter's name. */
  static final class Chip extends RewardStoreFilterChipBinding {
    Chip(View root) {
      // Passes a null binding component and zero observed fields, and finds the label inside the
      // chip's own root.
      super(null, root, 0, root.findViewById(R.id.label));
    }

    @Override
    public void setIcon(Drawable icon) {
      // Only stored; the chip's views do not change.
      mIcon = icon;
    }

    @Override
    public void setFilter(RewardStoreCategoryFilter filter) {
      mFilter = filter;
      // A null filter clears the label instead of leaving the previous name.
      label.setText(filter == null ? "" : filter.getName());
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

  /** The empty/error view: its title and text. */
  static final class NoResults extends RewardStoreNoResultsBinding {
    NoResults(View root) {
      // The title and body text are looked up inside the empty view's own root, with no binding
      // component and zero observed fields.
      super(null, root, 0, (TextView) root.findViewById(R.id.noresultstextview), (TextView) root.findViewById(R.id.noresultstextviewText));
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
}
