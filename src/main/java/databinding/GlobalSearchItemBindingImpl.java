/*
 * Concrete global_search_item binding that finds the name and icon views, shows the item's name,
 * loads its thumbnail through the given Picasso, and routes a tap on the row root to the click
 * listener. setItem and invalidateAll both go through requestRebind, which raises mPending.
 * executeBindings lowers the flag and redraws from the current fields.
 */
package databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.globalsearch.GlobalFileItem;

/**
 * Binds global_search_item: the file's name and thumbnail; a tap goes to the click listener.
 */
public class GlobalSearchItemBindingImpl extends GlobalSearchItemBinding {

  private final TextView fileName;

  private final ImageView fileIcon;

  public GlobalSearchItemBindingImpl(DataBindingComponent bindingComponent, View root) {
    super(bindingComponent, root, 0);
    fileName = root.findViewById(R.id.fileName);
    fileIcon = root.findViewById(R.id.fileIcon);
    setRootTag(root);
  }

  @Override
  public void setItem(GlobalFileItem item) {
    super.setItem(item);
    requestRebind();
  }

  /**
   * Returns false for every id, so variables are set only through the typed setters.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  /** Set by each change that requestRebind announces; the binding runs only while one is pending. */
  private boolean mPending = true;

  @Override
  protected void requestRebind() {
    mPending = true;
    super.requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    return mPending;
  }

  @Override
  public void invalidateAll() {
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    mPending = false;
    GlobalFileItem item = mItem;
    fileName.setText(item != null ? item.getName() : null);
    // A load needs item, URL and Picasso all non-null. Otherwise any pending request on the icon
    // is cancelled, so an earlier item's image cannot arrive in this row, and the icon is cleared.
    if (item != null && item.getThumbnailUrl() != null && mPicasso != null) {
      mPicasso.load(item.getThumbnailUrl()).into(fileIcon);
    } else {
      if (mPicasso != null) mPicasso.cancelRequest(fileIcon);
      fileIcon.setImageDrawable(null);
    }
    getRoot().setOnClickListener(v -> {
      // mItem is read at tap time, not at bind time, so a tap after setItem reports the new item
      // even before the rebind runs. A null listener makes the tap do nothing.
      if (mClickListener != null) mClickListener.onItemClick(mItem);
    });
  }
}
