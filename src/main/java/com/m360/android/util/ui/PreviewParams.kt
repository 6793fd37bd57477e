package com.m360.android.util.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.PreviewParameterProvider

/**
 * Preview states of a screen, each read inside composition.
 */
open class PreviewParams<T>(vararg data: Data<T>) : PreviewParameterProvider<PreviewParams.Data<T>> {
    override val values: Sequence<Data<T>> = data.asSequence()

    interface Data<T> {
        @Composable
        fun value(): T
    }
}
