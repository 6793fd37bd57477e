/*
 * Assembles an AppRealmMigration from the Android Context, nine DAO or repository instances and
 * four migration helpers, all looked up in the Koin scope when the factory runs. The helpers are
 * the types that the sibling factories in this package build, so resolving this object also
 * resolves them and their database dependencies. RealmInitializerFactory in turn asks the scope
 * for the result.
 */
package com.m360.android.di

import android.content.Context
import com.m360.android.util.realm.AnswerMigration
import com.m360.android.util.realm.AppRealmMigration
import com.m360.android.util.realm.AttemptMigration
import com.m360.android.util.realm.CorrectionMigration
import com.m360.android.util.realm.CourseElementMigration
import com.m360.mobile.account.data.AccountUserDao
import com.m360.mobile.company.data.CompanyDao
import com.m360.mobile.course.data.database.CourseDao
import com.m360.mobile.group.core.boundary.GroupMessageRepository
import com.m360.mobile.group.data.GroupDao
import com.m360.mobile.offline.data.database.OfflineContentDao
import com.m360.mobile.scorm.data.ScormAttemptDao
import com.m360.mobile.scorm.data.ScormAttemptTemplateDao
import com.m360.mobile.sharedmode.data.database.SharedModeDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppRealmMigrationFactory : Function2<Scope, ParametersHolder, AppRealmMigration> {
    /**
     * Arguments are positional, so their order must match the AppRealmMigration constructor; each
     * scope.get throws if Koin has no definition for that type.
     */
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder) = AppRealmMigration(
        scope.get<Context>(),
        scope.get<AccountUserDao>(),
        scope.get<CompanyDao>(),
        scope.get<OfflineContentDao>(),
        scope.get<GroupDao>(),
        scope.get<CourseDao>(),
        scope.get<SharedModeDao>(),
        scope.get<ScormAttemptDao>(),
        scope.get<ScormAttemptTemplateDao>(),
        scope.get<GroupMessageRepository>(),
        scope.get<CorrectionMigration>(),
        scope.get<CourseElementMigration>(),
        scope.get<AnswerMigration>(),
        scope.get<AttemptMigration>(),
    )
}
