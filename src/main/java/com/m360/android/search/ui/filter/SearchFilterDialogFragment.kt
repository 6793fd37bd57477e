/*
 * Builds the filter sheet in code: a vertical list of checkboxes, filled once the tags arrive,
 * above an apply button. Each checkbox keeps its tag id in View.tag and starts checked if the
 * current filters hold that id. Applying replaces tagIds with the ids of the boxes checked at that
 * moment, keeps the other filter fields through copy, and then closes the sheet.
 */
package com.m360.android.search.ui.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.m360.android.search.R
import com.m360.mobile.search.core.boundary.SearchRepository
import com.m360.mobile.util.Either
import kotlinx.coroutines.launch
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named

/**
 * The search filters: the server's tags, to check. Applying stores them in the repository of the
 * "filtersScope" scope, which the search presenters share, and sends the "FilterBottomSheet" result.
 */
class SearchFilterDialogFragment : BottomSheetDialogFragment() {

    /**
     * Resolved on first use. getOrCreateScope opens the named scope if needed and returns the open
     * one afterwards, so filters written here outlive this sheet while the scope stays open.
     */
    private val repository: SearchRepository by lazy {
        getKoin().getOrCreateScope(SCOPE, named(SCOPE)).get()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val tags = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val apply = Button(context).apply {
            text = getString(R.string.search_filters_apply)
            setOnClickListener {
                // Every child is cast to CheckBox, which holds because the tag list only ever
                // receives the checkboxes added below.
                val checked = (0 until tags.childCount).map { tags.getChildAt(it) as CheckBox }.filter { it.isChecked }
                repository.filters = repository.filters.copy(tagIds = checked.map { it.tag as String })
                setFragmentResult(TAG, bundleOf())
                dismiss()
            }
        }
        // Tags load asynchronously in the fragment's lifecycle scope. Any result other than
        // Either.First adds nothing, which leaves only the apply button.
        lifecycleScope.launch {
            val result = repository.getTags()
            if (result is Either.First) {
                result.value.forEach { tag ->
                    tags.addView(
                        CheckBox(context).apply {
                            text = tag.name
                            this.tag = tag.id
                            // Reads the filters when each box is built. Tags already chosen in an
                            // earlier visit therefore show as checked.
                            isChecked = tag.id in repository.filters.tagIds
                        },
                    )
                }
            }
        }
        // Tags go first and the button last, so the loaded checkboxes appear above apply.
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(tags)
            addView(apply)
        }
    }

    companion object {
        const val TAG = "FilterBottomSheet"
        private const val SCOPE = "filtersScope"
    }
}
