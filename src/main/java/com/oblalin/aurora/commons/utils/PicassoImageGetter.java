/*
 * Html.ImageGetter that loads the images of HTML text through Picasso. The constructor builds one
 * Picasso instance per getter, with a downloader on an OkHttp client and a listener chosen by
 * mode. bind stores a context and TextView on this getter, which is handed to each target it
 * creates. getDrawable returns a PicassoTargetDrawable at once while Picasso loads into it
 * asynchronously.
 */
package com.oblalin.aurora.commons.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.oblalin.aurora.sfcore.utils.SfCoreUtils;
import com.oblalin.aurora.zeus.utils.ZeusUtils;

import F3.CommonCallbacks;
import P5.ZeusImageGetterListener;
import U3.SfCoreImageGetterListener;
import app.feed.binding.StringUtils;
import app.prefs.UserPrefs;
import config.AppConfig;
import okhttp3.OkHttpClient;
import appcontext.AppContextHolder;
import app.settings2.InstanceSettings;

public final class PicassoImageGetter implements Html.ImageGetter {
    public Context context;
    public final int mode;
    public final Picasso picasso;
    public TextView textView;

    // Each mode builds its Picasso instance on the HTTP client of a different module
    public PicassoImageGetter(int mode) {
        this.mode = mode;
        // Mode 1 uses the SfCoreUtils client and mode 2 the ZeusUtils client. Mode 0 and any other
        // mode use the AppUtils client with CommonCallbacks(24) as listener. The listeners of
        // modes 1 and 2 receive this before picasso is assigned.
        switch (mode) {
            case 1: {
                AppContextHolder application = AppContextHolder.instance;
                Picasso.Builder builder = new Picasso.Builder(application);
                OkHttpClient client = SfCoreUtils.createHttpClient();
                builder.downloader(new OkHttp3Downloader(client));
                builder.listener(new SfCoreImageGetterListener(this));
                this.picasso = builder.build();
                this.textView = null;
                break;
            }
            case 2: {
                AppContextHolder application = AppContextHolder.instance;
                Picasso.Builder builder = new Picasso.Builder(application);
                OkHttpClient client = ZeusUtils.createHttpClient();
                builder.downloader(new OkHttp3Downloader(client));
                builder.listener(new ZeusImageGetterListener(this));
                this.picasso = builder.build();
                this.textView = null;
                break;
            }
            default: {
                AppContextHolder application = AppContextHolder.instance;
                Picasso.Builder builder = new Picasso.Builder(application);
                OkHttpClient client = AppUtils.createHttpClient();
                builder.downloader(new OkHttp3Downloader(client));
                builder.listener(new CommonCallbacks(24));
                this.picasso = builder.build();
                break;
            }
        }

    }

    public final void bind(Context bindContext, TextView bindTextView) {
        // Every mode stores the same two values, replacing any earlier binding.
        switch (mode) {
            case 0:
                this.context = bindContext;
                this.textView = bindTextView;
                break;
            case 1:
                this.context = bindContext;
                this.textView = bindTextView;
                break;
            default:
                this.context = bindContext;
                this.textView = bindTextView;
                break;
        }
    }

    @Override
    public final Drawable getDrawable(String source) {
        PicassoTargetDrawable targetDrawable;
        // Mode 0 resolves source against InstanceSettings.getInstanceUrl() through
        // StringUtils.resolveUrl and sets placeholder and error images. Mode 1 appends source to
        // AppConfig.getInstanceUrl(), and mode 2 or any other mode appends it to
        // UserPrefs.getInstanceUrl(). Mode 2 therefore pairs the ZeusUtils client with the
        // UserPrefs base. Each case builds its target with a different constructor.
        switch (mode) {
            case 0: {
                PicassoTargetDrawable imageGetterTarget = new PicassoTargetDrawable(this);
                String resolvedUrl = StringUtils.resolveUrl(InstanceSettings.getInstanceUrl(), source);
                RequestCreator requestCreator = this.picasso.load(resolvedUrl);
                // The same resource id serves as both the placeholder and the error image.
                requestCreator.placeholder(2131230856);
                requestCreator.error(2131230856);
                // Loading into a target is asynchronous, so the drawable is returned before the
                // image arrives.
                requestCreator.into(imageGetterTarget);

                targetDrawable = imageGetterTarget;
                break;
            }
            case 1: {
                PicassoTargetDrawable imageGetterTarget = new PicassoTargetDrawable(this, 0);
                String resolvedUrl = AppConfig.getInstanceUrl() + source;
                picasso.load(resolvedUrl).into(imageGetterTarget);
                targetDrawable = imageGetterTarget;
                break;
            }
            default: {
                PicassoTargetDrawable imageGetterTarget = new PicassoTargetDrawable(this, (Object) null);
                String resolvedUrl = UserPrefs.getInstanceUrl() + source;
                picasso.load(resolvedUrl).into(imageGetterTarget);
                targetDrawable = imageGetterTarget;
            }
        }
        return targetDrawable;
    }
}
