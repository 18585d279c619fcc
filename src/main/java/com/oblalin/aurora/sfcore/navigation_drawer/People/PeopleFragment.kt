/*
 * The whole view is a single EditText kept in searchEditText, which stays null until onCreateView
 * runs.
 */
package com.oblalin.aurora.sfcore.navigation_drawer.People

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment

/** The people directory screen (sfcore): its search field. */
class PeopleFragment : Fragment() {
    var searchEditText: EditText? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val field = EditText(inflater.context)
        // Nothing clears this field when the view is destroyed.
        searchEditText = field
        return field
    }
}
