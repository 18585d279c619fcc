/*
 * Wraps the picker screen: a nested search-bar binding built from the same root, a pull-to-refresh
 * container, a list and a next button. Its binding hooks are empty and it never reports pending
 * work.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/fragment_recognition_picker: the company value and expertise pickers (search bar, pull-to-refresh list, next).
 */
public class FragmentRecognitionPickerBinding extends ViewDataBinding {
    public final SearchBarBinding searchBarBinding;
    public final com.oblalin.aurora.commons.views.PullRefreshLayout refreshLayout;
    public final ListView listView;
    public final Button btnNext;

    public FragmentRecognitionPickerBinding(View root) {
        // Uses no binding component and no observed fields. SearchBarBinding receives the whole
        // root and finds its own views in it.
        super((Object) null, root, 0);
        searchBarBinding = new SearchBarBinding(root);
        refreshLayout = root.findViewById(R.id.refreshLayout);
        listView = root.findViewById(R.id.listView);
        btnNext = root.findViewById(R.id.btnNext);
    }

    public static FragmentRecognitionPickerBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Always inflates unattached; the parent only supplies layout parameters, and the caller
        // adds the returned root itself.
        return new FragmentRecognitionPickerBinding(inflater.inflate(R.layout.fragment_recognition_picker, parent, false));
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
    }

    @Override
    public void invalidateAll() {
        // The rebind this schedules reaches the empty executeBindings, so it changes no view.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
