/*
 * Listens to the album ViewPager. Selecting a page notifies the activity only when the position
 * actually changes, and a return to idle resets the image view's zoom to 1. The adapter's
 * currentPosition is the state used to detect a change.
 */
package com.oblalin.aurora.zeus.album.view;

import databinding.StatusBinding;

import androidx.viewpager.widget.ViewPager;

import com.oblalin.aurora.zeus.views.TouchImageView;

public final class AlbumPageChangeListener implements ViewPager.OnPageChangeListener {
    public final AlbumPagerAdapter adapter;
    public final AlbumViewerActivity activity;
    public final StatusBinding binding;

    public AlbumPageChangeListener(AlbumPagerAdapter adapter, AlbumViewerActivity activity, StatusBinding binding) {
        this.adapter = adapter;
        this.activity = activity;
        this.binding = binding;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // Once the pager is idle again, the image zoom is reset.
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            TouchImageView touchImageView = this.binding.imageView;
            touchImageView.zoomScale = 1.0f;
            touchImageView.applyZoom();
        }
    }

    @Override
    public final void onPageSelected(int position) {
        AlbumPagerAdapter adapter = this.adapter;
        // Reselecting the stored position, for example 3 when currentPosition is already 3, skips
        // onPageChanged. The position is stored after the check either way.
        if (adapter.currentPosition != position) {
            this.activity.onPageChanged(position);
        }
        adapter.currentPosition = position;
    }
}
