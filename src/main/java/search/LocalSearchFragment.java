package search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import base.BaseFragment;

/** The search within the current screen's content. */
public class LocalSearchFragment extends BaseFragment {

    /** Shared by every instance: true while the search is a local one. */
    public static boolean isLocalSearch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        EditText view = new EditText(inflater.getContext());
        view.setSingleLine(true);
        return view;
    }
}
