package com.m360.android.util

import android.content.Context
import androidx.core.content.pm.PackageInfoCompat

/**
 * Compares the backend's minimum app version with this app's version code.
 */
class ApiMinVersionDelegate(private val context: Context) {
    fun isAppCompatibleWithApi(minVersion: Int): Boolean =
        PackageInfoCompat.getLongVersionCode(context.packageManager.getPackageInfo(context.packageName, 0)) >= minVersion
}
