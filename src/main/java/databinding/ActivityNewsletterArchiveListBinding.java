/*
 * Binds the newsletter archive list screen by hand. The constructor looks up each view by id once,
 * and setViewModel wires two LiveData observers into the nested no-data layout.
 * setLoaderVisibility shows or hides the loader, taking the pull-to-refresh flag into account. The
 * other data-binding hooks do nothing, so only these explicit setter calls change the views. The
 * flag is read only when the visibility is set, so setSwipeToRefresh must come before
 * setLoaderVisibility for that call to use it.
 */
package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.binding.recognition.NoDataLayoutBinding;
import com.oblalin.aurora.R;
import com.oblalin.aurora.utility.newsletter.viewmodel.NewsletterArchiveViewModel;

/**
 * Binding of the newsletter archive list (activity_newsletter_archive_list): the list, its pull to
 * refresh, its item count, loader and no-data layout; the no-data texts follow the view model.
 */
public class ActivityNewsletterArchiveListBinding extends ViewDataBinding {
  public final RecyclerView newsletterList;
  public final SwipeRefreshLayout swipeRefreshLayout;
  public final TextView itemCount;
  public final ProgressBar loader;
  public final NoDataLayoutBinding noDataLayout;
  protected NewsletterArchiveViewModel mViewModel;
  protected boolean mIsSwipeToRefresh;
  protected Integer mLoaderVisibility;

  public ActivityNewsletterArchiveListBinding(Object bindingComponent, View root) {
    super(bindingComponent, root, 0);
    this.newsletterList = root.findViewById(R.id.newsletterList);
    this.swipeRefreshLayout = root.findViewById(R.id.swipeRefreshLayout);
    this.itemCount = root.findViewById(R.id.itemCount);
    this.loader = root.findViewById(R.id.loader);
    // The no-data area gets its own nested binding, built over the included layout's root; its
    // title, message and container are reached through noDataLayout.
    this.noDataLayout = new NoDataLayoutBinding(bindingComponent, root.findViewById(R.id.noDataLayout));
  }

  public void setViewModel(NewsletterArchiveViewModel viewModel) {
    this.mViewModel = viewModel;
    LifecycleOwner owner = getLifecycleOwner();
    // Observers are added only when there is both a view model and a lifecycle owner, so
    // setLifecycleOwner must come first. Each further call adds more observers.
    if (viewModel == null || owner == null) return;
    viewModel.getNoDataTitle().observe(owner, title -> {
      noDataLayout.setTitle(title);
      // A null or empty title hides the whole no-data container: a title of "" gives GONE, and any
      // text gives VISIBLE.
      noDataLayout.rLayoutNodataAvailable.setVisibility(title == null || title.isEmpty() ? View.GONE : View.VISIBLE);
    });
    viewModel.getNoDataDescription().observe(owner, noDataLayout::setMessage);
  }

  public NewsletterArchiveViewModel getViewModel() {
    return mViewModel;
  }

  public boolean isSwipeToRefresh() {
    return mIsSwipeToRefresh;
  }

  public void setSwipeToRefresh(boolean isSwipeToRefresh) {
    this.mIsSwipeToRefresh = isSwipeToRefresh;
  }

  public Integer getLoaderVisibility() {
    return mLoaderVisibility;
  }

  /** The loader shows only for a load that is not a pull to refresh. */
  public void setLoaderVisibility(Integer visibility) {
    this.mLoaderVisibility = visibility;
    // A null visibility is stored but leaves the loader as it is. While a pull to refresh is in
    // progress the loader is forced to GONE, whatever value is passed.
    if (visibility != null) loader.setVisibility(mIsSwipeToRefresh ? View.GONE : visibility);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any NewsletterArchiveViewModel is accepted whatever variableId says; any other value is
    // refused with false.
    if (variable instanceof NewsletterArchiveViewModel) {
      setViewModel((NewsletterArchiveViewModel) variable);
      return true;
    }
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
