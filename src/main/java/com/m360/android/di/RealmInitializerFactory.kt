/*
 * Wraps the AppRealmMigration from the Koin scope in a RealmInitializer, so resolving this first
 * builds that migration and whatever it requests.
 */
package com.m360.android.di

import com.m360.android.util.realm.AppRealmMigration
import com.m360.android.util.realm.RealmInitializer
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class RealmInitializerFactory : Function2<Scope, ParametersHolder, RealmInitializer> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = RealmInitializer(
        scope.get<AppRealmMigration>(),
    )
}
