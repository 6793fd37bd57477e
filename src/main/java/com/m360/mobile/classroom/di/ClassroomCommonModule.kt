/*
 * Koin module for classrooms: ClassroomRepository is bound to ClassroomApi, and both presenters
 * are factories that take their CoroutineScope as an injection parameter.
 */
package com.m360.mobile.classroom.di

import com.m360.mobile.classroom.core.boundary.ClassroomRepository
import com.m360.mobile.classroom.data.api.ClassroomApi
import com.m360.mobile.classroom.ui.ClassroomPresenter
import com.m360.mobile.classroom.ui.attendancesheet.AttendanceSheetPresenter
import kotlinx.coroutines.CoroutineScope
import org.koin.dsl.module

fun classroomCommonModule() = module {
    // Each injection builds a new ClassroomApi around the HttpClient resolved by get().
    factory<ClassroomRepository> { ClassroomApi(get()) }
    factory { (scope: CoroutineScope) -> ClassroomPresenter(scope, get(), get()) }
    factory { (scope: CoroutineScope) -> AttendanceSheetPresenter(scope, get(), get()) }
}
