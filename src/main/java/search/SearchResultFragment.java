package search;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import base.BaseFragment;

/** The search results screen for one search string (the "searchString" argument). */
public class SearchResultFragment extends BaseFragment {

    public static SearchResultFragment newInstance(String searchString) {
        SearchResultFragment fragment = new SearchResultFragment();
        Bundle args = new Bundle();
        args.putString("searchString", searchString);
        fragment.setArguments(args);
        return fragment;
    }

    public String getSearchString() {
        return getArguments() == null ? null : getArguments().getString("searchString");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setPadding(32, 24, 32, 24);
        view.setText(getSearchString());
        return view;
    }
}
