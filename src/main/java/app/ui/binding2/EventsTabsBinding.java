/*
 * Gives typed access to the tab strip and the custom-duration pager of the events screen, found by
 * id in the inflated layout. There are no variables, so the binding cycle reduces to one dirty bit
 * that invalidateAll sets and executeBindings clears. Nothing in this class connects the pager to
 * the tab strip.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.tabs.TabLayout;
import com.oblalin.aurora.R;
import com.oblalin.aurora.sfcore.views.ViewPagerCustomDuration;

/**
 * Binding of layout/events_tabs: the tab strip and the pager of the events listings.
 */
public class EventsTabsBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPagerCustomDuration viewPager;
    /**
     * -1 marks every bit dirty, so hasPendingBindings is true until the first executeBindings
     * pass.
     */
    public long dirtyFlags = -1L;

    public EventsTabsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.tabLayout = root.findViewById(R.id.tabLayout);
        this.viewPager = root.findViewById(R.id.viewPager);
        setRootTag(root);
    }

    public static EventsTabsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The trailing null passes no binding component to the inflation.
        return ViewDataBinding.inflateInternal(inflater, R.layout.events_tabs, root, attachToRoot, null);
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
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }
}
