// Stand-in for Mixpanel's SuperPropertyUpdate (com.mixpanel.android:mixpanel-android): the callback that rewrites super properties.
package com.mixpanel.android.mpmetrics;

import org.json.JSONObject;

public interface SuperPropertyUpdate {
    JSONObject update(JSONObject oldValues);
}
