/*
 * A training's length as an amount of one unit, for example 3 WEEK, serializable with kotlinx.
 */
package com.m360.mobile.training.core.entity

import kotlinx.serialization.Serializable

@Serializable
data class TrainingDuration(
    val value: Int,
    val unit: Unit,
) {
    enum class Unit {
        MINUTE,
        HOUR,
        DAY,
        WEEK,
        MONTH,
    }
}
