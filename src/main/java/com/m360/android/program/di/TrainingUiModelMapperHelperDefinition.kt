/*
 * Creates TrainingUiModelMapperHelper with an Android Context, image factories for courses,
 * programs, paths and users, and the external content label mapper, all resolved from the Koin
 * scope.
 */
package com.m360.android.program.di

import android.content.Context
import com.m360.android.program.training.ui.mapper.TrainingUiModelMapperHelper
import com.m360.mobile.course.ui.image.CourseImageFactory
import com.m360.mobile.course.ui.mapper.ExternalContentLabelMapper
import com.m360.mobile.path.ui.image.PathImageFactory
import com.m360.mobile.program.ui.image.ProgramImageFactory
import com.m360.mobile.user.ui.image.UserImageFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TrainingUiModelMapperHelperDefinition : Function2<Scope, ParametersHolder, TrainingUiModelMapperHelper> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TrainingUiModelMapperHelper {
        // Each argument is resolved by its type, so the scope must supply a Context and every
        // factory. If any one is missing, Koin fails before the helper is constructed.
        return TrainingUiModelMapperHelper(
            context = scope.get<Context>(),
            courseImageFactory = scope.get<CourseImageFactory>(),
            programImageFactory = scope.get<ProgramImageFactory>(),
            pathImageFactory = scope.get<PathImageFactory>(),
            userImageFactory = scope.get<UserImageFactory>(),
            externalContentLabelMapper = scope.get<ExternalContentLabelMapper>(),
        )
    }
}
