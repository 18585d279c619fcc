/*
 * Adapts a Kotlin function to an RxJava Function so it can map site listing values, casting the
 * result to the type the kind expects.
 */
package com.oblalin.aurora.sfcore.sitelisting.viewmodel;

import com.rudderstack.android.ruddermetricsreporterandroid.internal.error.h_2;
import com.oblalin.aurora.zeus.sitelisting.viewmodel.SiteListingItem;

import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class SiteListingMapper implements Function {
    /**
     * Selects only the result cast: kinds 0 to 7 expect a SiteListingEntry, and every other kind
     * expects a SiteListingItem.
     */
    public final int kind;
    /**
     * Invoked once per applied value; it alone decides the mapped value.
     */
    public final Function1 transform;

    public SiteListingMapper(Function1 transform, int kind) {
        this.kind = kind;
        this.transform = transform;
    }

    @Override
    public final Object apply(Object value) {
        // Each case passes the same value to transform and differs only in the checked type, so a
        // result of the wrong type throws ClassCastException here instead of reaching the next
        // stage. A null result passes either cast unchanged.
        switch (this.kind) {
            case 0:
                // Kinds 0 through 7 share this SiteListingEntry cast; for example, kind 3 with a
                // transform returning an entry passes it through unchanged.
                return (SiteListingEntry) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 1:
                return (SiteListingEntry) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 2:
                return (SiteListingEntry) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 3:
                return (SiteListingEntry) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 4:
                return (SiteListingEntry) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 5:
                return (SiteListingEntry) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 6:
                return (SiteListingEntry) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 7:
                return (SiteListingEntry) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 8:
                // From kind 8 on the cast switches to SiteListingItem; for example, kind 8 with a
                // transform returning a SiteListingEntry fails unless that object is also a
                // SiteListingItem.
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 9:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 10:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 11:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 12:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 13:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 14:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 15:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 16:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 17:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 18:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 19:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 20:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 21:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 22:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 23:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 24:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 25:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            case 26:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
            // The default catches kind 27 and above as well as negative kinds, all treated as
            // SiteListingItem; for example, kind -1 behaves like kind 8.
            default:
                return (SiteListingItem) h_2.checkedInvoke(this.transform, "$tmp0", value, "p0", value);
        }
    }
}
