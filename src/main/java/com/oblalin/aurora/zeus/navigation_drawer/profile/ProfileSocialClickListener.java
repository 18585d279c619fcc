/*
 * Forwards a click to the adapter's callback with the stored item index; both switch branches make
 * the same call, so position does not change the result.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile;

import android.view.View;

import app.adapters.MultiViewAdapter;

public final class ProfileSocialClickListener implements View.OnClickListener {
    public final int position;
    public final MultiViewAdapter adapterHolder;
    public final int itemIndex;

    public ProfileSocialClickListener(MultiViewAdapter adapterHolder, int itemIndex, int position) {
        this.position = position;
        this.adapterHolder = adapterHolder;
        this.itemIndex = itemIndex;

    }

    @Override
    public final void onClick(View v) {
        switch (position) {
            case 0:
                ((ProfileSocialAdapter.ItemClick) this.adapterHolder.callback).onItemClick(this.itemIndex);
                return;
            default:
                ((ProfileSocialAdapter.ItemClick) this.adapterHolder.callback).onItemClick(this.itemIndex);
        }
    }
}
