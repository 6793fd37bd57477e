/*
 * Maps each M360Error subtype to a fixed icon and fixed string keys read through Strings. The when
 * has no else, so a new subtype must get its own branch here.
 */
package com.m360.mobile.design

import com.m360.android.R
import com.m360.mobile.util.error.M360Error
import com.m360.mobile.util.ui.Strings

/**
 * Turns an error into the placeholder that shows it, with a retry button.
 */
class ErrorUiModelMapper {

    /**
     * buttonAction is left null here, so whoever shows the model supplies what the retry button
     * does.
     */
    fun mapError(error: M360Error): ErrorUiModel = when (error) {
        is M360Error.Business -> ErrorUiModel(
            iconRes = R.drawable.ic_error_business,
            title = Strings["error_business_title"],
            description = Strings["error_business_description"],
            buttonText = Strings["retry"],
        )
        is M360Error.Technical -> ErrorUiModel(
            iconRes = R.drawable.ic_error_technical,
            title = Strings["error_technical_title"],
            description = Strings["error_technical_description"],
            buttonText = Strings["retry"],
        )
    }
}
