/*
 * Registers the app's dependency graph with Koin. Two extension functions on KoinApplication load
 * the Android-specific modules and the shared common modules. The common list takes the
 * Application and a FirebaseRemoteConfig, which are captured directly rather than looked up in the
 * graph. Most private builders pass platform implementations into a common module function through
 * Factory or Single wrappers. The rest are plain Koin `module { }` blocks that bind navigators,
 * intents, listeners and migrations. Many navigator definitions read an Activity from their Koin
 * parameters, so callers must supply one with `parametersOf` when they resolve these definitions.
 */
package com.m360.android.di

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.m360.android.R
import com.m360.android.account.data.PrefsAuthenticationDao
import com.m360.android.achievements.di.achievementsAndroidModule
import com.m360.android.achievements.ui.list.mapper.AchievementsUiModelMapperImpl
import com.m360.android.achievements.ui.summary.mapper.AchievementsSummaryUiModelMapperImpl
import com.m360.android.achievements.ui.update.popup.AchievementsPopupUiModelMapperImpl
import com.m360.android.achievements.ui.update.toast.AchievementsToastUiModelMapperImpl
import com.m360.android.analytics.core.AmplitudeManager
import com.m360.android.analytics.core.analyticsAndroidModule
import com.m360.android.attachments.di.attachmentsAndroidModule
import com.m360.android.catalog.navigation.ActivityDiscoverNavigator
import com.m360.android.certificate.navigation.AndroidLinkedInShareNavigator
import com.m360.android.certificate.navigation.ContextCertificateNavigator
import com.m360.android.challenge.di.challengeAndroidModule
import com.m360.android.classroom.navigation.ContextClassroomNavigator
import com.m360.android.classroom.navigation.ContextLocationNavigator
import com.m360.android.dashboard.navigation.ContextMySessionsNavigator
import com.m360.android.externallink.navigation.ContextExternalLinkNavigator
import com.m360.android.feed.ui.FeedFlowController
import com.m360.android.feed.ui.navigation.FeedFlowControllerDelegate
import com.m360.android.forum.navigation.ContextForumNavigator
import com.m360.android.login.core.model.PasswordCheckerImpl
import com.m360.android.login.di.loginAndroidModule
import com.m360.android.login.navigation.ActivityChangeForgottenPasswordNavigator
import com.m360.android.login.navigation.ActivityLoginNavigator
import com.m360.android.login.navigation.ActivityResetPasswordNavigator
import com.m360.android.login.ui.login.LoginActivity
import com.m360.android.media.ui.di.mediaPreviewListAndroidModule
import com.m360.android.media.ui.image.AndroidMediaThumbnailFactory
import com.m360.android.media.ui.navigator.MediaPreviewStarter
import com.m360.android.media.ui.navigator.MediaSharingNavigator
import com.m360.android.media.ui.navigator.MediaViewerNavigator
import com.m360.android.media.ui.navigator.MediaViewerStarter
import com.m360.android.mygroups.navigation.ContextMyGroupsNavigator
import com.m360.android.mytrainings.di.myTrainingsAndroidModule
import com.m360.android.navigation.ActivityCourseNavigator
import com.m360.android.navigation.ActivityPathNavigator
import com.m360.android.navigation.ActivityProgramNavigator
import com.m360.android.navigation.ContextExternalPluginNavigator
import com.m360.android.navigation.ContextGroupNavigator
import com.m360.android.navigation.ContextHistoryNavigator
import com.m360.android.navigation.ContextPathStepsNavigator
import com.m360.android.navigation.ContextPlayerRetryNavigator
import com.m360.android.navigation.ContextUserFeedNavigator
import com.m360.android.navigation.ContextUserSettingsNavigator
import com.m360.android.navigation.FeedFlowControllerImpl
import com.m360.android.offline.di.offlineAndroidModule
import com.m360.android.offline.download.AndroidDownloadCenter
import com.m360.android.offline.download.config.OfflineConfig
import com.m360.android.offline.sync.service.SyncOfflineAttemptsJobService
import com.m360.android.player.di.playerAndroidModule
import com.m360.android.player.elementviewer.navigation.ContextCourseElementNavigator
import com.m360.android.profile.ContextProfileNavigator
import com.m360.android.profile.myprofile.MyProfileActivity
import com.m360.android.program.di.programRepositoryAndroidModule
import com.m360.android.program.program.data.realm.ProgramOfflineRealmRepository
import com.m360.android.richtext.MediaViewerLauncher
import com.m360.android.richtext.RichTextViewOnClickListener
import com.m360.android.rustici.data.AndroidFileUnzipper
import com.m360.android.rustici.data.AndroidFileWriter
import com.m360.android.rustici.data.AndroidRusticiFileDownloader
import com.m360.android.rustici.di.rusticiAndroidModule
import com.m360.android.rustici.navigation.AndroidRusticiNavigator
import com.m360.android.scorm.di.scormPlayerAndroidModule
import com.m360.android.search.navigation.ContextSearchNavigator
import com.m360.android.sharedmode.di.sharedModeAndroidModule
import com.m360.android.sharedmode.service.SyncSharedModeContentJobService
import com.m360.android.ui.course.di.courseFragmentModule
import com.m360.android.ui.debug.di.debugAndroidModule
import com.m360.android.ui.feed.main.di.mainFeedAndroidModule
import com.m360.android.ui.home.HomeActivity
import com.m360.android.ui.home.navigation.ActivityHomeNavigator
import com.m360.android.ui.landing.view.UiTestsConfigurator
import com.m360.android.ui.program.main.di.programMainModule
import com.m360.android.ui.program.members.di.programMemberListModule
import com.m360.android.ui.program.modules.di.programModulesModule
import com.m360.android.ui.user.list.di.userListModule
import com.m360.android.ui.userprofile.view.ActivityUserNavigator
import com.m360.android.util.AccountUserDataManager
import com.m360.android.util.AnalyticsManager
import com.m360.android.util.AndroidRamLocaleRepository
import com.m360.android.util.ApiMinVersionDelegate
import com.m360.android.util.AppNetworkChecker
import com.m360.android.util.BatchManager
import com.m360.android.util.CrashlyticsLoggerPrinter
import com.m360.android.util.CrashlyticsUserDataManager
import com.m360.android.util.ForumMediaThumbnailFactory
import com.m360.android.util.ImpersonationInformer
import com.m360.android.util.LegalAgreementsInformer
import com.m360.android.util.LogoutAuthenticationDelegate
import com.m360.android.util.NotificationCenterImpl
import com.m360.android.util.OfflineServiceManager
import com.m360.android.util.PendoSessionManager
import com.m360.android.util.RemoteConfigManager
import com.m360.android.util.RusticiSessionListener
import com.m360.android.util.config.AndroidDebugConfigSource
import com.m360.android.util.config.AndroidHardcodedConfigSource
import com.m360.android.util.config.AndroidRemoteConfigSource
import com.m360.android.util.di.activityStarterAndroidModule
import com.m360.android.util.di.utilAndroidModule
import com.m360.android.util.navigator.AndroidExternalNavigator
import com.m360.android.util.realm.AnswerMigration
import com.m360.android.util.realm.AppRealmMigration
import com.m360.android.util.realm.AttemptMigration
import com.m360.android.util.realm.CorrectionMigration
import com.m360.android.util.realm.CourseElementMigration
import com.m360.android.util.realm.RealmInitializer
import com.m360.android.validations.AndroidValidationsNavigator
import com.m360.android.validations.detail.LearnerCorrectionDetailActivity
import com.m360.android.validations.list.CorrectionsActivity
import com.m360.android.validations.navigation.ContextCorrectionsNavigator
import com.m360.mobile.landingCommonModule
import com.m360.mobile.acceptedDomainsQualifier
import com.m360.mobile.account.data.AuthenticationDao
import com.m360.mobile.account.di.accountCommonModule
import com.m360.mobile.account.di.APPLICATION_SCOPE
import com.m360.mobile.achievements.di.achievementsCommonModule
import com.m360.mobile.analytics.di.analyticsCommonModule
import com.m360.mobile.analytics.di.AMPLITUDE_MANAGER
import com.m360.mobile.attachments.di.attachmentsCommonModule
import com.m360.mobile.attempt.di.attemptCommonModule
import com.m360.mobile.catalog.di.catalogCommonModule
import com.m360.mobile.catalog.navigation.DiscoverNavigator
import com.m360.mobile.certificate.di.certificateCommonModule
import com.m360.mobile.challenge.config.ChallengeConfig
import com.m360.mobile.challenge.di.challengeCommonModule
import com.m360.mobile.classroom.di.classroomCommonModule
import com.m360.mobile.classroom.navigation.ClassroomNavigator
import com.m360.mobile.classroom.navigation.LocationNavigator
import com.m360.mobile.company.di.companyCommonModule
import com.m360.mobile.config.core.AnalyticsConfig
import com.m360.mobile.config.core.ConfigParameter
import com.m360.mobile.config.core.ConfigRepository
import com.m360.mobile.config.core.GeneralConfig
import com.m360.mobile.config.data.ConfigParameterStrategy
import com.m360.mobile.config.data.ConfigParameterStrategy.Debug
import com.m360.mobile.config.data.ConfigParameterStrategy.DebugOrRemote
import com.m360.mobile.config.data.ConfigParameterStrategy.Hardcoded
import com.m360.mobile.config.data.ConfigParameterStrategy.HardcodedOrRemote
import com.m360.mobile.config.data.MultiStrategyConfigRepository
import com.m360.mobile.config.di.configCommonModule
import com.m360.mobile.course.config.CourseConfig
import com.m360.mobile.course.di.courseCommonModule
import com.m360.mobile.course.navigation.CourseNavigator
import com.m360.mobile.dashboard.di.dashboardCommonModule
import com.m360.mobile.dashboard.navigation.MySessionsNavigator
import com.m360.mobile.database.di.databaseCommonModule
import com.m360.mobile.deeplink.navigation.DeeplinkNavigator
import com.m360.mobile.design.di.designCommonModule
import com.m360.mobile.externallink.di.externalLinkCommonModule
import com.m360.mobile.externallink.navigation.ExternalLinkNavigator
import com.m360.mobile.externalplugin.config.ExternalPluginConfig
import com.m360.mobile.externalplugin.di.externalPluginCommonModule
import com.m360.mobile.externalplugin.navigation.ExternalPluginNavigator
import com.m360.mobile.feed.di.feedCommonModule
import com.m360.mobile.feed.navigation.UserFeedNavigator
import com.m360.mobile.forum.config.ForumConfig
import com.m360.mobile.forum.di.forumCommonModule
import com.m360.mobile.forum.navigation.ForumNavigator
import com.m360.mobile.group.di.groupCommonModule
import com.m360.mobile.history.di.historyCommonModule
import com.m360.mobile.history.navigation.HistoryNavigator
import com.m360.mobile.home.di.homeCommonModule
import com.m360.mobile.home.navigation.HomeNavigator
import com.m360.mobile.inbox.di.inboxCommonModule
import com.m360.mobile.login.config.LoginConfig
import com.m360.mobile.login.di.loginCommonModule
import com.m360.mobile.login.navigation.ChangeForgottenPasswordNavigator
import com.m360.mobile.login.navigation.LoginNavigator
import com.m360.mobile.login.navigation.ResetPasswordNavigator
import com.m360.mobile.managerdashboard.config.ManagerDashboardConfig
import com.m360.mobile.managerdashboard.di.managerDashboardAndroidModule
import com.m360.mobile.managerdashboard.di.managerDashboardCommonModule
import com.m360.mobile.managerdashboard.navigation.ContextManagerDashboardNavigator
import com.m360.mobile.media.data.AndroidFileContentProvider
import com.m360.mobile.media.data.AndroidFileDownloader
import com.m360.mobile.media.data.AndroidFilePathProvider
import com.m360.mobile.media.data.AndroidLocalMediaContentSource
import com.m360.mobile.media.di.mediaCommonModule
import com.m360.mobile.monitoring.AndroidDatadogMonitorDelegate
import com.m360.mobile.monitoring.di.monitorCommonModule
import com.m360.mobile.mygroups.di.myGroupsCommonModule
import com.m360.mobile.mytrainings.di.myTrainingsCommonModule
import com.m360.mobile.offline.di.offlineCommonModule
import com.m360.mobile.path.di.pathCommonModule
import com.m360.mobile.path.navigation.PathNavigator
import com.m360.mobile.path.navigation.PathStepsNavigator
import com.m360.mobile.pin.di.pinFeedCommonModule
import com.m360.mobile.platform.di.platformCommonModule
import com.m360.mobile.player.config.PlayerConfig
import com.m360.mobile.player.di.playerCommonModule
import com.m360.mobile.player.di.playerCoreAndroidModule
import com.m360.mobile.profile.di.profileCommonModule
import com.m360.mobile.profile.navigation.myProfileIntentQualifier
import com.m360.mobile.profile.navigation.ProfileNavigator
import com.m360.mobile.program.di.programCommonModule
import com.m360.mobile.program.navigation.ProgramNavigator
import com.m360.mobile.pushnotifications.di.pushNotificationsCommonModule
import com.m360.mobile.reactions.di.reactionsCommonModule
import com.m360.mobile.richtext.di.richTextModule
import com.m360.mobile.rustici.di.rusticiCommonModule
import com.m360.mobile.rustici.navigation.RusticiNavigator
import com.m360.mobile.scorm.di.scormCommonModule
import com.m360.mobile.search.di.searchCommonModule
import com.m360.mobile.sharedmode.di.sharedModeCommonModule
import com.m360.mobile.templates.di.templatesCommonModule
import com.m360.mobile.training.di.trainingCommonModule
import com.m360.mobile.user.di.userCommonModule
import com.m360.mobile.user.navigation.UserNavigator
import com.m360.mobile.usersettings.di.userSettingsCommonModule
import com.m360.mobile.usersettings.navigation.UserSettingsNavigator
import com.m360.mobile.util.LocaleRepository
import com.m360.mobile.util.di.Factory
import com.m360.mobile.util.di.MEDIA_API_CLIENT
import com.m360.mobile.util.di.Single
import com.m360.mobile.util.di.utilCommonModule
import com.m360.mobile.util.navigation.HomeTab
import com.m360.mobile.util.navigation.homeIntentQualifier
import com.m360.mobile.util.network.ApiEnvironment
import com.m360.mobile.util.network.ApiRequestDelegate
import com.m360.mobile.util.network.AuthenticationDelegate
import com.m360.mobile.util.network.PassbackApiRequestDelegate
import com.m360.mobile.util.network.SettingsUrlConfigProvider
import com.m360.mobile.util.network.UrlConfigProvider
import com.m360.mobile.validations.di.validationsCommonModule
import com.m360.mobile.validations.navigation.ValidationsNavigator
import com.m360.mobile.validations.navigation.correctionIntentQualifier
import com.m360.mobile.validations.navigation.correctionsIntentQualifier
import com.m360.mobile.validations.ui.CorrectionsNavigator
import com.m360.mobile.workspace.di.workspaceCommonModule

import io.ktor.client.HttpClient

import kotlinx.coroutines.CoroutineScope

import org.koin.android.ext.koin.androidContext
import org.koin.core.KoinApplication
import org.koin.core.module.Module
import org.koin.core.module.dsl.factoryOf
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * Initialize modules specific to Android.
 * @receiver a [KoinApplication] object.
 */
fun KoinApplication.initAndroidModules() {
    // The function is declared with a block body and no return type, so it returns Unit and cannot
    // be chained like `initCommonModules`. Every entry is a module built by a function call, so
    // each call to `initAndroidModules` builds fresh Module objects.
    modules(
        achievementsAndroidModule(),
        activityStarterAndroidModule(),
        analyticsAndroidModule(),
        attachmentsAndroidModule(),
        courseFragmentModule(),
        debugAndroidModule(),
        challengeAndroidModule(),
        landingAndroidModule(),
        loginAndroidModule(),
        mainFeedAndroidModule(),
        mediaPreviewListAndroidModule(),
        managerDashboardAndroidModule(),
        miscAndroidModule(),
        myTrainingsAndroidModule(),
        navigationAndroidModule(),
        offlineAndroidModule(),
        playerAndroidModule(),
        playerCoreAndroidModule(),
        programMainModule(),
        programMemberListModule(),
        programModulesModule(),
        programRepositoryAndroidModule(),
        richTextAndroidModule(),
        realmAndroidModule(),
        rusticiAndroidModule(),
        scormPlayerAndroidModule(),
        sessionListenersAndroidModule(),
        sharedModeAndroidModule(),
        userListModule(),
        utilAndroidModule(),
    )
}

/**
 * Initialize common modules.
 * @receiver a [KoinApplication] object.
 * @param application an Android [Application] object.
 */
fun KoinApplication.initCommonModules(
    application: Application,
    firebaseRemoteConfig: FirebaseRemoteConfig,
): KoinApplication =
    modules(
        accountModule(),
        achievementsModule(),
        appModule(application),
        analyticsModule(),
        attachmentsCommonModule(),
        attemptCommonModule(),
        catalogCommonModule(),
        certificateModule(),
        challengeCommonModule(),
        classroomCommonModule(),
        companyCommonModule(),
        configModule(firebaseRemoteConfig),
        courseModule(),
        dashboardCommonModule(),
        databaseCommonModule(),
        designCommonModule(),
        externalLinkCommonModule(),
        externalPluginCommonModule(),
        feedCommonModule(),
        forumModule(),
        groupModule(),
        historyCommonModule(),
        homeCommonModule(),
        inboxCommonModule(),
        landingCommonModule(),
        loginModule(),
        dashboardModule(),
        mediaModule(),
        myTrainingsCommonModule(),
        offlineModule(),
        pathCommonModule(),
        pinFeedCommonModule(),
        platformCommonModule(),
        playerModule(),
        profileCommonModule(),
        programModule(),
        pushNotificationsCommonModule(),
        reactionsCommonModule(),
        trainingCommonModule(),
        userCommonModule(),
        utilModule(),
        richTextModule(),
        rusticiModule(),
        scormCommonModule(),
        searchModule(),
        sharedModeModule(),
        templatesCommonModule(),
        userSettingsCommonModule(),
        validationsModule(),
        workspaceCommonModule(),
        myGroupsModule(),
        monitorModule(),
    )

/**
 * The delegate is wrapped in Single, so one Datadog monitor delegate is shared across the
 * container. Its two constructor arguments are resolved from the graph the first time it is
 * requested.
 */
private fun monitorModule() =
    monitorCommonModule(
        Single { AndroidDatadogMonitorDelegate(get(), get()) },
    )

/**
 * Exposes the one Application instance under two types. Definitions elsewhere that call `get()`
 * for a Context therefore receive the application context, not an Activity.
 */
private fun appModule(application: Application) =
    module {
        // Koin binds a definition only to the type its lambda returns. This line alone lets the
        // object be resolved as Application, but not as Context.
        single { application }
        // The upcast adds a second binding under Context. Without it, every `get<Context>()` in
        // this graph, for example in AndroidSettings, the mappers and the Intent factories, would
        // fail to resolve.
        single { application as Context }
    }

/**
 * The explicit type argument binds the definition to the AuthenticationDao interface rather than
 * the concrete Prefs class. Each resolution creates a new dao over the same resolved dependency.
 */
private fun accountModule() =
    accountCommonModule(
        Factory<AuthenticationDao> { PrefsAuthenticationDao(get()) },
    )

/**
 * All four mappers are factories built on the Context from `appModule`, so they format text with
 * application resources and get a new instance per request.
 */
private fun achievementsModule() =
    achievementsCommonModule(
        achievementsUiModelMapper = Factory {
            // Context here resolves to the Application bound in `appModule`.
            AchievementsUiModelMapperImpl(context = get())
        },
        achievementsSummaryUiModelMapper = Factory {
            AchievementsSummaryUiModelMapperImpl(context = get())
        },
        achievementsPopupUiModelMapper = Factory {
            AchievementsPopupUiModelMapperImpl(context = get())
        },
        achievementsToastUiModelMapper = Factory {
            AchievementsToastUiModelMapperImpl(context = get())
        },
    )

/**
 * The analytics manager is registered under the AMPLITUDE_MANAGER qualifier. Lookups without that
 * qualifier will not find this definition.
 */
private fun analyticsModule() =
    analyticsCommonModule(
        analyticsManager = Factory(AMPLITUDE_MANAGER) { AmplitudeManager(get()) },
    )

/**
 * The `(activity: Activity)` destructuring reads the first Koin parameter and casts it. Resolving
 * either navigator without passing an Activity through `parametersOf` fails at resolution time.
 */
private fun certificateModule() =
    certificateCommonModule(
        certificateNavigator = Factory { (activity: Activity) ->
            ContextCertificateNavigator(activity = activity)
        },
        linkedInShareNavigator = Factory { (activity: Activity) ->
            AndroidLinkedInShareNavigator(
                activity = activity,
                certificateAnalytics = get(),
            )
        },
    )

/**
 * Builds three config sources and a repository that combines them. The remote source wraps the
 * FirebaseRemoteConfig passed into `initCommonModules`, not an instance from the graph.
 */
private fun configModule(firebaseRemoteConfig: FirebaseRemoteConfig) =
    configCommonModule(
        debugConfigSource = Factory {
            // The debug and hardcoded sources both read from the application Context. The remote
            // source needs only the Firebase instance.
            AndroidDebugConfigSource(context = get())
        },
        remoteConfigSource = Factory {
            AndroidRemoteConfigSource(firebaseRemoteConfig = firebaseRemoteConfig)
        },
        hardcodedConfigSource = Factory {
            AndroidHardcodedConfigSource(context = get())
        },
        configRepository = Factory {
            // Because this is a Factory, each resolution creates a new
            // MultiStrategyConfigRepository. Each new repository re-registers every parameter from
            // `configParameters()`, so registrations are never shared between instances.
            MultiStrategyConfigRepository(
                remoteConfigSource = get(),
                debugConfigSource = get(),
                hardcodedConfigSource = get(),
            ).apply {
                // Each pair supplies the parameter as `first` and its strategy as `second`. For
                // example, `GeneralConfig.isLogCurl to Debug` becomes
                // `registerConfigParameter(isLogCurl, Debug)`.
                configParameters().forEach {
                    registerConfigParameter(it.first, it.second)
                }
            }
        },
    )

/**
 * Course navigation needs an Activity parameter. The FeedFlowController definition below resolves
 * this navigator by passing the delegate's context.
 */
private fun courseModule() =
    courseCommonModule(
        courseNavigator = Factory { (activity: Activity) ->
            ActivityCourseNavigator(activity = activity)
        },
    )

/**
 * The forum gets its own thumbnail factory with one graph dependency. It is separate from the
 * AndroidMediaThumbnailFactory given to the media module.
 */
private fun forumModule() =
    forumCommonModule(
        mediaThumbnailFactory = Factory {
            ForumMediaThumbnailFactory(get())
        },
    )

/**
 * The group navigator is created per request from the Activity parameter.
 */
private fun groupModule() =
    groupCommonModule(
        groupNavigator = Factory { (activity: Activity) ->
            ContextGroupNavigator(activity = activity)
        },
    )

/**
 * The password checker has no dependencies, so each resolution simply constructs a new one.
 */
private fun loginModule() =
    loginCommonModule(
        passwordChecker = Factory { PasswordCheckerImpl() },
    )

/**
 * This definition destructures a FragmentActivity rather than a plain Activity. Callers must
 * therefore pass a FragmentActivity, or something derived from it such as an AppCompatActivity.
 */
private fun dashboardModule() =
    managerDashboardCommonModule(
        managerDashboardNavigator = Factory { (activity: FragmentActivity) ->
            ContextManagerDashboardNavigator(activity = activity)
        },
    )

/**
 * Supplies the Android file, download, local-content, thumbnail and path implementations to the
 * media module. All five are factories.
 */
private fun mediaModule() =
    mediaCommonModule(
        fileContentProvider = Factory {
            AndroidFileContentProvider()
        },
        fileDownloader = Factory {
            // The MEDIA_API_CLIENT qualifier selects a dedicated HttpClient for media downloads,
            // distinct from the unqualified client used by the Rustici downloader.
            val client = get<HttpClient>(MEDIA_API_CLIENT)
            val urlConfigProvider = get<UrlConfigProvider>()
            AndroidFileDownloader(client, urlConfigProvider)
        },
        localMediaContentSource = Factory {
            // The `filePathProvider` requested here is defined further down in this same call.
            // Koin resolves lazily at request time, so the order of arguments does not matter.
            AndroidLocalMediaContentSource(
                context = get(),
                filePathProvider = get(),
            )
        },
        mediaThumbnailFactory = Factory {
            // `mediaContentRepository` is not built in this file and is resolved from the graph
            // when the thumbnail factory is requested.
            AndroidMediaThumbnailFactory(mediaContentRepository = get())
        },
        filePathProvider = Factory {
            // AndroidFilePathProvider is built from the application Context. The Rustici module
            // below declares its own definition of the same class.
            AndroidFilePathProvider(context = get())
        },
    )

/**
 * The Activity parameter is passed into a constructor argument named `context`.
 */
private fun myGroupsModule() =
    myGroupsCommonModule(
        myGroupsNavigator = Factory { (activity: Activity) ->
            ContextMyGroupsNavigator(context = activity)
        },
    )

/**
 * The Scheduler is a Single, so offline attempt syncing is scheduled through one shared instance
 * built from one graph dependency.
 */
private fun offlineModule() =
    offlineCommonModule(
        Single { SyncOfflineAttemptsJobService.Scheduler(get()) },
    )

/**
 * The course element navigator is built per request from the caller's Activity.
 */
private fun playerModule() =
    playerCommonModule(
        commonCourseElementNavigator = Factory { (activity: Activity) ->
            ContextCourseElementNavigator(activity = activity)
        },
    )

/**
 * The program navigator also reads an Activity parameter. `navigationAndroidModule` declares a
 * ProgramNavigator factory with the same construction.
 */
private fun programModule() =
    programCommonModule(
        programNavigator = Factory { (activity: Activity) ->
            ActivityProgramNavigator(activity = activity)
        },
    )

/**
 * Supplies the download, path, unzip and write implementations used to fetch and unpack Rustici
 * content. Only the downloader and path provider take graph dependencies.
 */
private fun rusticiModule() =
    rusticiCommonModule(
        rusticiFileDownloader = Factory {
            // `get()` with no qualifier resolves the default HttpClient, not the media client
            // selected in `mediaModule`.
            AndroidRusticiFileDownloader(httpClient = get())
        },
        filePathProvider = Factory {
            AndroidFilePathProvider(get())
        },
        fileUnzipper = Factory {
            AndroidFileUnzipper()
        },
        fileWriter = Factory {
            AndroidFileWriter()
        },
    )

/**
 * The search navigator is created per request from the Activity parameter.
 */
private fun searchModule() =
    searchCommonModule(
        searchNavigator = Factory { (activity: Activity) ->
            ContextSearchNavigator(activity = activity)
        },
    )

/**
 * Provides the shared-mode download center, program offline repository and sync scheduler. Two of
 * these three are singletons.
 */
private fun sharedModeModule() =
    sharedModeCommonModule(
        downloadCenter = Single {
            // Single means every consumer shares one download center, along with any state it
            // holds. Its six collaborators are resolved once, on first request.
            AndroidDownloadCenter(
                delegate = get(),
                downloadManager = get(),
                courseDownloader = get(),
                programDownloader = get(),
                pathDownloader = get(),
                deleteOfflineCourse = get(),
            )
        },
        programOfflineRepository = Factory { ProgramOfflineRealmRepository() },
        syncSharedModeContentJobServiceScheduler = Single {
            // Like the offline scheduler, this job scheduler is a Single built from the
            // application Context.
            SyncSharedModeContentJobService.Scheduler(context = get())
        },
    )

/**
 * Supplies the networking, locale, settings, logging and lifecycle implementations that the shared
 * util module builds on. Several of these definitions depend on one another through `get()`.
 */
@Suppress("LongMethod")
private fun utilModule() =
    utilCommonModule(
        applicationCoroutineScopeFactory = Factory(APPLICATION_SCOPE) {
            // Although declared as a Factory, `ProcessLifecycleOwner.get()` returns the
            // process-wide owner. Every resolution under APPLICATION_SCOPE therefore yields the
            // same scope, which lives as long as the process.
            ProcessLifecycleOwner.get().lifecycleScope
        },
        urlConfigProvider = Factory {
            // Falls back to the Production environment in the EU region. It reads overrides from
            // the `settings` definition below, which is backed by AndroidSettings.
            SettingsUrlConfigProvider(
                defaultApiEnvironment = getDefaultApiEnvironment(),
                defaultRegion = ApiEnvironment.Region.EU,
                settings = get(),
            )
        },
        networkChecker = Factory {
            AppNetworkChecker(context = get())
        },
        authenticationDelegate = Single {
            LogoutAuthenticationDelegate(
                applicationContext = get(),
                accountRepositorySupplier = { get() },
            )
        },
        apiRequestDelegate = Factory {
            // A new delegate object is built on each request. Its URL, tokens and language are
            // read live from the shared providers, so every instance sees the same values.
            getApiRequestDelegate(
                applicationContext = get(),
                urlConfigProvider = get(),
                authenticationDelegate = get(),
                localeRepository = get(),
            )
        },
        passbackApiRequestDelegate = Factory {
            // The passback delegate depends only on the URL config. It carries no tokens or
            // authentication callbacks.
            getPassbackApiRequestDelegate(urlConfigProvider = get())
        },
        localeRepository = Single {
            // One locale repository is shared, so a language change made through it is seen by
            // every ApiRequestDelegate that reads `globalizationLanguage`.
            AndroidRamLocaleRepository(context = get())
        },
        loggerPrinter = Factory {
            CrashlyticsLoggerPrinter
        },
        settings = Factory {
            // A new AndroidSettings wrapper is created per request over the application Context.
            // SettingsUrlConfigProvider receives it as `settings`.
            AndroidSettings(context = get())
        },
        false,
    )

private fun validationsModule() =
    validationsCommonModule(
        playerRetryNavigator = Factory { (activity: Activity) ->
            ContextPlayerRetryNavigator(activity = activity)
        },
    )

/**
 * Holds the landing-screen bindings: the list of accepted deep-link domains and a per-Intent test
 * configurator.
 */
private fun landingAndroidModule() =
    module {
        // Computed once per container under `acceptedDomainsQualifier`. Later changes to the
        // string resources are not seen until the container is rebuilt.
        single(acceptedDomainsQualifier) {
            // `androidContext()` throws if the KoinApplication was not given an Android context,
            // so this definition requires that setup before it is first resolved.
            provideDeepLinkDomains(androidContext())
        }

        // UiTestsConfigurator is built from an Intent that the caller must pass as a parameter.
        factory { (intent: Intent) ->
            UiTestsConfigurator(intent)
        }
    }

/**
 * This private no-argument function calls the imported `offlineAndroidModule` overload that takes
 * `notificationCenter`, so it is not recursive. The explicit Module return type keeps the two
 * signatures apart.
 */
private fun offlineAndroidModule(): Module =
    offlineAndroidModule(
        notificationCenter = Factory {
            // A new NotificationCenterImpl is created per request, built on the application
            // Context.
            NotificationCenterImpl(context = get())
        },
    )

/**
 * Groups unrelated bindings that do not belong to a common module.
 */
private fun miscAndroidModule() =
    module {
        // `factoryOf` resolves each constructor parameter of MediaViewerLauncher with `get()` on
        // every request.
        factoryOf(::MediaViewerLauncher)

        // The coroutine scope comes from the caller's parameters, so the informer's work is tied
        // to that caller's scope. Resolving without passing a CoroutineScope fails.
        factory { (scope: CoroutineScope) ->
            ImpersonationInformer(
                coroutineScope = scope,
                impersonationPresenter = get(),
            )
        }

        // Same pattern as the impersonation informer: the caller supplies the scope, and the
        // presenter comes from the graph.
        factory { (scope: CoroutineScope) ->
            LegalAgreementsInformer(
                coroutineScope = scope,
                legalAgreementsPresenter = get(),
            )
        }

        factory {
            // Re-exposes the ConfigRepository under its concrete type for code that needs
            // MultiStrategyConfigRepository members. The cast holds only while the
            // `configRepository` definition in `configModule` returns that class. Each call yields
            // a fresh repository, because that definition is a Factory.
            get<ConfigRepository>() as MultiStrategyConfigRepository
        }
    }

/**
 * Binds every navigator interface to an Android implementation. Nearly all take the caller's
 * Activity, or one of its subclasses, as a Koin parameter.
 */
@Suppress("LongMethod")
private fun navigationAndroidModule() =
    module {
        // The type argument binds the definition to the PathStepsNavigator interface. Without it,
        // only the concrete class could be requested.
        factory<PathStepsNavigator> { (activity: Activity) ->
            ContextPathStepsNavigator(activity)
        }
        factory<ProgramNavigator> { (activity: Activity) ->
            ActivityProgramNavigator(activity)
        }
        factory<LocationNavigator> { (activity: Activity) ->
            ContextLocationNavigator(activity)
        }
        // There is no interface type argument here, so this definition is bound only under
        // AndroidExternalNavigator itself.
        factory { (activity: Activity) ->
            AndroidExternalNavigator(activity)
        }
        factory<ExternalPluginNavigator> { (activity: Activity) ->
            ContextExternalPluginNavigator(activity)
        }
        factory<ExternalLinkNavigator> { (activity: Activity) ->
            ContextExternalLinkNavigator(activity)
        }
        factory<UserSettingsNavigator> { (activity: Activity) ->
            ContextUserSettingsNavigator(activity)
        }
        factory<UserFeedNavigator> { (activity: Activity) ->
            ContextUserFeedNavigator(activity)
        }
        factory<HistoryNavigator> { (activity: Activity) ->
            ContextHistoryNavigator(activity)
        }
        // Requires an AppCompatActivity. Passing a plain Activity fails the parameter cast.
        factory<ValidationsNavigator> { (activity: AppCompatActivity) ->
            AndroidValidationsNavigator(activity)
        }
        factory<CorrectionsNavigator> { (activity: Activity) ->
            ContextCorrectionsNavigator(activity)
        }
        factory<ForumNavigator> { (activity: Activity) ->
            ContextForumNavigator(activity)
        }
        // The two media navigators are bound only under their concrete classes and need an
        // Activity parameter.
        factory { (activity: Activity) ->
            MediaSharingNavigator(activity = activity)
        }
        factory { (activity: Activity) ->
            MediaViewerNavigator(activity = activity)
        }
        factory {
            // This starter takes no parameter. It uses the application Context and the media
            // content repository from the graph.
            MediaViewerStarter(
                context = get(),
                mediaContentRepository = get(),
            )
        }
        factory<ProfileNavigator> { (activity: Activity) ->
            ContextProfileNavigator(activity)
        }
        factory<ResetPasswordNavigator> { (activity: Activity) ->
            ActivityResetPasswordNavigator(activity)
        }
        factory<ChangeForgottenPasswordNavigator> { (activity: Activity) ->
            ActivityChangeForgottenPasswordNavigator(activity)
        }
        factory<LoginNavigator> { (activity: Activity) ->
            ActivityLoginNavigator(activity)
        }
        factory<DiscoverNavigator> { (activity: Activity) ->
            ActivityDiscoverNavigator(activity)
        }
        factory<UserNavigator> { (activity: Activity) ->
            ActivityUserNavigator(activity)
        }
        // Builds the feed controller around a caller-supplied delegate. It fetches the two
        // collaborators it needs before constructing the controller.
        factory<FeedFlowController> { (delegate: FeedFlowControllerDelegate) ->
            val mediaPreviewStarter = get<MediaPreviewStarter>()
            // The CourseNavigator definition destructures its parameter as an Activity. The
            // context returned by `delegate.requireContext()` must therefore be an Activity at
            // runtime.
            val courseNavigator = get<CourseNavigator> { parametersOf(delegate.requireContext()) }
            FeedFlowControllerImpl(
                feedFlowControllerDelegate = delegate,
                mediaPreviewStarter = mediaPreviewStarter,
                courseNavigator = courseNavigator,
            )
        }

        // Inside a LoginActivity scope, HomeNavigator is scoped: the first resolution creates it
        // from the Activity passed then, and later resolutions in that scope return the same
        // instance. Outside that scope, the factory below applies.
        scope<LoginActivity> {
            scoped<HomeNavigator> { (activity: Activity) -> ActivityHomeNavigator(activity) }
        }
        factory<MySessionsNavigator> { (activity: Activity) ->
            ContextMySessionsNavigator(activity)
        }
        // The classroom navigator takes one graph dependency besides the Activity.
        factory<ClassroomNavigator> { (activity: Activity) ->
            ContextClassroomNavigator(activity, get())
        }
        // Outside LoginActivity's scope, each request builds a new ActivityHomeNavigator for the
        // passed Activity.
        factory<HomeNavigator> { (activity: Activity) -> ActivityHomeNavigator(activity) }
        factory<RusticiNavigator> { (activity: Activity) ->
            AndroidRusticiNavigator(activity)
        }
        // Each of the thirteen navigators is resolved with the same AppCompatActivity. Its type is
        // inferred from DeeplinkNavigator's constructor. Because AppCompatActivity extends both
        // FragmentActivity and Activity, it satisfies definitions that destructure any of the
        // three types.
        factory<DeeplinkNavigator> { (activity: AppCompatActivity) ->
            DeeplinkNavigator(
                challengeNavigator = get { parametersOf(activity) },
                changeForgottenPasswordNavigator = get { parametersOf(activity) },
                courseNavigator = get { parametersOf(activity) },
                createAccountNavigator = get { parametersOf(activity) },
                externalNavigator = get { parametersOf(activity) },
                forumNavigator = get { parametersOf(activity) },
                groupNavigator = get { parametersOf(activity) },
                homeNavigator = get { parametersOf(activity) },
                loginNavigator = get { parametersOf(activity) },
                pathNavigator = get { parametersOf(activity) },
                profileNavigator = get { parametersOf(activity) },
                programNavigator = get { parametersOf(activity) },
                managerDashboardNavigator = get { parametersOf(activity) },
            )
        }

        // Requires a FragmentActivity, and also resolves one dependency from the graph.
        factory<PathNavigator> { (activity: FragmentActivity) ->
            ActivityPathNavigator(activity, get())
        }

        // Builds the home Intent from the application Context. It maps the requested HomeTab to an
        // id through `ActivityHomeNavigator.toId` before passing it to
        // `HomeActivity.createIntent`.
        factory<Intent>(homeIntentQualifier) { (tab: HomeTab) ->
            val context: Context = get()
            HomeActivity.createIntent(context, ActivityHomeNavigator.toId(tab))
        }

        // The `bundle` string is passed through unchanged as the correction-detail Intent's
        // payload.
        factory<Intent>(correctionIntentQualifier) { (bundle: String) ->
            val context: Context = get()
            LearnerCorrectionDetailActivity.createIntent(context, bundle)
        }

        // These Intents need no parameters and are built from the application Context.
        factory<Intent>(correctionsIntentQualifier) {
            val context: Context = get()
            CorrectionsActivity.createIntent(context)
        }

        // Follows the same pattern as the corrections Intent, but calls
        // `MyProfileActivity.newIntent`.
        factory<Intent>(myProfileIntentQualifier) {
            val context: Context = get()
            MyProfileActivity.newIntent(context)
        }
    }

private fun richTextAndroidModule() =
    module {
        // The definition comes from a function value returned by
        // RichTextViewOnClickListenerFactory rather than an inline lambda.
        factory(definition = RichTextViewOnClickListenerFactory())
    }

/**
 * Registers the session listeners as factories, so each resolution builds new instances.
 * `factoryOf` resolves each constructor argument from the graph.
 */
private fun sessionListenersAndroidModule() =
    module {
        factoryOf(::AccountUserDataManager)
        factoryOf(::AnalyticsManager)
        // BatchManager is the one listener here built from a custom definition function rather
        // than a constructor reference.
        factory(definition = BatchManagerFactory())
        factoryOf(::CrashlyticsUserDataManager)
        factoryOf(::OfflineServiceManager)
        factoryOf(::PendoSessionManager)
        factoryOf(::RemoteConfigManager)
        factoryOf(::RusticiSessionListener)
    }

private fun realmAndroidModule() =
    module {
        // Each of the six definitions is a function value from a matching `...Factory()` call, so
        // each resolution creates a fresh initializer or migration.
        factory(definition = RealmInitializerFactory())
        factory(definition = AppRealmMigrationFactory())
        factory(definition = CorrectionMigrationFactory())
        factory(definition = CourseElementMigrationFactory())
        factory(definition = AnswerMigrationFactory())
        factory(definition = AttemptMigrationFactory())
    }

private fun getDefaultApiEnvironment(): ApiEnvironment {
    // Always returns Production. Its only use here is as SettingsUrlConfigProvider's default
    // environment.
    return ApiEnvironment.Production
}

/**
 * Adapts the shared providers into an ApiRequestDelegate. The URL, language and tokens are
 * computed getters that read the providers on every access, so later changes to those values are
 * picked up without rebuilding the delegate.
 */
private fun getApiRequestDelegate(
    applicationContext: Context,
    urlConfigProvider: UrlConfigProvider,
    authenticationDelegate: AuthenticationDelegate,
    localeRepository: LocaleRepository,
) = object : ApiRequestDelegate {

    // One min-version checker is created with each delegate object and used by
    // `isAppCompatibleWithApi`.
    private val minVersionDelegate = ApiMinVersionDelegate(applicationContext)

    // This is re-read on every access, so a change to the URL config applies to the next request.
    override val apiUrl get() = urlConfigProvider.urlConfig.apiUrl

    // The OS and version strings are fixed, stored once when the object is created.
    override val userAgentOs = "android"
    override val userAgentAppVersionName = "8.22.0"
    override val globalizationLanguage
        get() = localeRepository.getCurrentContentLanguage()

    // No copy of the tokens is kept here. Reads and writes go straight to the singleton
    // AuthenticationDelegate, so every delegate instance shares the same tokens.
    override var apiTokens
        get() = authenticationDelegate.apiTokens
        set(value) {
            authenticationDelegate.apiTokens = value
        }

    // Forwards to LogoutAuthenticationDelegate, the singleton bound in `utilModule`.
    override fun onAuthenticationFailed() {
        authenticationDelegate.onAuthenticationFailed()
    }

    // Delegates the compatibility check to the ApiMinVersionDelegate created above.
    override fun isAppCompatibleWithApi(minVersion: Int) = minVersionDelegate.isAppCompatibleWithApi(minVersion)
}

private fun getPassbackApiRequestDelegate(
    urlConfigProvider: UrlConfigProvider,
) = object : PassbackApiRequestDelegate {
    // Uses the passback URL rather than the API URL. It is also read on every access.
    override val apiUrl get() = urlConfigProvider.urlConfig.passbackUrl
    override val userAgentOs = "android"
    // Sends the same fixed user agent as the main API delegate.
    override val userAgentAppVersionName = "8.22.0"
}

// A host resource set to the text "null" marks an unused slot and is skipped.
private fun provideDeepLinkDomains(context: Context): List<String> =
    listOf(
        R.string.deep_link_host_1,
        R.string.deep_link_host_2,
        R.string.deep_link_host_3,
        R.string.deep_link_host_4,
        R.string.deep_link_host_5,
    ).mapNotNull { context.getString(it).takeIf { value -> value != "null" } }

/**
 * Maps each config parameter to the strategy the MultiStrategyConfigRepository uses to choose
 * among its debug, remote and hardcoded sources. For example, `LoginConfig.companyId` is
 * registered as Hardcoded and `ChallengeConfig.isChallengeEnabled` as HardcodedOrRemote. Every new
 * repository instance registers the whole list.
 */
private fun configParameters(): List<Pair<ConfigParameter<*>, ConfigParameterStrategy>> =
    listOf(
        GeneralConfig.skipLegalConsent to DebugOrRemote,
        GeneralConfig.isPendoEnabled to DebugOrRemote,
        GeneralConfig.isLogCurl to Debug,
        GeneralConfig.isMonitoringEnabled to DebugOrRemote,
        ChallengeConfig.isChallengeEnabled to HardcodedOrRemote,
        CourseConfig.isRusticiFreeCourseOfflineEnabled to DebugOrRemote,
        CourseConfig.isRusticiGlobalizationEnabled to DebugOrRemote,
        CourseConfig.isRusticiLinearPathOfflineEnabled to DebugOrRemote,
        CourseConfig.isRusticiNonLinearPathOfflineEnabled to DebugOrRemote,
        ExternalPluginConfig.isMyClassroomsEnabled to DebugOrRemote,
        ExternalPluginConfig.myClassroomsPluginUrl to DebugOrRemote,
        ForumConfig.isCoachingFeedbackEnabled to DebugOrRemote,
        LoginConfig.ssoGroupId to Hardcoded,
        LoginConfig.companyId to Hardcoded,
        LoginConfig.isSelfRegistrationNoticeVisible to Hardcoded,
        ManagerDashboardConfig.isManagerDashboardEnabled to DebugOrRemote,
        OfflineConfig.isDownloadLogEnabled to DebugOrRemote,
        PlayerConfig.isRatingPromptEnabled to DebugOrRemote,
        PlayerConfig.ratingPromptTriggerCount to DebugOrRemote,
        PlayerConfig.isRandomPlayerErrorEnabled to DebugOrRemote,
        AnalyticsConfig.optOutList to DebugOrRemote,
    )
