/*
 * Holds the people-search views: a text field with clear and cancel controls, a list and a next
 * button. Nothing is bound, so the rebind hooks do no work and hasPendingBindings is always false.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of layout/fragment_user_selection: the people search and the list to choose from.
 */
public class FragmentUserSelectionBinding extends ViewDataBinding {
    public final EditText searchEditText;
    /**
     * Typed as a plain View, so any control carrying the clearSearch id fits here; the same holds
     * for cancelAction.
     */
    public final View clearSearch;
    public final View cancelAction;
    public final ListView listView;
    public final Button btnNext;

    public FragmentUserSelectionBinding(View root) {
        // Uses a null binding component and zero observed fields.
        super((Object) null, root, 0);
        searchEditText = root.findViewById(R.id.searchEditText);
        clearSearch = root.findViewById(R.id.clearSearch);
        cancelAction = root.findViewById(R.id.cancelAction);
        listView = root.findViewById(R.id.listView);
        btnNext = root.findViewById(R.id.btnNext);
    }

    public static FragmentUserSelectionBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        // Never attaches; the parent only gives layout parameters, and the caller must add the
        // returned root.
        return new FragmentUserSelectionBinding(inflater.inflate(R.layout.fragment_user_selection, parent, false));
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
        // Schedules a rebind that ends in the empty executeBindings above.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
