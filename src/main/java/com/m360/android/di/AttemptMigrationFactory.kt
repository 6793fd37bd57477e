/*
 * Creates an AttemptMigration for Koin from the AttemptDao and M360Database found in the scope,
 * passed in constructor order; the parameters holder is not read.
 */
package com.m360.android.di

import com.m360.android.util.realm.AttemptMigration
import com.m360.mobile.attempt.data.database.AttemptDao
import com.m360.mobile.database.M360Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AttemptMigrationFactory : Function2<Scope, ParametersHolder, AttemptMigration> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = AttemptMigration(
        scope.get<AttemptDao>(),
        scope.get<M360Database>(),
    )
}
