/*
 * Adapts a Kotlin function to an RxJava Predicate, returning its Boolean result for each tested
 * value.
 */
package com.oblalin.aurora.sfcore.search.fragments;

import com.rudderstack.android.ruddermetricsreporterandroid.internal.error.h_2;
import com.oblalin.aurora.sfcore.workplace_search.AutoCompleteWorkPlaceSearchFragment;
import com.oblalin.aurora.zeus.autocomplete.AutoCompleteFragment;

import io.reactivex.functions.Predicate;

import kotlin.jvm.functions.Function1;

public final class SearchResultFilter implements Predicate {

    public final int kind;
    public final Function1 predicate;

    public SearchResultFilter(Function1 predicate, int kind) {
        this.kind = kind;
        this.predicate = predicate;
    }

    @Override
    public final boolean test(Object value) {
        // Kind 0 reads a flag from AutoCompleteSearchFragment, kind 1 from
        // AutoCompleteWorkPlaceSearchFragment and any other kind from AutoCompleteFragment; the
        // predicate call that follows is the same in every branch.
        switch (this.kind) {
            case 0:
                // static read kept for its class initialisation
                int i = AutoCompleteSearchFragment.classFlag;
                // The result is cast to Boolean and unboxed, so a null or non-Boolean return
                // throws.
                return (Boolean) h_2.checkedInvoke(this.predicate, "$tmp0", value, "p0", value);
            case 1:
                int i2 = AutoCompleteWorkPlaceSearchFragment.classFlag;
                return (Boolean) h_2.checkedInvoke(this.predicate, "$tmp0", value, "p0", value);
            default:
                int i3 = AutoCompleteFragment.classFlag;
                return (Boolean) h_2.checkedInvoke(this.predicate, "$tmp0", value, "p0", value);
        }
    }
}
