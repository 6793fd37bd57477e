/*
 * Registers, as a Koin definition lambda, how to build a DashboardImageMapper from four image
 * factories.
 */
package com.m360.mobile.managerdashboard.di

import com.m360.mobile.course.ui.image.CourseImageFactory
import com.m360.mobile.managerdashboard.ui.mapper.DashboardImageMapper
import com.m360.mobile.path.ui.image.PathImageFactory
import com.m360.mobile.program.ui.image.ProgramImageFactory
import com.m360.mobile.user.ui.image.UserImageFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The parameters go unused; each factory is resolved by type and passed by position, so this order
 * must match the constructor's.
 */
internal val DashboardImageMapperFactory: Scope.(ParametersHolder) -> DashboardImageMapper = {
    DashboardImageMapper(
        get<UserImageFactory>(),
        get<PathImageFactory>(),
        get<CourseImageFactory>(),
        get<ProgramImageFactory>(),
    )
}
