/*
 * Creates a DiskSpaceWatcher from the Android Context that is registered in the Koin scope.
 */
package com.m360.android.offline.di

import android.content.Context
import com.m360.android.offline.download.utils.DiskSpaceWatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DiskSpaceWatcherFactory : Function2<Scope, ParametersHolder, DiskSpaceWatcher> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): DiskSpaceWatcher {
        // This throws if no Context definition is reachable from the scope.
        return DiskSpaceWatcher(
            context = scope.get<Context>()
        )
    }
}
