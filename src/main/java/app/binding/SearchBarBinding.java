/*
 * Looks up one EditText in root by id and exposes it under two field names. With no variables, it
 * never reports pending bindings, and executeBindings does nothing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import androidx.databinding.ViewDataBinding;

import com.oblalin.aurora.R;

/**
 * Binding of a search bar: its input (titleView and searchEditText are the same field).
 */
public class SearchBarBinding extends ViewDataBinding {
    public final EditText searchEditText;
    public final EditText titleView;

    public SearchBarBinding(View root) {
        // No binding component is supplied, and 0 observable fields are declared.
        super((Object) null, root, 0);
        searchEditText = root.findViewById(R.id.searchEditText);
        // Both names point to the same object, so changes made through titleView show in
        // searchEditText; if the lookup found nothing, both are null.
        titleView = searchEditText;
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
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }
}
