/*
 * Binds an item into three text views: the title, the space and a modified line built from a label
 * string and a date. executeBindings() takes and clears the dirty bits under the lock and reads
 * item once. It turns null strings into empty ones and sets all three texts whenever the 0x9 mask
 * matches. The date is parsed again from item's timestamp on each pass, and when that timestamp is
 * not valid the current UTC date appears instead. invalidateAll() is the only method here that
 * sets a bit.
 */
package app.binding;

import adapters.TextAdapter;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import appcontext.AppContextHolder;

import com.oblalin.aurora.commons.model.confluence.ConfluenceItem;
import com.oblalin.aurora.commons.utils.AppUtils;
import com.oblalin.aurora.commons.utils.TimeUtils;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Regular;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import locale.LocaleUtils;
import com.oblalin.aurora.sfcore.utils.ErrorReporter;

/**
 * Dirty bits: 0x8 is set by invalidateAll() and 0x1 covers item, and every update uses mask 0x9. Bits 0x10 to
 * 0x200 only record null checks on the local copy.
 */
public final class ConfluenceBindingImpl extends ConfluenceBinding {

  public static final SparseIntArray viewIds;

  static {
    viewIds = new SparseIntArray();
    viewIds.put(2131363966, 4);
  }

  /**
   * dirtyFlags keeps its default of 0, so nothing is pending until invalidateAll() runs.
   */
  public ConfluenceBindingImpl(Object _bindingComponent, View root_, ConstraintLayout container,
											CustomTextView_Regular modified, CustomTextView_Regular siteDesc, CustomTextView_Semibold title) {
    super(_bindingComponent, root_, container, modified, siteDesc, title);
  }

  @Override
  protected final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    // Read once into a local so every text in this pass comes from the same item.
    ConfluenceItem item = this.item;
    String itemModifiedAt = null;
    String itemTitle = null;
    boolean itemTitleNull = false;
    boolean itemModifiedAtNull = false;
    boolean itemSpaceNull = false;
    String itemSpace = null;
    if ((dirtyFlags & 0x9L) != 0) {

      // A null item leaves space, title and timestamp null, and they become empty strings below.
      if (item != null) {

        itemSpace = item.getSpace();
        itemTitle = item.getTitle();
        itemModifiedAt = item.getModifiedAt();
      }

      itemSpaceNull = ((itemSpace) == (null));
      itemTitleNull = ((itemTitle) == (null));
      itemModifiedAtNull = ((itemModifiedAt) == (null));
      if ((dirtyFlags & 0x9L) != 0) {
        if (itemSpaceNull) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
      if ((dirtyFlags & 0x9L) != 0) {
        if (itemTitleNull) {
          dirtyFlags |= 0x200L;
        } else {
          dirtyFlags |= 0x100L;
        }
      }
      if ((dirtyFlags & 0x9L) != 0) {
        if (itemModifiedAtNull) {
          dirtyFlags |= 0x80L;
        } else {
          dirtyFlags |= 0x40L;
        }
      }
    }
    String itemModifiedAtSpace = null;
    String itemModifiedAtJavaLangStringEmptyItemModifiedAt = null;
    String modifiedText = null;
    String itemTitleJavaLangStringEmptyItemTitle = null;
    String itemSpaceJavaLangStringEmptyItemSpace = null;
    if ((dirtyFlags & 0x9L) != 0) {

      // Null space and title become "", so TextAdapter.setText never receives null for them.
      itemSpaceJavaLangStringEmptyItemSpace = ((itemSpaceNull) ? ("") : (itemSpace));
      itemModifiedAtJavaLangStringEmptyItemModifiedAt =
          ((itemModifiedAtNull) ? ("") : (itemModifiedAt));
      itemTitleJavaLangStringEmptyItemTitle = ((itemTitleNull) ? ("") : (itemTitle));
      boolean isDebug = TimeUtils.isDebug;
      // AppUtils.isValidString picks the branch: a passing timestamp is parsed, and anything else
      // falls back to today's date.
      if (AppUtils.isValidString(itemModifiedAtJavaLangStringEmptyItemModifiedAt)) {
        // No time zone is set, so parsing uses the JVM default. DateFormat.parse(String) reads
        // from the start of the text and may ignore trailing characters such as fractional
        // seconds. Text that does not match the pattern throws ParseException.
        DateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss",
            LocaleUtils.getLocale(AppContextHolder.instance));
        try {
          Date date = format.parse(itemModifiedAtJavaLangStringEmptyItemModifiedAt);
          Date modifiedDate = new Date(date.getTime());
          // Reformats the date as abbreviated month, day and year in the app locale, and the
          // trailing space stays in the final text.
          itemModifiedAtSpace = new SimpleDateFormat("MMM dd, yyyy",
              LocaleUtils.getLocale(AppContextHolder.instance)).format(modifiedDate) + " ";
        } catch (ParseException e) {
          e.printStackTrace();
          logging.Logger.logException(e);
          itemModifiedAtSpace = "";
        }
      } else {
        // no valid date: show today's date in UTC
        DateFormat format = new SimpleDateFormat("MMM dd, yyyy",
            LocaleUtils.getLocale(AppContextHolder.instance));
        // Only this fallback uses UTC; the parse path uses the default zone.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        itemModifiedAtSpace = format.format(new Date());
      }
      // The label string, a single space and the formatted date. On the parse
      // path the date already carries its own trailing space.
      modifiedText = this.modified.getResources().getString(2131952816) + " " + itemModifiedAtSpace;
    }
    if ((dirtyFlags & 0x9L) != 0) {

      // All three texts are set together on any pass matching 0x9.
      TextAdapter.setText(this.modified, modifiedText);
      TextAdapter.setText(this.space, itemSpaceJavaLangStringEmptyItemSpace);
      TextAdapter.setText(this.title, itemTitleJavaLangStringEmptyItemTitle);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    // True from invalidateAll() until the next executeBindings() clears the bits.
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Sets 0x8, which the 0x9 mask includes, so the next executeBindings() redraws all three texts.
   */
  @Override
  public final void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No local fields are observed, so this never requests a rebind.
    return false;
  }

  // dirty flag
  public long dirtyFlags;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Always false; no variable can be set through the generic path.
        return false;
    }
}
