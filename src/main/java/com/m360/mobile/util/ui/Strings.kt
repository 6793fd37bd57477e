/*
 * Looks texts up by resource name through the Context that Koin holds, and returns the key itself
 * when no such string or plural exists.
 */
package com.m360.mobile.util.ui

import android.content.Context
import org.koin.mp.KoinPlatformTools
import java.text.NumberFormat

/**
 * The app's texts, read by resource name from the Android resources.
 */
object Strings {
    private val context: Context get() = KoinPlatformTools.defaultContext().get().get()

    private fun id(key: String, type: String) = context.resources.getIdentifier(key, type, context.packageName)

    /**
     * For example, a missing search_section_path yields the text search_section_path.
     */
    operator fun get(key: String): String = id(key, "string").let { if (it == 0) key else context.getString(it) }

    fun format(key: String, vararg args: Any?): String = get(key).format(*args)

    fun format(number: Int): String = NumberFormat.getInstance().format(number)

    /**
     * quantity picks the plural form, and args fill its placeholders.
     */
    fun formatQuantity(key: String, quantity: Int, vararg args: Any?): String =
        id(key, "plurals").let { if (it == 0) key else context.resources.getQuantityString(it, quantity, *args) }
}
