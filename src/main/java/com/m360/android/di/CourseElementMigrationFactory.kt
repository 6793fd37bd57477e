/*
 * Creates the CourseElementMigration type that AppRealmMigrationFactory asks the scope for,
 * passing SheetDao, QuestionDao and MediaDao from the Koin scope in constructor order; call
 * parameters are not read.
 */
package com.m360.android.di

import com.m360.android.util.realm.CourseElementMigration
import com.m360.mobile.course.data.database.QuestionDao
import com.m360.mobile.course.data.database.SheetDao
import com.m360.mobile.media.data.MediaDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class CourseElementMigrationFactory : Function2<Scope, ParametersHolder, CourseElementMigration> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = CourseElementMigration(
        scope.get<SheetDao>(),
        scope.get<QuestionDao>(),
        scope.get<MediaDao>(),
    )
}
