/*
 * Handles a tap on a list row by opening the detail screen that matches the content's type.
 */
package listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.oblalin.aurora.zeus.navigation_drawer.A_Home.DetailActivity_All;
import com.oblalin.aurora.zeus.navigation_drawer.profile.ProfileFeedAdapter;

import content.ContentItem;

/** Clicks on a list row; kind 3 is a profile feed card (adapter, item): it opens the item's detail screen. */
public final class ItemClickListener implements View.OnClickListener {
    private final int kind;
    private final Object first;
    private final Object second;

    public ItemClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View v) {
        // Any kind other than 3 ignores the tap.
        if (kind != 3) return;
        // For kind 3, first must be a ProfileFeedAdapter and second a ContentItem, or the casts
        // throw ClassCastException.
        Context context = ((ProfileFeedAdapter) first).context;
        ContentItem item = (ContentItem) second;
        String type = item.getType();
        String contentType;
        // Types match ignoring case, so "ALBUM" gives "AlbumDetail" and "blogpost" gives
        // "BlogDetail". Any other type, for example "Question", falls through to "PageDetail".
        if (type.equalsIgnoreCase("Event")) contentType = "EventDetail";
        else if (type.equalsIgnoreCase("Album")) contentType = "AlbumDetail";
        else if (type.equalsIgnoreCase("blog_post") || type.equalsIgnoreCase("BlogPost")) contentType = "BlogDetail";
        else contentType = "PageDetail";
        Intent intent = new Intent(context, DetailActivity_All.class)
                .putExtra("contentType", contentType)
                .putExtra("contentId", item.getContentId())
                .putExtra("title", item.getTitle());
        // The siteId extra is added only when the item has a site, so the detail screen may
        // receive no siteId.
        if (item.getSite() != null) intent.putExtra("siteId", item.getSite().getSiteId());
        context.startActivity(intent);
    }
}
