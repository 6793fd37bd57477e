/*
 * Points to a catalog training by an untyped id and its kind.
 */
package com.m360.mobile.catalog.core.entity

import com.m360.mobile.util.Id

data class CatalogTraining(val id: Id<*>, val type: Type) {
    enum class Type { COURSE, PATH, PROGRAM }
}
