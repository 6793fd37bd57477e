package com.m360.android.design

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.m360.mobile.design.PopupUiModel

/**
 * A dialog that answers the activity (a Listener) with the popup's request code: RESULT_POSITIVE
 * for OK, RESULT_NEGATIVE for the first button.
 */
object Popup {
    const val RESULT_NEGATIVE = 0
    const val RESULT_POSITIVE = 1

    interface Listener {
        fun onPopupResult(requestCode: Int, resultCode: Int)
    }

    fun show(activity: AppCompatActivity, uiModel: PopupUiModel) {
        val listener = activity as? Listener
        AlertDialog.Builder(activity)
            .setMessage(uiModel.description)
            .setCancelable(uiModel.isCancelable)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                listener?.onPopupResult(uiModel.requestCode, RESULT_POSITIVE)
            }
            .apply {
                uiModel.firstButtonText?.let { text ->
                    setNegativeButton(text) { _, _ -> listener?.onPopupResult(uiModel.requestCode, RESULT_NEGATIVE) }
                }
            }
            .show()
    }
}
