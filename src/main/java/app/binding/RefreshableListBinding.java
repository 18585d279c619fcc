package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.oblalin.aurora.commons.views.CustomRecyclerView;
import com.oblalin.aurora.commons.views.PullRefreshLayout;

import viewmodel.BaseViewModel;

/**
 * List screen with pull-to-refresh, an included header card and an empty-state binding, driven by
 * a BaseViewModel.
 */
public final class RefreshableListBinding extends PullRefreshBaseBinding {
    public static final com.google.common.reflect.w_2 sIncludes = new com.google.common.reflect.w_2(5);
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        // Include slots 2 and 3 match the bindings read below as CardBinding and EmptyStateView.
        sIncludes.D(0, new String[]{"common_error_layout", "skeleton_content_common"}, new int[]{2, 3},
                new int[]{2131558518, 2131559379});
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is the bindings entry cast to CustomRecyclerView.
        sViewsWithIds.put(2131363754, 4);
    }

    public RefreshableListBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view,
                androidx.databinding.u_2.l(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private RefreshableListBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (PullRefreshLayout) bindings[1], (EmptyStateView) bindings[3],
                (CardBinding) bindings[2], (CustomRecyclerView) bindings[4]);
        this.refreshLayout.setTag(null);
        androidx.databinding.u_2 emptyStateBinding = this.emptyView;
        if (emptyStateBinding != null) {
            emptyStateBinding.j = this;
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        androidx.databinding.u_2 headerBinding = this.header;
        if (headerBinding != null) {
            headerBinding.j = this;
        }
        s(view);
        i();
    }

    @Override
    public final void a() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BaseViewModel baseViewModel = this.viewModel;
        boolean refreshing = false;
        boolean isEmpty;
        // 0x35 = 1+4+16+32. Bit 1 is itemCount (m slot 0), bit 4 is refreshing (m slot 2), bit 32
        // comes from i().
        if ((0x35L & flags) != 0L) {
            if ((flags & 0x31L) != 0L) {
                androidx.lifecycle.K_2 itemCount;
                if (baseViewModel != null) {
                    itemCount = baseViewModel.itemCount;
                } else {
                    itemCount = null;
                }
                // Observation slot 0 matches m()'s localFieldId 0, which sets bit 1.
                u(0, itemCount);
                // Example: count 0 makes isEmpty true and shows the header; a count of 5 hides it.
                if (androidx.databinding.u_2.p(itemCount != null ? (Integer) itemCount.d() : null) == 0) {
                    isEmpty = true;
                } else {
                    isEmpty = false;
                }
            } else {
                isEmpty = false;
            }
            if ((flags & 0x34L) != 0L) {
                androidx.lifecycle.K_2 refreshingData;
                if (baseViewModel != null) {
                    refreshingData = baseViewModel.refreshing;
                } else {
                    refreshingData = null;
                }
                // Observation slot 2 matches m()'s localFieldId 2, which sets bit 4.
                u(2, refreshingData);
                refreshing = androidx.databinding.u_2.q(refreshingData != null ? (Boolean) refreshingData.d() : null);
            }
        } else {
            isEmpty = false;
        }
        if ((0x34L & flags) != 0L) {
            this.refreshLayout.setRefreshing(refreshing);
        }
        // Writes the child's viewModel field directly and sets the child's bit 2 under the child's
        // own lock, so its next pass sees the new model.
        if ((0x30L & flags) != 0L) {
            EmptyStateViewImpl emptyStateImpl = (EmptyStateViewImpl) this.emptyView;
            emptyStateImpl.viewModel = baseViewModel;
            synchronized (emptyStateImpl) {
                emptyStateImpl.dirtyFlags |= 2L;
            }
            emptyStateImpl.notifyPropertyChanged(40);
            emptyStateImpl.o();
        }
        // Bit 32 is set only by i(), so the message is set once per full rebind.
        if ((0x20L & flags) != 0L) {
            this.header.setMessage(this.d.getResources().getString(2131952004));
        }
        if ((flags & 0x31L) != 0L) {
            this.header.setVisible(isEmpty);
        }
        // Children run every pass, whatever the flags, so their pending changes flush with this
        // one.
        this.header.b();
        this.emptyView.b();
    }

    @Override
    public final boolean g() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.header.g()) {
            return true;
        }
        if (this.emptyView.g()) {
            return true;
        }
        return false;
    }

    @Override
    public final void i() {
        synchronized (this) {
            this.dirtyFlags = 32L;
        }
        this.header.i();
        this.emptyView.i();
        o();
    }

    @Override
    public final boolean m(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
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
                androidx.lifecycle.K_2 refreshingData = (androidx.lifecycle.K_2) object;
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
        androidx.lifecycle.K_2 itemCount = (androidx.lifecycle.K_2) object;
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public final void r(LifecycleOwner lifecycleOwner) {
        super.r(lifecycleOwner);
        this.header.r(lifecycleOwner);
        this.emptyView.r(lifecycleOwner);
    }
}
