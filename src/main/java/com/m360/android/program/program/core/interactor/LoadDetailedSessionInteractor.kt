package com.m360.android.program.program.core.interactor

import com.m360.android.program.program.core.boundary.ProgramRepository
import com.m360.android.program.program.core.interactor.util.LoadRegistrationState
import com.m360.android.program.program.core.interactor.util.LoadSessionStatus
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.attempt.core.boundary.AttemptRepository
import com.m360.mobile.course.core.boundary.CourseRepository
import com.m360.mobile.media.core.boundary.MediaRepository
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.util.LocaleRepository

class LoadDetailedSessionInteractor(
    private val programRepository: ProgramRepository,
    private val courseRepository: CourseRepository,
    private val mediaRepository: MediaRepository,
    private val userRepository: UserRepository,
    private val accountRepository: AccountRepository,
    private val attemptRepository: AttemptRepository,
    private val loadSessionStatus: LoadSessionStatus,
    private val loadRegistrationState: LoadRegistrationState,
    private val localeRepository: LocaleRepository,
)
