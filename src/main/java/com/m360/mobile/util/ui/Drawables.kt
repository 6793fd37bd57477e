package com.m360.mobile.util.ui

import android.content.Context
import org.koin.mp.KoinPlatformTools

/**
 * The app's drawables, found by resource name.
 */
object Drawables {
    fun getRes(name: String): Int {
        val context: Context = KoinPlatformTools.defaultContext().get().get()
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }
}
