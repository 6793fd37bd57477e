/*
 * Bottom sheet that lets the user pick one of four sort orders. The initial Sort arrives in the
 * arguments bundle via newInstance and is shown as the checked radio button. A new selection is
 * sent back as a fragment result under TAG, with the Sort name under the "sort" key, after which
 * the sheet dismisses itself.
 */
package com.m360.android.search.ui.sort

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.m360.android.search.R
import com.m360.android.search.databinding.FragmentSearchSortBinding
import com.m360.android.util.extensions.argument
import com.m360.mobile.design.Colors
import com.m360.mobile.search.core.model.Sort

class SortDialogFragment : BottomSheetDialogFragment() {
    private lateinit var binding: FragmentSearchSortBinding

    private val initialSort: Sort by argument(ARG_SORT_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentSearchSortBinding.inflate(inflater, container, false)

        // Checking the initial button before the listener is attached keeps this preselection from
        // emitting a result and dismissing the sheet.
        binding.toRadioButton(initialSort).isChecked = true
        binding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            setFragmentResult(TAG, bundleOf("sort" to toSort(checkedId).name))
            dismiss()
        }

        listOf(
            binding.mostRecent,
            binding.mostRelevant,
            binding.aToZ,
            binding.zToA
        ).forEach {
            // Index 2 is the end drawable in relative order; it gets the highlight colour on each
            // of the four options.
            it.compoundDrawablesRelative[2].setTint(Colors.highlight.light.toInt())
        }

        return binding.root
    }

    private fun FragmentSearchSortBinding.toRadioButton(sort: Sort): RadioButton = when (sort) {
        Sort.MostRelevant -> mostRelevant
        Sort.MostRecent -> mostRecent
        Sort.AtoZ -> aToZ
        Sort.ZtoA -> zToA
    }

    /**
     * An id outside the four known buttons falls back to the initial sort, so the result still
     * names a valid Sort.
     */
    private fun toSort(checkedId: Int): Sort = when (checkedId) {
        R.id.most_relevant -> Sort.MostRelevant
        R.id.most_recent -> Sort.MostRecent
        R.id.a_to_z -> Sort.AtoZ
        R.id.z_to_a -> Sort.ZtoA
        else -> initialSort
    }

    companion object {
        const val TAG = "SortBottomSheet"
        const val ARG_SORT_ID = "sort"

        fun newInstance(initialSort: Sort): SortDialogFragment {
            return SortDialogFragment().apply {
                arguments = bundleOf(ARG_SORT_ID to initialSort)
            }
        }
    }
}
