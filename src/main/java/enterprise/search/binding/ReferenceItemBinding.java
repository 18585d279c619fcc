/*
 * Binds a search reference row: a thumbnail and a title, plus a tap that passes the reference to a
 * handler. The setters apply at once instead of through executeBindings. Setting the source, the
 * fallback colour or the fallback drawable reloads the thumbnail from all three current values, so
 * the last of these calls decides what is shown. The handler and the search-screen flag are only
 * stored: the handler is read at tap time, and the flag is read by no method here.
 */
package enterprise.search.binding;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.oblalin.aurora.R;
import com.oblalin.aurora.commons.model.enterprise_search.smart_answer.References;
import com.oblalin.aurora.commons.views.IRecyclerViewClickListener;
import com.oblalin.aurora.commons.views.Simpplr_Round_Corner_ImageView_5dp;

/**
 * Binding of layout reference_item (a search reference: thumbnail and title), with the reference, its source,
 * the click handler, the search-screen flag and the thumbnail's fallback colour and drawable as variables.
 */
public class ReferenceItemBinding extends ViewDataBinding {
  public final Simpplr_Round_Corner_ImageView_5dp searchImageView;
  public final TextView referenceTitle;
  protected References mReferences;
  protected References.Source mSource;
  protected IRecyclerViewClickListener mHandler;
  protected boolean mIsSearchScreen;
  protected Integer mFallbackColor;
  protected Drawable mFallbackDrawable;

  public ReferenceItemBinding(Object _bindingComponent, View root) {
    super(_bindingComponent, root, 0);
    this.searchImageView = root.findViewById(R.id.searchImageView);
    this.referenceTitle = root.findViewById(R.id.referenceTitle);
  }

  public References getReferences() {
    return mReferences;
  }

  /** A tap on the row hands the reference to the handler. */
  public void setReferences(References references) {
    this.mReferences = references;
    // The listener reads mReferences and mHandler when the tap happens. A handler set after the
    // references therefore still gets the tap, and with no handler the tap is ignored.
    getRoot().setOnClickListener(v -> { if (mHandler != null) mHandler.onItemClick(mReferences); });
  }

  public References.Source getSource() {
    return mSource;
  }

  public void setSource(References.Source source) {
    this.mSource = source;
    loadThumbnail();
  }

  public IRecyclerViewClickListener getHandler() {
    return mHandler;
  }

  public void setHandler(IRecyclerViewClickListener handler) {
    this.mHandler = handler;
  }

  public boolean getIsSearchScreen() {
    return mIsSearchScreen;
  }

  public void setIsSearchScreen(boolean isSearchScreen) {
    this.mIsSearchScreen = isSearchScreen;
  }

  public void setFallbackColor(Integer fallbackColor) {
    this.mFallbackColor = fallbackColor;
    loadThumbnail();
  }

  public void setFallbackDrawable(Drawable fallbackDrawable) {
    this.mFallbackDrawable = fallbackDrawable;
    loadThumbnail();
  }

  /** Loads the source's thumbnail, showing the fallback drawable (or colour) while absent or failing. */
  private void loadThumbnail() {
    // The drawable wins over the colour. For example, a null drawable with colour 0xFF808080 gives
    // a grey ColorDrawable, and with both null there is no fallback, so the image is cleared.
    Drawable fallback = mFallbackDrawable != null ? mFallbackDrawable
        : mFallbackColor != null ? new ColorDrawable(mFallbackColor) : null;
    String url = mSource == null ? null : mSource.getThumbnailImageUrl();
    // With no source, or a null or empty URL, the fallback is set directly and Glide is not
    // called.
    if (url == null || url.isEmpty()) {
      searchImageView.setImageDrawable(fallback);
    } else {
      // Glide ties the load to the image view. The fallback is shown while the image loads and
      // again if the load fails.
      Glide.with(searchImageView).load(url).placeholder(fallback).error(fallback).into(searchImageView);
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // The setter is chosen by the value's runtime type and variableId is ignored. Booleans,
    // Integers and Drawables are refused here, so the flag and both fallbacks can be set only
    // through their setters.
    if (variable instanceof References) {
      setReferences((References) variable);
      return true;
    }
    if (variable instanceof References.Source) {
      setSource((References.Source) variable);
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
    // Always false, because every setter has already applied its change.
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
