/*
 * Declares the reward store screen's binding. Final fields hold every view and included binding
 * and are set once in the constructor, and two bound values, a view model and a status, are held
 * alongside them. Subclasses decide how setting those values affects the views, and the getters
 * return whatever the setters last stored, or null before any call. The three category chips share
 * one binding type, and the empty view is an included binding of its own.
 */
package app.binding.recognition;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.views.PullRefreshLayout;
import com.oblalin.aurora.recognition_hub.reward.viewmodel.RewardStoreViewModel;

/**
 * Binding of the reward store screen (layout fragment_reward_store): the category chips, the
 * search row, the reward grid, the country bar and picker, and the empty view.
 */
public abstract class FragmentRewardStoreBinding extends ViewDataBinding {
  /**
   * Included bindings for the three category chips, each with its own label.
   */
  public final RewardStoreFilterChipBinding giftCardsFilter;
  public final RewardStoreFilterChipBinding prepaidCardsFilter;
  public final RewardStoreFilterChipBinding donationsFilter;
  /**
   * Included binding of the empty/error view; the implementation drives the visibility of its root
   * from the status.
   */
  public final RewardStoreNoResultsBinding noResultsLayout;
  public final View filtersLayout;
  public final HorizontalScrollView filtersScrollView;
  public final View countryTopLayout;
  public final TextView countryNameText;
  public final PullRefreshLayout pullRefreshLayout;
  public final RecyclerView rewardsRecyclerView;
  public final EditText searchEditText;
  public final View closeSearchButton;
  public final View searchButton;
  public final ImageView category;
  public final View categorySelectionLayout;
  public final TextView categoryCount;
  public final View pointsLayout;
  public final TextView rewardCountText;
  public final View countrySelectionLayout;
  public final RecyclerView countryRecyclerView;
  public final View countryCloseButton;
  public final View countryContinueButton;
  /**
   * Null until setRewardStoreViewModel is called.
   */
  protected RewardStoreViewModel mRewardStoreViewModel;
  /**
   * Held as a boxed Integer so that null can mean no status; the implementation reads it as a View
   * visibility value.
   */
  protected Integer mStatus;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its observed-field slots by it.
   * Each view argument is stored as given, so a null from a failed lookup carries through to its
   * field.
   */
  protected FragmentRewardStoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RewardStoreFilterChipBinding giftCardsFilter, RewardStoreFilterChipBinding prepaidCardsFilter,
      RewardStoreFilterChipBinding donationsFilter, RewardStoreNoResultsBinding noResultsLayout,
      View filtersLayout, HorizontalScrollView filtersScrollView, View countryTopLayout,
      TextView countryNameText, PullRefreshLayout pullRefreshLayout, RecyclerView rewardsRecyclerView,
      EditText searchEditText, View closeSearchButton, View searchButton, ImageView category,
      View categorySelectionLayout, TextView categoryCount, View pointsLayout, TextView rewardCountText,
      View countrySelectionLayout, RecyclerView countryRecyclerView, View countryCloseButton,
      View countryContinueButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.giftCardsFilter = giftCardsFilter;
    this.prepaidCardsFilter = prepaidCardsFilter;
    this.donationsFilter = donationsFilter;
    this.noResultsLayout = noResultsLayout;
    this.filtersLayout = filtersLayout;
    this.filtersScrollView = filtersScrollView;
    this.countryTopLayout = countryTopLayout;
    this.countryNameText = countryNameText;
    this.pullRefreshLayout = pullRefreshLayout;
    this.rewardsRecyclerView = rewardsRecyclerView;
    this.searchEditText = searchEditText;
    this.closeSearchButton = closeSearchButton;
    this.searchButton = searchButton;
    this.category = category;
    this.categorySelectionLayout = categorySelectionLayout;
    this.categoryCount = categoryCount;
    this.pointsLayout = pointsLayout;
    this.rewardCountText = rewardCountText;
    this.countrySelectionLayout = countrySelectionLayout;
    this.countryRecyclerView = countryRecyclerView;
    this.countryCloseButton = countryCloseButton;
    this.countryContinueButton = countryContinueButton;
  }

  public RewardStoreViewModel getRewardStoreViewModel() {
    return mRewardStoreViewModel;
  }

  /**
   * Abstract, so each implementation decides what the view model drives.
   */
  public abstract void setRewardStoreViewModel(RewardStoreViewModel rewardStoreViewModel);

  public Integer getStatus() {
    return mStatus;
  }

  /**
   * Implementations map the status onto views; the one in this package uses it as the empty view's
   * visibility.
   */
  public abstract void setStatus(Integer status);
}
