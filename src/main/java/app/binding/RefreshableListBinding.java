/*
 * Binds a pull-to-refresh list screen to a BaseViewModel. executeBindings observes the model's
 * item-count and show-refresh LiveData, drives the refresh spinner, shows the included header only
 * when the count is zero or missing, and hands the view model to the included empty-state binding.
 * Both included bindings are contained in this one: they share its lifecycle owner, are
 * invalidated with it and run their pending bindings at the end of each pass. LiveData changes
 * arrive through onFieldChange, which turns observation slots into the dirty bits that
 * executeBindings tests.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.oblalin.aurora.commons.views.CustomRecyclerView;
import com.oblalin.aurora.commons.views.PullRefreshLayout;

import base.BaseViewModel;

public final class RefreshableListBinding extends PullRefreshBaseBinding {
    /**
     * Five binding slots, with two included layouts declared on the root at slot 0.
     */
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        // The included layouts take binding slots 2 and 3, each with its own layout resource.
        sIncludes.setIncludes(0, new String[]{"common_error_layout", "skeleton_content_common"}, new int[]{2, 3},
                new int[]{2131558518, 2131559379});
        sViewsWithIds = new SparseIntArray();
        // The recycler view is found by id at slot 4.
        sViewsWithIds.put(2131363754, 4);
    }

    public RefreshableListBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
                androidx.databinding.ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private RefreshableListBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 1 is the refresh layout, 2 the header binding and 3 the empty-state binding.
        super(dataBindingComponent, view, (PullRefreshLayout) bindings[1], (EmptyStateView) bindings[3],
                (CardBinding) bindings[2], (CustomRecyclerView) bindings[4]);
        this.refreshLayout.setTag(null);
        androidx.databinding.ViewDataBinding emptyStateBinding = this.emptyView;
        if (emptyStateBinding != null) {
            // Registering the included binding routes its rebind requests through this parent.
            setContainedBinding(emptyStateBinding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        androidx.databinding.ViewDataBinding headerBinding = this.header;
        if (headerBinding != null) {
            setContainedBinding(headerBinding);
        }
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseViewModel baseViewModel = this.mViewModel;
        boolean refreshing = false;
        boolean isEmpty;
        // 0x35 = 1+4+16+32. Bit 1 is itemCount (m slot 0), bit 4 is refreshing (m slot 2), bit 32
        // comes from invalidateAll().
        if ((0x35L & flags) != 0L) {
            // 0x31 is bits 1, 16 and 32: the item count is read again when it changed or on a full
            // rebind.
            if ((flags & 0x31L) != 0L) {
                androidx.lifecycle.MutableLiveData itemCount;
                if (baseViewModel != null) {
                    itemCount = baseViewModel.getItemCount();
                } else {
                    itemCount = null;
                }
                // Observation slot 0 matches onFieldChange()'s localFieldId 0, which sets bit 1.
                updateLiveDataRegistration(0, itemCount);
                // A null LiveData or value unboxes to 0, so the list counts as empty; for example
                // a count of 3 hides the header, while 0 or null shows it.
                if (androidx.databinding.ViewDataBinding.safeUnbox(itemCount != null ? (Integer) itemCount.getValue() : null) == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
            } else {
                isEmpty = false;
            }
            if ((flags & 0x34L) != 0L) {
                androidx.lifecycle.MutableLiveData refreshingData;
                if (baseViewModel != null) {
                    refreshingData = baseViewModel.getShowRefresh();
                } else {
                    refreshingData = null;
                }
                // Observation slot 2 matches onFieldChange()'s localFieldId 2, which sets bit 4.
                updateLiveDataRegistration(2, refreshingData);
                // A missing refresh value unboxes to false and stops the spinner.
                refreshing = androidx.databinding.ViewDataBinding.safeUnbox(refreshingData != null ? (Boolean) refreshingData.getValue() : null);
            }
        } else {
            isEmpty = false;
        }
        if ((0x34L & flags) != 0L) {
            this.refreshLayout.setRefreshing(refreshing);
        }
        if ((0x30L & flags) != 0L) {
            // Runs on bit 16 or 32. The cast assumes the empty-state binding is an
            // EmptyStateViewImpl; its view model and dirty bit 2 are set directly, property 40 is
            // notified, and then a rebind is requested.
            EmptyStateViewImpl emptyStateImpl = (EmptyStateViewImpl) this.emptyView;
            emptyStateImpl.viewModel = baseViewModel;
            synchronized (emptyStateImpl) {
                emptyStateImpl.dirtyFlags |= 2L;
            }
            emptyStateImpl.notifyPropertyChanged(40);
            emptyStateImpl.requestRebind();
        }
        // Bit 32 is set only by invalidateAll(), so the message is set once per full rebind.
        if ((0x20L & flags) != 0L) {
            this.header.setMessage(getRoot().getResources().getString(2131952004));
        }
        if ((flags & 0x31L) != 0L) {
            // Evaluated whenever the count is read again, so an item-count change alone updates
            // the header.
            this.header.setVisible(isEmpty);
        }
        // The included bindings run after the parent has pushed new values, so those values apply
        // in the same pass.
        this.header.executePendingBindings();
        this.emptyView.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Also pending when either included binding is, so a flush reaches them.
        if (this.header.hasPendingBindings()) {
            return true;
        }
        if (this.emptyView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        // The included bindings are reset too, so a full rebind refreshes the whole tree.
        this.header.invalidateAll();
        this.emptyView.invalidateAll();
        requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean changed = false;
        // Slot 0 (item count) sets bit 1, slot 1 (header) bit 2, slot 2 (refresh) bit 4 and slot 3
        // (empty state) bit 8, and only field id 0 counts. Bits 2 and 8 schedule a pass, but no
        // mask in executeBindings tests them, so that pass only runs the included bindings.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        return false;
                    }
                    EmptyStateView emptyStateView = (EmptyStateView) object;
                    if (fieldId == 0) {
                        synchronized (this) {
                            this.dirtyFlags |= 8L;
                            changed = true;
                        }
                    }
                    return changed;
                }
                androidx.lifecycle.MutableLiveData refreshingData = (androidx.lifecycle.MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 4L;
                        changed = true;
                    }
                }
                return changed;
            }
            CardBinding cardBinding = (CardBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    changed = true;
                }
            }
            return changed;
        }
        androidx.lifecycle.MutableLiveData itemCount = (androidx.lifecycle.MutableLiveData) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The included bindings get the same owner, so their LiveData observation follows this
        // binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.header.setLifecycleOwner(lifecycleOwner);
        this.emptyView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected here.
        return false;
    }
}
