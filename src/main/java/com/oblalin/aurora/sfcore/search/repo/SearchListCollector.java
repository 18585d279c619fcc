/*
 * Turns each list emitted upstream into a UI state and passes it to the downstream collector. A
 * null or empty list becomes NoDataState, and any other list becomes a SuccessState wrapping it.
 */
package com.oblalin.aurora.sfcore.search.repo;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.flow.FlowCollector;

import uistate.NoDataState;
import uistate.SuccessState;

public final class SearchListCollector implements FlowCollector {

    public final int kind;
    /**
     * Receives every state this collector builds; its emit result decides whether this collector
     * suspends.
     */
    public final FlowCollector downstream;

    public SearchListCollector(FlowCollector downstream, int kind) {
        this.kind = kind;
        this.downstream = downstream;
    }

    /**
     * For example, an empty list sends NoDataState, while a two-item list sends a SuccessState
     * holding that same list and null. The COROUTINE_SUSPENDED marker is returned as is so the
     * caller suspends; any other downstream result becomes Unit.
     */
    public final Object emitResults(List results, Continuation continuation) {
        // All three kinds run identical logic.
        switch (this.kind) {
            case 0:
                if (results == null || results.isEmpty()) {
                    Object emit = this.downstream.emit(new NoDataState(), continuation);
                    return emit == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit : Unit.INSTANCE;
                }
                Object emit2 = this.downstream.emit(new SuccessState(results, null), continuation);
                return emit2 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit2 : Unit.INSTANCE;
            case 1:
                if (results == null || results.isEmpty()) {
                    Object emit3 = this.downstream.emit(new NoDataState(), continuation);
                    return emit3 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit3 : Unit.INSTANCE;
                }
                Object emit4 = this.downstream.emit(new SuccessState(results, null), continuation);
                return emit4 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit4 : Unit.INSTANCE;
            default:
                if (results == null || results.isEmpty()) {
                    Object emit5 = this.downstream.emit(new NoDataState(), continuation);
                    return emit5 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit5 : Unit.INSTANCE;
                }
                Object emit6 = this.downstream.emit(new SuccessState(results, null), continuation);
                return emit6 == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? emit6 : Unit.INSTANCE;
        }
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Every kind takes the same path; a non-List value fails the cast with ClassCastException.
        switch (this.kind) {
            case 0:
                return emitResults((List) value, continuation);
            case 1:
                return emitResults((List) value, continuation);
            default:
                return emitResults((List) value, continuation);
        }
    }
}
