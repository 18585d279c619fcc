/*
 * Supplies an ItemTouchHelper callback that keeps one CustomRecyclerView and its context in public
 * final fields, set once at construction.
 */
package com.oblalin.aurora.sfcore.utils;

import android.content.Context;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.oblalin.aurora.commons.views.CustomRecyclerView;

/** ItemTouchHelper callback bound to one list; rows are neither dragged nor swiped away by default. */
public class RecyclerListHelper extends ItemTouchHelper.SimpleCallback {
    public final Context context;
    public final CustomRecyclerView recyclerView;

    public RecyclerListHelper(Context context, CustomRecyclerView recyclerView) {
        // Zero drag and zero swipe direction flags mean ItemTouchHelper starts no gesture unless
        // those flags are overridden.
        super(0, 0);
        this.context = context;
        this.recyclerView = recyclerView;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        // False reports that no move took place, so nothing is reordered.
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
