/*
 * Serves a pager's fragments and titles from two public lists that callers fill at matching
 * indexes.
 */
package com.oblalin.aurora.sfcore.views;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/** The pages of a tabbed screen: fragments and their tab titles, paired by index. */
public class TabsPagerAdapter extends FragmentStatePagerAdapter {
    public final List<Fragment> fragmentList = new ArrayList<>();
    /**
     * Must hold a title for every index of fragmentList, or getPageTitle throws
     * IndexOutOfBoundsException.
     */
    public final List<String> titleList = new ArrayList<>();

    public TabsPagerAdapter(FragmentManager fm, int behavior) {
        super(fm, behavior);
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // The page count follows fragmentList alone.
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Each title is read at the same index as its page.
        return titleList.get(position);
    }
}
