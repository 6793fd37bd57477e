package com.m360.mobile.player.di

import com.m360.mobile.player.courseelements.ui.end.presenter.CourseEndPresenter
import com.m360.mobile.player.courseelements.ui.end.presenter.CourseEndUiModelMapper
import org.koin.dsl.module

/**
 * The course end's definitions: its mapper shows the app's drawables.
 */
fun playerCoreAndroidModule() = module {
    definedBy<CourseEndPresenter>(CourseEndPresenterFactory())
    definedBy<CourseEndUiModelMapper>(CourseEndUiModelMapperFactory())
}
