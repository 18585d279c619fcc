/*
 * Glide request listener that switches between an image and its placeholder. A failed load calls
 * hideView on the image, calls showView on the container and placeholder, and gives the
 * placeholder a background resource. A ready resource calls hideView on the placeholder. Both
 * callbacks return false, so Glide still carries out its own handling of the result on the target.
 */
package com.oblalin.aurora.commons.utils;

import android.graphics.drawable.Drawable;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import W3.ViewUtils;

/** @noinspection ALL*/
public final class ImageLoadListener implements RequestListener {
    public final int variant;
    public final ImageView imageView;
    public final FrameLayout container;
    public final ImageView placeholderView;
    /**
     * Resource id applied as the placeholder's background when loading fails.
     */
    public final int placeholderBackground;

    public ImageLoadListener(
            ImageView imageView,
            FrameLayout container,
            ImageView placeholderView,
            int placeholderBackground,
            int variant) {

        this.variant = variant;
        this.imageView = imageView;
        this.container = container;
        this.placeholderView = placeholderView;
        this.placeholderBackground = placeholderBackground;
    }

    @Override
    public final boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
        int background = this.placeholderBackground;
        ImageView placeholder = this.placeholderView;
        FrameLayout containerView = this.container;
        ImageView image = this.imageView;
        // Variant 0 and every other variant take the same steps.
        switch (this.variant) {
            case 0:
                ViewUtils.hideView(image);
                ViewUtils.showView(containerView);
                ViewUtils.showView(placeholder);
                placeholder.setBackgroundResource(background);
                return false;
            default:
                ViewUtils.hideView(image);
                ViewUtils.showView(containerView);
                ViewUtils.showView(placeholder);
                placeholder.setBackgroundResource(background);
                return false;
        }
    }

    @Override
    public final boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
        ImageView placeholder = this.placeholderView;
        // Both branches cast the resource to Drawable, so a resource of another type throws
        // ClassCastException. Every variant ends by calling hideView on the placeholder.
        switch (this.variant) {
            case 0: {
                Drawable drawable = (Drawable) resource;
                switch (this.variant) {
                    case 0:
                        ViewUtils.hideView(placeholder);
                        break;
                    default:
                        ViewUtils.hideView(placeholder);
                        break;
                }
                break;
            }
            default: {
                Drawable drawable = (Drawable) resource;
                switch (this.variant) {
                    case 0:
                        ViewUtils.hideView(placeholder);
                        break;
                    default:
                        ViewUtils.hideView(placeholder);
                        break;
                }
            }
        }
        return false;
    }
}
