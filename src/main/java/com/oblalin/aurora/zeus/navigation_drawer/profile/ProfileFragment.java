package com.oblalin.aurora.zeus.navigation_drawer.profile;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DrawerLocker;

import base.BaseFragment;

/** The profile's "about" editor: the about text, its progress view and the user's stored profile fields. */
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

    /** The host activity. */
    public FragmentActivity d() {
        return requireActivity();
    }
}
