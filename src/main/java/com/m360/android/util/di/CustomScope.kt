package com.m360.android.util.di

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.android.ext.android.getKoin
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope

/**
 * The Koin scope named [scopeName] (shared by every screen that asks for the same name); it is
 * closed when this activity is destroyed, unless [closeOnDestroy] is false.
 */
fun ComponentActivity.activityCustomScope(scopeName: String, closeOnDestroy: Boolean = true): Lazy<Scope> =
    lazy { getKoin().getOrCreateScope(scopeName, named(scopeName)).closedWith(this, closeOnDestroy) }

/** As [activityCustomScope], for a fragment. */
fun Fragment.fragmentCustomScope(scopeName: String, closeOnDestroy: Boolean = true): Lazy<Scope> =
    lazy { getKoin().getOrCreateScope(scopeName, named(scopeName)).closedWith(this, closeOnDestroy) }

private fun Scope.closedWith(owner: LifecycleOwner, closeOnDestroy: Boolean) = apply {
    if (closeOnDestroy) {
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) = close()
        })
    }
}
