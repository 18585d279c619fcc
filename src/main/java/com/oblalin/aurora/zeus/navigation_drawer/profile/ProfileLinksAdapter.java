/*
 * Shows label and value pairs from LinkItem objects and opens links tapped inside the value text.
 * onCreateViewHolder() inflates one row layout for every view type, and onBindViewHolder() fills
 * the label and either a plain or a colored HTML value. clickedLink() turns a tapped link into a
 * dial or view intent, adding an Authorization header only for relative links that resolve to the
 * instance host.
 */
package com.oblalin.aurora.zeus.navigation_drawer.profile;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;

import android.view.LayoutInflater;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.utils.AuroraCommonUtils;
import com.oblalin.aurora.commons.views.customtextview.ExpandCollapseTextView;
import com.oblalin.aurora.zeus.utils.TranslationHelper;

import links.LinkItem;
import app.prefs.UserPrefs;

import java.util.List;

/**
 * Binds LinkItem rows. items, and linkHandler for HTML values, must be set before binding. context
 * is set only in onCreateViewHolder(), so clickedLink() needs at least one row to have been created.
 */
public final class ProfileLinksAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements
        ExpandCollapseTextView.LinksClickInterface {
    public List items;
    public boolean hasHeader;
    public Context context;
    public TranslationHelper linkHandler;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // viewType is ignored, so every row gets this layout and holder.
        View v = LayoutInflater.from(parent.getContext()).inflate(2131558962, parent, false);
        final ActionClickListener view = new ActionClickListener(v);
        this.context = v.getContext();
        view.labelView = v.findViewById(2131362410);
        view.valueView = v.findViewById(2131362411);
        return view;
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        // Other holder types and null list entries are skipped, leaving the row's earlier text in
        // place.
        if (viewHolder instanceof ActionClickListener) {
            LinkItem page = (LinkItem) items.get(position);
            if (page != null) {
                ActionClickListener view = (ActionClickListener) viewHolder;
                view.labelView.setText(page.getLabel());
                if (page.isHtml()) {
                    // The value is wrapped in a font element colored with the brand anchor color
                    // before linkHandler renders it as HTML.
                    String linkTag = "<font color="
                            + AuroraCommonUtils.getBrandAnchorColor() + ">";
                    linkHandler.setHtmlText(view.valueView,
                            linkTag + page.getValue() + "</font>");
                } else {
                    view.valueView.setText(page.getValue());
                }
            }


        }
    }

    @Override
    public final int getItemCount() {
        if (hasHeader) {
            System.out.println("Hello");
        }
        // The count is the list size whatever hasHeader holds; a null list gives 0.
        return items != null ? items.size() : 0;
    }

    @Override
    public final void clickedLink(String url, int position) {
        // url must not be null. The same headers bundle goes with either intent and stays empty
        // except in the token case below.
        Bundle headers = new Bundle();
        if (url.startsWith("tel:")){
            // tel: links open the dialer with the number filled in rather than placing the call.
            Intent callIntent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
            callIntent.putExtra(
                    "com.android.browser.headers", headers);
            context.startActivity(callIntent);
        } else {
            // Relative links are resolved against the instance URL and sent with the access token
            if (!URLUtil.isValidUrl(url)){
                String instanceUrl = UserPrefs.getInstanceUrl();
                // The two strings are joined by plain concatenation, so any slash between them has
                // to come from one of the two.
                url = instanceUrl+url;
                // The token is added only when the joined URL parses to the instance's scheme,
                // host and port; a URL that is already valid never gets it.
                if (isOnInstanceHost(url, instanceUrl)) {
                    headers.putString("Authorization", "Bearer " + UserPrefs.getAccessToken());
                }
            }

            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            browserIntent.putExtra(
                    "com.android.browser.headers", headers);
            context.startActivity(browserIntent);
        }
    }

    /**
     * Returns false for null input, an instance URL without a host, or a target carrying user
     * info. Hosts compare ignoring case and schemes exactly. Ports compare as parsed: a URL with
     * no explicit port gives -1, so two URLs without ports match.
     */
    private static boolean isOnInstanceHost(String url, String instanceUrl) {
        if (url == null || instanceUrl == null) {
            return false;
        }
        Uri target = Uri.parse(url);
        Uri base = Uri.parse(instanceUrl);
        String baseHost = base.getHost();
        return baseHost != null
                && target.getUserInfo() == null
                && baseHost.equalsIgnoreCase(target.getHost())
                && TextUtils.equals(base.getScheme(), target.getScheme())
                && base.getPort() == target.getPort();
    }
}
