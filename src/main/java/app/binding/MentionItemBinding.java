/*
 * Binds one mention suggestion row from a ListOfItem. executeBindings shows a private icon, a
 * people avatar with its background, or a sites badge according to the item's flag and list type,
 * sets the title text, and loads the avatar and badge images through ImageLoader with the
 * binding's Picasso instance. Bits 2 and 8 cover the model-derived text and visibility, and bits
 * 1, 2 and 8 cover the image loads. Clicks on the main layout reach _internalCallbackOnClick,
 * which hands the current model to the MentionClickListener.
 */
package app.binding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.oblalin.aurora.commons.generated.callback.OnClickListener$Listener;
import com.oblalin.aurora.commons.mention.models.common.ImgFile;
import com.oblalin.aurora.commons.model.common_models.ListOfItem;
import com.oblalin.aurora.commons.mention.util.MentionClickListener;
import com.oblalin.aurora.commons.utils.ImageUrlUtils;
import com.oblalin.aurora.commons.utils.MediaConfig;
import com.oblalin.aurora.commons.views.customtextview.CircleImageView;
import com.oblalin.aurora.commons.views.customtextview.CustomTextView_Semibold;
import adapters.BindingAdapters;
import callback.ClickCallback;
import ui.DrawableUtils;
import app.image.ImageLoader;
import imageloader.ImageLoaderProvider;
import strings.StringChecks;

public final class MentionItemBinding extends MentionItemBaseBinding implements OnClickListener$Listener {
    /**
     * Registers one view id, for the barrier at binding slot 6.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set, but the constructor's call to invalidateAll() replaces it with 8.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout mainLayout;
    public final CircleImageView avatarBackground;
    public final ClickCallback clickListener;

    static {
        sViewsWithIds.put(2131362061, 6);
    }

    public MentionItemBinding(DataBindingComponent dataBindingComponent, View view) {
        // Seven slots, indices 0 through 6, matching the casts in the private constructor.
        this(dataBindingComponent, view, androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sViewsWithIds));
    }

    private MentionItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[4], (CircleImageView) bindings[2],
                (ImageView) bindings[3], (CustomTextView_Semibold) bindings[5]);
        Barrier barrier = (Barrier) bindings[6];
        this.icon.setTag(null);
        this.mainLayout = (ConstraintLayout) bindings[0];
        this.mainLayout.setTag(null);
        this.avatarBackground = (CircleImageView) bindings[1];
        this.avatarBackground.setTag(null);
        this.avatar.setTag(null);
        this.secondaryIcon.setTag(null);
        this.title.setTag(null);
        setRootTag(view);
        // Assigned before invalidateAll() so the listener exists before any pass reads it under bit 8.
        this.clickListener = new ClickCallback(1, 0, this);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // Model and listener are read at click time, so the latest values apply; with no listener
        // the click is ignored, while a null model is still passed on.
        ListOfItem listOfItem = this.mModel;
        MentionClickListener mentionClickListener = this.mListener;
        if (mentionClickListener != null) {
            mentionClickListener.setSelectedMention(listOfItem);
        }
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The Picasso instance is captured once and passed to both image loads.
        com.squareup.picasso.Picasso picasso = this.mImageLoader;
        ListOfItem listOfItem = this.mModel;
        int privateVisibility;
        int peopleVisibility;
        int sitesVisibility;
        String siteImageUrl;
        String img;
        String name;
        // 0xb is bits 1, 2 and 8 (1+2+8 = 11). After invalidateAll() the flags are 8, so 8 & 0xb = 8 and
        // everything is recomputed.
        if ((flags & 0xbL) != 0L) {
            long itemFlags = flags & 0xaL;
            if (itemFlags != 0L) {
                Boolean isPrivate;
                String listType;
                // With no model the type, name and private flag are null, so all three
                // visibilities end up GONE and the title is set to null.
                if (listOfItem != null) {
                    isPrivate = listOfItem.isPrivate();
                    listType = listOfItem.getListType();
                    name = listOfItem.getName();
                } else {
                    isPrivate = null;
                    listType = null;
                    name = null;
                }
                // A null isPrivate unboxes to false.
                boolean privateItem = androidx.databinding.ViewDataBinding.safeUnbox(isPrivate);
                if (itemFlags != 0L) {
                    flags |= privateItem ? 128L : 64L;
                }
                boolean isPeople;
                boolean isSites;
                if (listType != null) {
                    // Matching is exact and case-sensitive, so a type such as "People" sets
                    // neither flag.
                    isPeople = listType.equals("people");
                    isSites = listType.equals("sites");
                } else {
                    isPeople = false;
                    isSites = false;
                }
                if ((flags & 0xaL) != 0L) {
                    flags |= isPeople ? 512L : 256L;
                }
                if ((flags & 0xaL) != 0L) {
                    flags |= isSites ? 32L : 16L;
                }
                // Example: type "sites" with isPrivate true gives the icon VISIBLE, the avatar and
                // its background GONE, and the badge VISIBLE.
                privateVisibility = privateItem ? View.VISIBLE : View.GONE;
                peopleVisibility = isPeople ? View.VISIBLE : View.GONE;
                sitesVisibility = isSites ? View.VISIBLE : View.GONE;
            } else {
                // Only bit 1 is dirty here; these placeholder values are never applied, because
                // the view updates below need bit 2 or 8.
                privateVisibility = View.VISIBLE;
                peopleVisibility = View.VISIBLE;
                sitesVisibility = View.VISIBLE;
                name = null;
            }
            // Site image: the item's own image, else a URL built from the file id and its thumbnail.
            boolean hasImage = StringChecks.isValidImage(listOfItem != null ? listOfItem.getImg() : null);
            siteImageUrl = "";
            if (hasImage) {
                String itemImg;
                if (listOfItem != null) {
                    itemImg = listOfItem.getImg();
                } else {
                    itemImg = null;
                }
                // getImg() is read a second time here; a null result leaves the initial value in
                // place.
                if (itemImg != null) {
                    siteImageUrl = itemImg;
                }
            } else {
                ImgFile imgFile;
                String id;
                // The file route needs an ImgFile whose id is non-null and passes isValidId.
                if (listOfItem != null && (imgFile = listOfItem.getImgFile()) != null && (id = imgFile.getId()) != null
                        && StringChecks.isValidId(id)) {
                    boolean initialized = MediaConfig.initialized;
                    ImgFile thumbnailFile = listOfItem.getImgFile();
                    // A null resolved thumbnail sets the badge URL to null, which is then passed
                    // to the image loader as is.
                    String thumbnail = ImageUrlUtils.resolveThumbnail(
                            thumbnailFile != null ? thumbnailFile.getThumbnailImg() : null);
                    if (thumbnail != null) {
                        ImgFile idFile = listOfItem.getImgFile();
                        String fileId;
                        if (idFile != null) {
                            fileId = idFile.getId();
                        } else {
                            fileId = null;
                        }
                        if (fileId != null) {
                            siteImageUrl = fileId;
                        }
                        // The file id becomes the first argument and the resolved thumbnail the
                        // second.
                        siteImageUrl = ImageUrlUtils.buildFileUrl(siteImageUrl, thumbnail);
                    } else {
                        siteImageUrl = null;
                    }
                } else {
                    // Without a usable file id, the item's own image string is used even though it
                    // failed isValidImage.
                    String itemImg;
                    if (listOfItem != null) {
                        itemImg = listOfItem.getImg();
                    } else {
                        itemImg = null;
                    }
                    if (itemImg != null) {
                        siteImageUrl = itemImg;
                    }
                }
            }
            if (listOfItem != null) {
                // The avatar uses the raw image string with no validity check, unlike the badge.
                img = listOfItem.getImg();
            } else {
                img = null;
            }
        } else {
            // None of bits 1, 2 or 8 is set, so the null and VISIBLE values here reach no view.
            privateVisibility = View.VISIBLE;
            peopleVisibility = View.VISIBLE;
            sitesVisibility = View.VISIBLE;
            img = null;
            name = null;
            siteImageUrl = null;
        }
        if ((0xaL & flags) != 0L) {
            this.icon.setVisibility(privateVisibility);
            this.avatarBackground.setVisibility(peopleVisibility);
            this.avatar.setVisibility(peopleVisibility);
            this.secondaryIcon.setVisibility(sitesVisibility);
            // Bit 1 alone skips this block, so an image reload leaves visibility and title
            // untouched.
            BindingAdapters.setText(this.title, name);
        }
        // Bit 8 comes only from invalidateAll(), so the listener is attached once per full rebind.
        if ((8L & flags) != 0L) {
            this.mainLayout.setOnClickListener(this.clickListener);
        }
        if ((flags & 0xbL) != 0L) {
            // Both loads pass the same colour resource and differ only in their drawable resource
            // and source string; they run whenever bit 1, 2 or 8 is set.
            CircleImageView avatar = this.avatar;
            int color = androidx.databinding.ViewDataBinding.getColorFromResource(avatar, 2131100509);
            Drawable drawable = DrawableUtils.getDrawable(this.avatar.getContext(), 2131231497);
            ImageLoader imageLoader = ImageLoader.INSTANCE;
            imageLoader.loadImage(avatar, img, picasso, color, drawable);
            ImageView badge = this.secondaryIcon;
            imageLoader.loadImage(badge, siteImageUrl, picasso, androidx.databinding.ViewDataBinding.getColorFromResource(badge, 2131100509),
                    DrawableUtils.getDrawable(this.secondaryIcon.getContext(), 2131231586));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 8 only, which still selects every block in executeBindings.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields are registered, so change notifications are ignored.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected here.
        return false;
    }
}
