/*
 * Shows one program as a single scrolling list: a header, the agenda of modules, a bar for writing
 * a post and the program's feed. The activity is the view of a ProgramMainContract presenter:
 * onCreate builds the list through ProgramAdapter, which wraps the module adapter and the feed
 * adapter, then starts the presenter with the program id read from the intent. The presenter
 * pushes ProgramUiModel states into setUiModel, which switches between loading, error and content.
 * Clicks from the header, agenda, feed and post bar go back to the presenter, and this class does
 * the navigation and dialogs it asks for. A separate achievements presenter lives in a ViewModel
 * and feeds achievementsUpdateView.
 */
@file:OptIn(KoinInternalApi::class)

package com.m360.android.ui.program.main.view

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.savedstate.SavedStateRegistryOwner
import com.google.android.material.snackbar.Snackbar
import com.m360.android.R
import com.m360.android.classroom.navigation.ContextLocationNavigator
import com.m360.android.databinding.ActivityProgramBinding
import com.m360.android.design.LastItemScrollListener
import com.m360.android.design.extensions.setTransparentStatusBar
import com.m360.android.design.list.MarginItemDecoration
import com.m360.android.feed.ui.FeedFlowController
import com.m360.android.feed.ui.navigation.FeedFlowControllerDelegate
import com.m360.android.feed.ui.view.FeedViewListener
import com.m360.android.feed.ui.view.PostActionsBottomSheet
import com.m360.android.feed.ui.view.adapter.FeedRecyclerAdapter
import com.m360.android.forum.ui.createpost.view.CreatePostActivity
import com.m360.android.media.ui.navigator.MediaPreviewStarter
import com.m360.android.program.program.core.entity.DetailedModule
import com.m360.android.richtext.MediaViewerLauncher
import com.m360.android.ui.program.main.ProgramMainContract
import com.m360.android.ui.program.main.model.ProgramUiModel
import com.m360.android.ui.program.members.view.ProgramMemberListActivity
import com.m360.android.ui.program.modules.view.ProgramModulesActivity
import com.m360.android.util.PresenterViewModel
import com.m360.android.util.extensions.addWindowInsetToTopMargin
import com.m360.android.util.extensions.show
import com.m360.android.util.startBinding
import com.m360.android.util.whenStarted
import com.m360.mobile.achievements.ui.update.presenter.AchievementsUpdatePresenter
import com.m360.mobile.analytics.core.boundary.AnalyticsManager
import com.m360.mobile.classroom.navigation.LocationNavigation
import com.m360.mobile.design.ClassroomUiModel
import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.design.TrainingUiModel
import com.m360.mobile.feed.ui.model.FeedUiModel
import com.m360.mobile.media.core.entity.Media
import kotlinx.coroutines.CoroutineScope
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Implements the listener and delegate interfaces itself, so the adapters, view holders, feed
 * listener and flow controller are all handed this same instance.
 */
class ProgramActivity :
    AppCompatActivity(),
    ProgramMainContract.View,
    ProgramHeaderView.Listener,
    ProgramModulesAdapter.Listener,
    FeedFlowControllerDelegate,
    CreatePostBarViewHolder.Listener,
    ProgramHeaderViewHolder.Delegate {

    companion object {

        /**
         * Key shared by createIntent, which writes the id, and programId, which reads it back.
         */
        private const val EXTRA_PROGRAM_ID = "programId"

        /**
         * Matched in onActivityResult to pick out the result returned by CreatePostActivity.
         */
        private const val REQUEST_CODE_CREATE_POST = 1612

        /**
         * Use this to start the screen, because programId fails with IllegalStateException when
         * the extra is absent.
         */
        fun createIntent(context: Context, programId: String): Intent {
            return Intent(context, ProgramActivity::class.java)
                .putExtra(EXTRA_PROGRAM_ID, programId)
        }
    }

    /**
     * Assigned in onCreate; any access before then throws UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityProgramBinding

    private lateinit var adapter: ProgramAdapter

    /**
     * Read on first use in onCreate and later in click callbacks; check throws if the activity was
     * started without the extra.
     */
    private val programId: String by lazy(LazyThreadSafetyMode.NONE) {
        check(intent.hasExtra(EXTRA_PROGRAM_ID)) { "Extra $EXTRA_PROGRAM_ID is required" }
        intent.getStringExtra(EXTRA_PROGRAM_ID) as String
    }

    /**
     * The presenter receives this activity as its view and lifecycleScope, which is cancelled when
     * the activity is destroyed.
     */
    private val presenter: ProgramMainContract.Presenter by inject { parametersOf(this, lifecycleScope) }

    override fun requireContext(): ProgramActivity = this

    private val mediaPreviewStarter: MediaPreviewStarter by inject()

    override val mediaViewerLauncher: MediaViewerLauncher by inject()

    /**
     * Points at this activity, since it implements ProgramHeaderView.Listener itself.
     */
    override val programHeaderViewListener: ProgramHeaderView.Listener = this

    /**
     * Created with the activity as its listener and later wrapped by ProgramAdapter, so agenda
     * clicks come back to onTrainingClick, onClassroomClick and onSlotDescriptionClick.
     */
    private val moduleAdapter = ProgramModulesAdapter(this)

    private val feedAdapter = FeedRecyclerAdapter()

    /**
     * Injected with this activity as its delegate; onActivityResult forwards every result to it.
     */
    private val flowController: FeedFlowController by inject { parametersOf(this) }

    private val analytics: AnalyticsManager by inject()

    private val contextLocationNavigator by lazy { ContextLocationNavigator(this) }

    /**
     * Builds the ViewModel lazily: an AppCompatActivity is a SavedStateRegistryOwner, so the
     * saved-state factory is chosen and the stateless one is only the fallback. Using the class
     * name as key makes ViewModelProvider return the same instance across recreations of this
     * activity, so the presenter keeps its state.
     */
    private val achievementsUpdatePresenterViewModel: Lazy<PresenterViewModel<AchievementsUpdatePresenter>> =
        lazy(LazyThreadSafetyMode.NONE) {
            val owner: ViewModelStoreOwner = this
            val createPresenter: (CoroutineScope) -> AchievementsUpdatePresenter = { scope ->
                getKoinScope().get<AchievementsUpdatePresenter> { parametersOf(scope) }
            }
            // The SavedStateHandle is ignored; starting only calls start().
            val startPresenter: AchievementsUpdatePresenter.(SavedStateHandle) -> Unit = { start() }
            val savedStateOwner = owner as? SavedStateRegistryOwner
            val factory: ViewModelProvider.Factory = if (savedStateOwner != null) {
                PresenterViewModel.Factory(createPresenter, startPresenter, savedStateOwner)
            } else {
                PresenterViewModel.StatelessFactory(createPresenter, startPresenter)
            }
            // The cast is unchecked because the generic type argument is erased at runtime.
            @Suppress("UNCHECKED_CAST")
            ViewModelProvider(owner, factory)[AchievementsUpdatePresenter::class.java.name, PresenterViewModel::class.java]
                as PresenterViewModel<AchievementsUpdatePresenter>
        }

    // Binds the achievements UI model to its view and starts the presenter once the activity is started
    init {
        achievementsUpdatePresenterViewModel.startBinding(
            this,
            {
                uiModel.collect { uiModel ->
                    binding.achievementsUpdateView.setUiModel(uiModel)
                }
            },
            null,
            emptyList(),
        )
        whenStarted { achievementsUpdatePresenterViewModel.value.start() }
    }

    @Suppress("unused")
    private val achievementsUpdatePresenter by lazy {
        achievementsUpdatePresenterViewModel.value.presenter
    }

    /**
     * One sheet instance is reused for every post; its callbacks go straight to the presenter, and
     * pin toggling always passes false as the second argument.
     */
    private val postActionBottomSheet by lazy {
        PostActionsBottomSheet(
            onReport = { post -> presenter.onPostReport(post) },
            onBlock = { post -> presenter.onPostBlock(post) },
            onPinToggle = { post -> presenter.onPostPinStateToggle(post, false) },
            onDismiss = { presenter.onClosePostActions() },
        )
    }

    /**
     * Order matters: the binding must exist before initViews, and initViews assigns adapter before
     * presenter.start, so a ui model delivered at once still finds the lateinit adapter set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTransparentStatusBar()
        binding = ActivityProgramBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)
        initViews()
        presenter.start(programId)

        // Logged on every onCreate, so a recreated activity logs the event again.
        analytics.logEvent(analytics.createChangeAppEvent("program"))
    }

    private fun initViews() {
        binding.closeEmptyViewButton.setOnClickListener {
            finish()
        }
        // Moves the close button below the transparent status bar by adding the top window inset
        // to its margin.
        binding.closeEmptyViewButton.addWindowInsetToTopMargin(applySidePadding = false)

        binding.swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }
        initRecyclerView()
    }

    /**
     * adapter must be assigned before the decorations are added, because createPostItemDecoration
     * and feedItemDecoration read its view types.
     */
    private fun initRecyclerView() {
        feedAdapter.setListener(FeedViewListener(presenter, flowController, this))
        adapter = ProgramAdapter(moduleAdapter, feedAdapter, this, this)
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addItemDecoration(agendaItemDecoration)
        binding.recyclerView.addItemDecoration(createPostItemDecoration)
        binding.recyclerView.addItemDecoration(feedItemDecoration)
        binding.recyclerView.addOnScrollListener(
            LastItemScrollListener(binding.recyclerView.layoutManager as LinearLayoutManager) {
                presenter.onEndOfFeedReached()
            },
        )
        (binding.recyclerView.itemAnimator as DefaultItemAnimator).supportsChangeAnimations = false
    }

    /**
     * Each getter builds a new decoration on access; they are read once, in initRecyclerView.
     * These margins apply only to view types equal to the ordinals of the two module item types.
     */
    private val agendaItemDecoration: MarginItemDecoration
        get() {
            val types = listOf(ProgramModulesAdapter.ItemViewType.COURSE, ProgramModulesAdapter.ItemViewType.NON_COURSE_MODULE)
                .map { it.ordinal }
            return MarginItemDecoration(
                resources = resources,
                startDimension = R.dimen.list_item_view_padding,
                endDimension = R.dimen.list_item_view_padding,
                supportedViewTypes = types,
            )
        }

    /**
     * Adds a top margin only above the create-post bar.
     */
    private val createPostItemDecoration: MarginItemDecoration
        get() {
            val types = listOf(adapter.createPostBarItemViewType)
            return MarginItemDecoration(
                resources = resources,
                topDimension = R.dimen.newsfeed_item_margin,
                supportedViewTypes = types,
            )
        }

    /**
     * Adds a bottom margin below every feed item type the adapter reports.
     */
    private val feedItemDecoration: MarginItemDecoration
        get() {
            val types = adapter.feedItemsTypes
            return MarginItemDecoration(
                resources = resources,
                bottomDimension = R.dimen.newsfeed_item_margin,
                supportedViewTypes = types,
            )
        }

    /**
     * Runs when the user comes back after the activity was stopped, so data changed elsewhere is
     * reloaded; it does not run on the first start.
     */
    override fun onRestart() {
        super.onRestart()
        presenter.onRefresh()
    }

    override fun setUiModel(uiModel: ProgramUiModel) {
        when (uiModel) {
            is ProgramUiModel.Loading -> showLoading()
            is ProgramUiModel.Error -> showError()
            is ProgramUiModel.Content -> showContent(uiModel)
        }
    }

    /**
     * The list stays visible with the refresh spinner over it, and any earlier error view is
     * hidden.
     */
    private fun showLoading() {
        binding.recyclerView.visibility = View.VISIBLE
        binding.swipeRefreshLayout.isRefreshing = true
        showEmptyView(false)
    }

    private fun showEmptyView(shouldShow: Boolean) {
        binding.closeEmptyViewButton.visibility = if (shouldShow) View.VISIBLE else View.GONE
        binding.emptyView.visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    /**
     * The full-screen error replaces the list; its retry button calls onRetry, which is separate
     * from the feed-only retry in feedErrorPlaceholder.
     */
    private fun showError() {
        binding.recyclerView.visibility = View.GONE
        showEmptyView(true)

        binding.emptyView.bind(
            ErrorUiModel(
                iconRes = R.drawable.ic_placeholder_no_connection,
                title = getString(R.string.placeholder_no_connection_title),
                description = getString(R.string.program_network_error_message),
                buttonText = getString(R.string.try_again),
                buttonAction = { presenter.onRetry() },
            ),
        )
    }

    /**
     * Updates the header, then the agenda, then the feed, in that order.
     */
    private fun showContent(uiModel: ProgramUiModel.Content) {
        binding.recyclerView.visibility = View.VISIBLE
        binding.swipeRefreshLayout.isRefreshing = false

        adapter.setHeaderUiModel(uiModel.header)

        moduleAdapter.setItems(uiModel.agenda)
        setFeedUIModel(uiModel.feed)
    }

    private fun setFeedUIModel(uiModel: FeedUiModel) {
        feedAdapter.setFeed(uiModel.feed)
        // While no further page is loading, the feed adapter is told there is no more to show.
        feedAdapter.setNoMore(!uiModel.isLoadingMore)
        // The spinner is shown only if the feed already has items: with isRefreshing true and an
        // empty feed it stays off and the placeholder shows instead.
        binding.swipeRefreshLayout.isRefreshing = uiModel.isRefreshing && !uiModel.feed.isEmpty()

        // Items present gives no placeholder; an empty feed with an error gives the retry
        // placeholder; an empty feed without an error gives the empty placeholder.
        adapter.setFeedPlaceholderViewUiModel(
            when {
                uiModel.feed.isNotEmpty() -> null
                uiModel.hasError -> feedErrorPlaceholder
                else -> feedEmptyPlaceholder
            },
        )
        adapter.setAuthorImage(uiModel.userImage)

        // An error with items on screen is reported by a snackbar instead of a placeholder; it
        // appears again for each model that still carries the error.
        if (uiModel.hasError && uiModel.feed.isNotEmpty()) {
            Snackbar.make(binding.swipeRefreshLayout, R.string.error, Snackbar.LENGTH_SHORT).show()
        }

        // The list scrolls only if the highlighted id is found among the feed items; otherwise
        // nothing happens.
        uiModel.highlightedItemId?.let { itemId ->
            adapter.getFeedItemPosition(itemId)?.let { binding.recyclerView.scrollToPosition(it) }
        }

        // Keeps the bottom sheet in step with the model: new actions update the sheet's value and
        // show it once, and a null value closes it if open.
        if (uiModel.postActions != null) {
            postActionBottomSheet.postActions.value = uiModel.postActions
            if (!postActionBottomSheet.isVisible) {
                postActionBottomSheet.show(supportFragmentManager, null)
            }
        } else {
            if (postActionBottomSheet.isVisible) {
                postActionBottomSheet.dismiss()
            }
        }

        // The toast is followed by onBannerDismiss so the presenter learns the banner has been
        // shown.
        uiModel.banner?.let { banner ->
            Toast.makeText(this, banner.message, Toast.LENGTH_LONG).show()
            presenter.onBannerDismiss()
        }
    }

    /**
     * Unlike the full-screen error, its button refreshes only the feed.
     */
    private val feedErrorPlaceholder: ErrorUiModel
        get() {
            return ErrorUiModel(
                iconRes = R.drawable.ic_placeholder_no_connection,
                title = getString(R.string.placeholder_no_connection_title),
                description = getString(R.string.placeholder_no_connection_description),
                buttonText = getString(R.string.try_again),
                buttonAction = { presenter.onFeedRefresh() },
            )
        }

    /**
     * Has no button, so the empty feed shows nothing to tap.
     */
    private val feedEmptyPlaceholder: ErrorUiModel
        get() {
            return ErrorUiModel(
                iconRes = R.drawable.ic_placeholder_feed_empty,
                title = getString(R.string.feed_empty_title),
                description = getString(R.string.feed_empty_description),
            )
        }

    /**
     * Shows the message in a dialog whose OK button only closes it.
     */
    override fun showErrorPopup(error: String) {
        AlertDialog.Builder(this).setMessage(error).setPositiveButton(R.string.ok, null).show()
    }

    override fun showErrorSnackBar(error: String) {
        Snackbar.make(binding.swipeRefreshLayout, error, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * This and the next three download handlers forward header actions to the presenter without
     * arguments.
     */
    override fun onMediaClick() {
        presenter.onMediaClick()
    }

    override fun onDownload() {
        presenter.onDownload()
    }

    override fun onDeleteDownload() {
        presenter.onDeleteDownload()
    }

    override fun onCancelDownload() {
        presenter.onCancelDownload()
    }

    /**
     * Finishes at once, whereas onBackClicked goes through the presenter.
     */
    override fun onBackClick() {
        finish()
    }

    override fun onProgramMembersClicked() {
        startActivity(ProgramMemberListActivity.Factory.createIntent(this, programId))
    }

    override fun onBackClicked() {
        presenter.onBack()
    }

    override fun onContinueClicked() {
        presenter.onContinue()
    }

    override fun onStartClicked() {
        presenter.onStart()
    }

    override fun showMedia(media: Media) {
        mediaPreviewStarter.startPreview(this, media)
    }

    /**
     * Shows the same OK-only dialog as showErrorPopup.
     */
    override fun showError(error: String) {
        AlertDialog.Builder(this).setMessage(error).setPositiveButton(R.string.ok, null).show()
    }

    /**
     * Only Yes calls the presenter; No just closes the dialog.
     */
    override fun askForFreeMySeatConfirmation() {
        AlertDialog.Builder(this)
            .setTitle(R.string.action_free_my_seat)
            .setMessage(R.string.alert_free_my_seat)
            .setNegativeButton(R.string.no, null)
            .setPositiveButton(R.string.yes) { _, _ ->
                presenter.onFreeMySeatConfirmed()
            }
            .show()
    }

    /**
     * The views are looked up on the dialog after setContentView; confirming sends the typed
     * message, even if empty, and then closes the dialog.
     */
    override fun askForRegistrationRequest() {
        Dialog(this).apply {
            setContentView(R.layout.dialog_program_registration)
            val confirmButton = findViewById<Button>(R.id.registration_dialog_confirm_button)
            val cancelButton = findViewById<Button>(R.id.registration_dialog_cancel_button)
            val messageEditText = findViewById<EditText>(R.id.messageEditText)
            cancelButton.setOnClickListener { dismiss() }
            confirmButton.setOnClickListener {
                presenter.onRegistrationRequested(messageEditText.text.toString())
                dismiss()
            }
        }.show()
    }

    /**
     * The callback reaches the presenter only on Yes; on No it is never called.
     */
    override fun askJoinProgramConfirmation(callback: () -> Unit) {
        AlertDialog.Builder(this)
            .setTitle(R.string.join_program_action)
            .setMessage(R.string.join_program_message)
            .setNegativeButton(R.string.no, null)
            .setPositiveButton(R.string.yes) { _, _ ->
                presenter.onJoinProgramConfirmed(callback)
            }
            .show()
    }

    override fun onTrainingClick(trainingUiModel: TrainingUiModel) {
        presenter.onCourseModuleClick(trainingUiModel)
    }

    override fun onClassroomClick(classroomUiModel: ClassroomUiModel) {
        presenter.onClassroomModuleClick(classroomUiModel)
    }

    /**
     * Only the first slot is used: an in-person slot with an address opens a map, a virtual one
     * opens the address as a web page. No slots or a null address means nothing happens.
     */
    override fun onSlotDescriptionClick(classroomUiModel: ClassroomUiModel) {
        val slot = classroomUiModel.slots.firstOrNull() ?: return
        val target = when (slot.type) {
            ClassroomUiModel.Slot.Type.InPerson -> slot.address?.let { LocationNavigation.Map(it) }
            ClassroomUiModel.Slot.Type.Virtual -> slot.address?.let { LocationNavigation.WebPage(it) }
        } ?: return
        contextLocationNavigator.navigate(target)
    }

    /**
     * Opens the module screen for the given course and position with a slide-up entry animation
     * and no exit animation.
     */
    override fun showModule(programId: String, module: DetailedModule) {
        startActivity(ProgramModulesActivity.createIntent(this, programId, module.courseId, module.position))
        overridePendingTransition(R.anim.slide_in_bottom, 0)
    }

    override fun showDialogFragment(dialogFragment: DialogFragment) {
        dialogFragment.show(this)
    }

    override fun onFeedItemCommentCountUpdate(feedItemId: String, commentCount: Int) {
        presenter.onFeedItemCommentCountUpdate(feedItemId, commentCount)
    }

    /**
     * Every result goes to the flow controller first; a successful create-post result with data
     * then passes the new post id to the presenter.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        flowController.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE_CREATE_POST && resultCode == RESULT_OK && data != null) {
            presenter.onPostPublished(CreatePostActivity.getResultPostId(data))
        }
    }

    /**
     * Uses the request code so onActivityResult can recognize the published post.
     */
    override fun onCreatePostBarContentClick() {
        val intent = CreatePostActivity.createIntentForProgram(requireContext(), programId)
        startActivityForResult(intent, REQUEST_CODE_CREATE_POST)
    }
}
