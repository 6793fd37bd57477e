/*
 * Builds an AnswerMigration for Koin by resolving the M360Database from the calling scope; the
 * parameters holder is never read.
 */
package com.m360.android.di

import com.m360.android.util.realm.AnswerMigration
import com.m360.mobile.database.M360Database
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AnswerMigrationFactory : Function2<Scope, ParametersHolder, AnswerMigration> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = AnswerMigration(scope.get<M360Database>())
}
