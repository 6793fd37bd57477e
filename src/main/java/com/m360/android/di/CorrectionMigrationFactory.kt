/*
 * Creates the CorrectionMigration type that AppRealmMigrationFactory asks the scope for, giving it
 * only the CorrectionDao from the Koin scope and ignoring call parameters.
 */
package com.m360.android.di

import com.m360.android.util.realm.CorrectionMigration
import com.m360.mobile.course.data.database.CorrectionDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CorrectionMigrationFactory : Function2<Scope, ParametersHolder, CorrectionMigration> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = CorrectionMigration(
        scope.get<CorrectionDao>(),
    )
}
