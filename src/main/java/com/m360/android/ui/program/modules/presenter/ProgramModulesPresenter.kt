package com.m360.android.ui.program.modules.presenter

import com.m360.android.program.program.core.interactor.LoadDetailedSessionInteractor
import com.m360.android.ui.program.modules.ProgramModulesContract
import com.m360.mobile.account.core.boundary.AccountRepository
import com.m360.mobile.classroom.navigation.ClassroomNavigator
import com.m360.mobile.design.ClassroomUiModel
import com.m360.mobile.program.core.entity.Geocode
import com.m360.mobile.util.Either
import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.util.network.NetworkChecker
import kotlinx.coroutines.CoroutineScope

@Suppress("LongParameterList")
class ProgramModulesPresenter(
    private val view: ProgramModulesContract.View,
    private val coroutineScope: CoroutineScope,
    private val classroomNavigator: ClassroomNavigator,
    private val loadDetailedSessionInteractor: LoadDetailedSessionInteractor,
    private val programModulesUiModelMapper: ProgramModulesUiModelMapper,
    private val localeRepository: LocaleRepository,
    private val networkChecker: NetworkChecker,
    private val accountRepository: AccountRepository,
) : ProgramModulesContract.Presenter {
    override fun start(programId: String, courseIdOrModulePosition: Either<String?, Int?>, currentItem: Int?) {
        TODO("The modules pager is not on a job's path yet")
    }

    override fun onAddToCalendar(uiModel: ClassroomUiModel) {
        TODO("The modules pager is not on a job's path yet")
    }

    override fun onStartModule(uiModel: ClassroomUiModel) {
        TODO("The modules pager is not on a job's path yet")
    }

    override fun onLanguageSelected(language: String) {
        TODO("The modules pager is not on a job's path yet")
    }

    override fun onRedirectionToWebinarConfirmed(url: String) {
        TODO("The modules pager is not on a job's path yet")
    }

    override fun onRedirectionToClassroomConfirmed(geocode: Geocode, address: String) {
        TODO("The modules pager is not on a job's path yet")
    }
}
