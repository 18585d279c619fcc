/*
 * Controls a progress bar and a container beside a mention edit text from two LiveData inputs: a
 * loading flag on RecognitionHubViewModel (slot 0, bit 0x1) and the upload state on
 * AttachmentViewModel (slot 1, bit 0x2). onFieldChange and setAttachmentViewModel set dirty bits
 * and request a rebind. executeBindings takes and clears the bits under the lock, reads the inputs
 * whose masks are hit, and applies visibility, progress tint and the mention listener. The
 * progress bar shows while loading or when the upload state equals 2. The container shows only
 * when not loading, with text in the edit field and an upload state other than 2.
 */
package app.binding.recognition;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.commons.utils.QueuedLiveData;
import com.oblalin.aurora.commons.views.SimpplrImageView;
import com.oblalin.aurora.commons.views.mentionAndTopic.MentionEditText;
import com.oblalin.aurora.recognition_hub.dashboard.viewmodels.RecognitionHubViewModel;
import com.oblalin.aurora.utility.attachment.AttachmentViewModel;

import adapters.BindingAdapters;
import mention.MentionListener;

public final class MentionAttachmentBinding extends ViewDataBindingBase {
    /**
     * Two views registered by resource id alone, at indexes 3 and 4.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    public MentionListener listener;
    /**
     * Bit 0x1 is the loading flag, 0x2 the upload state, 0x4 a new attachment view model and 0x40
     * a full invalidation. Higher bits OR-ed in during a pass only record branch choices for that
     * pass.
     */
    public long dirtyFlags;

    static {
        viewIdIndexes.put(2131363540, 3);
        viewIdIndexes.put(2131363574, 4);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The fields are read once, so the whole pass works from one consistent set of references.
        AttachmentViewModel attachmentViewModel = this.attachmentViewModel;
        Integer color = this.color;
        RecognitionHubViewModel recognitionHubViewModel = this.viewModel;
        boolean isLoading;
        boolean notLoading;
        if ((flags & 0x77L) != 0L) {
            androidx.lifecycle.MutableLiveData loadingData;
            if (recognitionHubViewModel != null) {
                loadingData = recognitionHubViewModel.isLoading();
            } else {
                loadingData = null;
            }
            updateLiveDataRegistration(0, loadingData);
            // A null loading value, or a null view model, unboxes to false.
            isLoading = ViewDataBinding.safeUnbox(loadingData != null ? (Boolean) loadingData.getValue() : null);
            if ((flags & 0x57L) != 0L) {
                if (isLoading) {
                    flags |= 0x10000L;
                } else {
                    flags |= 0x8000L;
                }
            }
            notLoading = !isLoading;
            if ((flags & 0x77L) != 0L) {
                if (notLoading) {
                    flags |= 0x100L;
                } else {
                    flags |= 0x80L;
                }
            }
        } else {
            isLoading = false;
            notLoading = false;
        }
        CharSequence text;
        int hasText;
        // The edit text is read directly instead of being observed, so typing alone does not
        // recompute the container. The text is read again only on a pass where a loading-related
        // bit is dirty and loading is false.
        if ((flags & 0x100L) != 0L && (text = this.mentionEditText.getText()) != null && text.length() > 0) {
            hasText = 1;
        } else {
            hasText = 0;
        }
        QueuedLiveData uploadStateData;
        Integer uploadState;
        int showProgress;
        // Bit 0x8000 is set only when loading is false, so the upload state is read only then.
        if ((0x8000L & flags) != 0L) {
            if (attachmentViewModel != null) {
                uploadStateData = attachmentViewModel.uploadState;
            } else {
                uploadStateData = null;
            }
            updateLiveDataRegistration(1, uploadStateData);
            if (uploadStateData != null) {
                uploadState = (Integer) uploadStateData.getValue();
            } else {
                uploadState = null;
            }
            if (ViewDataBinding.safeUnbox(uploadState) == 2) {
                showProgress = 1;
            } else {
                showProgress = 0;
            }
        } else {
            showProgress = 0;
            uploadStateData = null;
            uploadState = null;
        }
        long textFlags = flags & 0x77L;
        if (textFlags != 0L) {
            // While loading, hasText is forced off, which in turn hides the container.
            if (!notLoading) {
                hasText = 0;
            }
            if (textFlags != 0L) {
                if (hasText != 0) {
                    flags |= 0x4000L;
                } else {
                    flags |= 0x2000L;
                }
            }
        } else {
            hasText = 0;
        }
        long progressFlags = flags & 0x57L;
        int progressVisibility;
        if (progressFlags != 0L) {
            // Loading forces the progress bar on whatever the upload state is.
            if (isLoading) {
                showProgress = 1;
            }
            if (progressFlags != 0L) {
                flags |= showProgress != 0 ? 4096L : 2048L;
            }
            if (showProgress == 0) {
                progressVisibility = View.GONE;
            } else {
                progressVisibility = View.VISIBLE;
            }
        } else {
            progressVisibility = View.VISIBLE;
        }
        int showContainer;
        if ((flags & 0x4000L) != 0L) {
            if (attachmentViewModel != null) {
                uploadStateData = attachmentViewModel.uploadState;
            }
            updateLiveDataRegistration(1, uploadStateData);
            // If the LiveData reference is null, the state from the earlier read is reused. A null
            // state unboxes to 0, which is not 2, so it lets the container show.
            if (ViewDataBinding.safeUnbox(uploadStateData != null ? (Integer) uploadStateData.getValue() : uploadState) != 2) {
                showContainer = 1;
            } else {
                showContainer = 0;
            }
        } else {
            showContainer = 0;
        }
        long containerFlags = flags & 0x77L;
        int containerVisibility;
        if (containerFlags != 0L) {
            // Example: loading false, the edit text holding text and upload state 1 give VISIBLE.
            // Upload state 2 gives GONE for the container and VISIBLE for the progress bar.
            if (hasText == 0) {
                showContainer = 0;
            }
            if (containerFlags != 0L) {
                flags |= showContainer != 0 ? 1024L : 512L;
            }
            if (showContainer == 0) {
                containerVisibility = View.GONE;
            } else {
                containerVisibility = View.VISIBLE;
            }
        } else {
            containerVisibility = View.VISIBLE;
        }
        // Bit 0x48 covers full invalidation plus bit 0x8. The tint-list setters need API 21, so
        // older devices keep the default tint.
        if ((0x48L & flags) != 0L && android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            this.progressBar.setBackgroundTintList(ColorStateList.valueOf(color));
            this.progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
            this.progressBar.setProgressTintList(ColorStateList.valueOf(color));
        }
        if ((flags & 0x57L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((flags & 0x77L) != 0L) {
            this.container.setVisibility(containerVisibility);
        }
        // The mention edit text is bound only on a full invalidation, with the current listener
        // field and null as the second argument.
        if ((flags & 0x40L) != 0L) {
            BindingAdapters.bindMentionEditText(this.mentionEditText, null, this.listener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x40 alone hits the 0x77, 0x57 and 0x48 masks and bit 0x40 itself, so every view
            // update runs on the next pass.
            this.dirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the loading LiveData, sets bit 0x1 and slot 1, the upload state, sets 0x2. Other
        // slots, and any fieldId other than 0, report the change as unhandled.
        boolean handled = false;
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            QueuedLiveData uploadStateData = (QueuedLiveData) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    handled = true;
                }
            }
            return handled;
        }
        androidx.lifecycle.MutableLiveData loadingData = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                handled = true;
            }
        }
        return handled;
    }

    @Override
    public final void setAttachmentViewModel(AttachmentViewModel attachmentViewModel) {
        this.attachmentViewModel = attachmentViewModel;
        // Bit 0x4 falls inside the 0x77 and 0x57 masks, so a new attachment view model recomputes
        // both the progress bar and the container.
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(13);
        requestRebind();
    }

    public MentionAttachmentBinding(Object bindingComponent, View view, SimpplrImageView simpplrImageView, ProgressBar progressBar, ImageButton imageButton, MentionEditText mentionEditText, ConstraintLayout constraintLayout) {
        super(bindingComponent, view, simpplrImageView, progressBar, imageButton, mentionEditText, constraintLayout);
    }
}
