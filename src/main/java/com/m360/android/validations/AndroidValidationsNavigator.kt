/*
 * Maps each ValidationsNavigation event to an action on the wrapped activity. It can start the
 * correction detail or filter activity, finish the activity, or show a multi-choice dialog. The
 * dialog keeps its ticks in a local array, and on OK it hands the picked ids back only through the
 * as? cast to ValidationFilterActivity. From any other activity, nothing is delivered.
 */
package com.m360.android.validations

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.m360.android.validations.detail.CorrectionDetailActivity
import com.m360.android.validations.filter.list.ValidationFilterActivity
import com.m360.mobile.validations.navigation.ValidationsNavigation
import com.m360.mobile.validations.navigation.ValidationsNavigator

/**
 * Opens the screens of the corrections list and its filter sheet; the values of a filter are
 * picked in a dialog whose choice goes back to the filter sheet.
 */
class AndroidValidationsNavigator(private val activity: AppCompatActivity) : ValidationsNavigator {
    override fun navigate(navigation: ValidationsNavigation) {
        when (navigation) {
            is ValidationsNavigation.OpenCorrection ->
                activity.startActivity(CorrectionDetailActivity.createIntent(activity, navigation.correctionId))
            ValidationsNavigation.OpenFilters ->
                activity.startActivity(ValidationFilterActivity.createIntent(activity))
            is ValidationsNavigation.PickFilterValues -> pick(navigation)
            // Finishes the activity this navigator wraps; the filter activity passes itself when
            // it injects the navigator.
            ValidationsNavigation.CloseFilters -> activity.finish()
        }
    }

    private fun pick(navigation: ValidationsNavigation.PickFilterValues) {
        val options = navigation.filter.options
        // Pre-ticks each option whose id is already selected. For example, options a, b, c with
        // selected {b} give [false, true, false].
        val checked = options.map { it.id in navigation.selectedIds }.toBooleanArray()
        // The tick listener mutates the same checked array that OK reads, so the result is rebuilt
        // from the ticks rather than from selectedIds. Cancel sends nothing and leaves the
        // selection as it was.
        AlertDialog.Builder(activity)
            .setMultiChoiceItems(options.map { it.name }.toTypedArray(), checked) { _, index, isChecked ->
                checked[index] = isChecked
            }
            .setPositiveButton(android.R.string.ok) { _, _ ->
                (activity as? ValidationFilterActivity)?.onFilterValuesSelected(
                    navigation.filter.type,
                    options.filterIndexed { index, _ -> checked[index] }.map { it.id }.toSet(),
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
