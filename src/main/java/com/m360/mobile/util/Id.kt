package com.m360.mobile.util

import kotlinx.serialization.Serializable

/**
 * Typed identifier of an entity of type T.
 */
@Serializable
data class Id<T>(val raw: String) {
    override fun toString() = raw
}

fun <T> String.toId(): Id<T> = Id(this)

fun <T> Iterable<Id<T>>.getRaws(): List<String> = map { it.raw }
