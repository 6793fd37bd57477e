/*
 * Turns enums into their names for storage and back; a null or unknown name gives null.
 */
package com.m360.android.program.utils.realm

/**
 * Stores enums by name.
 */
object RealmEnumMapper {
    fun enumToString(value: Enum<*>?): String? = value?.name

    fun <T : Enum<T>> stringToEnum(value: String?, enumClass: Class<T>): T? =
        value?.let { name -> enumClass.enumConstants.firstOrNull { it.name == name } }
}
