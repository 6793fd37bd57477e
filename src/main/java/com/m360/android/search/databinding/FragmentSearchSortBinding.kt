/*
 * Gives typed access to the sort sheet's radio group and its four sort buttons. Each view is
 * looked up once, when the binding is built. Because the constructor is private, inflate is the
 * only way to get a binding.
 */
package com.m360.android.search.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.m360.android.search.R

/**
 * View binding of res/layout/fragment_search_sort.xml (written by hand: the build has no binding
 * generator).
 */
class FragmentSearchSortBinding private constructor(val root: View) {
    val radioGroup: RadioGroup = root.findViewById(R.id.radio_group)
    val mostRelevant: RadioButton = root.findViewById(R.id.most_relevant)
    val mostRecent: RadioButton = root.findViewById(R.id.most_recent)
    val aToZ: RadioButton = root.findViewById(R.id.a_to_z)
    val zToA: RadioButton = root.findViewById(R.id.z_to_a)

    companion object {
        // When attachToParent is true, LayoutInflater returns the parent rather than the inflated
        // layout. In that case root is the parent, and the lookups search the parent's whole tree.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentSearchSortBinding(inflater.inflate(R.layout.fragment_search_sort, parent, attachToParent))
    }
}
