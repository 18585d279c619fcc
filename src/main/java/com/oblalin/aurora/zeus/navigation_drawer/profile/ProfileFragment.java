package com.oblalin.aurora.zeus.navigation_drawer.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DrawerLocker;

import base.BaseFragment;

/**
 * The profile's "about" editor (opened from one's own profile's about section, which is its target
 * fragment): the about text (the "about" argument to start from), its progress view and the user's
 * stored profile fields; Save changes sends them, the cancel control goes back.
 */
public class ProfileFragment extends BaseFragment {
    /** The host, when it locks its drawer while the editor is shown. */
    public DrawerLocker drawerLocker;
    public EditText aboutInput;
    public View progressView;
    /** The user's preferences (names, time zone and language of the profile). */
    public SharedPreferences sharedPrefs;
    public ProfilePresenter profilePresenter = new ProfilePresenter(this);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        sharedPrefs = context.getSharedPreferences("NextPageTokenPopular", Context.MODE_PRIVATE);
        if (context instanceof DrawerLocker) {
            drawerLocker = (DrawerLocker) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(com.oblalin.aurora.R.layout.fragment_profile_about, container, false);
        aboutInput = view.findViewById(com.oblalin.aurora.R.id.aboutInput);
        progressView = view.findViewById(com.oblalin.aurora.R.id.aboutProgress);
        if (savedInstanceState == null && getArguments() != null) aboutInput.setText(getArguments().getString("about"));
        view.findViewById(com.oblalin.aurora.R.id.aboutCancel).setOnClickListener(new ProfileActionClickListener(this, 0));
        view.findViewById(com.oblalin.aurora.R.id.aboutSave).setOnClickListener(new ProfileActionClickListener(this, 1));
        return view;
    }
}
