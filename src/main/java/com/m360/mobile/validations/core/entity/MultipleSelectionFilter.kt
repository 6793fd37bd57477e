package com.m360.mobile.validations.core.entity

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * A filter of the corrections list whose values are picked among options.
 */
@Serializable
data class MultipleSelectionFilter(
    val type: Type,
    val options: List<Option>,
) {
    enum class Type {
        Program,
        Status,
        Session,
    }

    @Serializable
    data class Option(
        @SerialName("_id") val id: String,
        val name: String,
    )
}

/**
 * The sort order and filters the corrections list is loaded with.
 */
data class ValidationFilter(
    val sorting: ValidationSorting = ValidationSorting.Newest,
    val showOnlyMine: Boolean = false,
    val selections: Map<MultipleSelectionFilter.Type, Set<String>> = emptyMap(),
)
