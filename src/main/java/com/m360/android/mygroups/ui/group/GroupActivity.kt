/*
 * Shows one group with classic views: a header with image, name, member count and a row of member
 * avatars, then a RecyclerView with the welcome message and the group feed. The presenter starts
 * with the group id from the intent. Each ui model it emits goes to setUiModel, and its navigation
 * events go to the group navigator. Feed card actions reach the presenter through a
 * FeedViewListener that also holds the flow controller. The flow controller uses this activity as
 * its delegate for context, dialogs and activity results.
 */
package com.m360.android.mygroups.ui.group

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.feed.ui.FeedFlowController
import com.m360.android.feed.ui.navigation.FeedFlowControllerDelegate
import com.m360.android.feed.ui.view.FeedViewListener
import com.m360.android.feed.ui.view.PostActionsBottomSheet
import com.m360.android.feed.ui.view.adapter.FeedRecyclerAdapter
import com.m360.android.mygroups.R
import com.m360.android.util.extensions.show
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.group.navigation.GroupNavigator
import com.m360.mobile.mygroups.ui.group.GroupPresenter
import com.m360.mobile.mygroups.ui.group.model.GroupUiModel
import com.m360.mobile.util.ui.Image
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/** A group: its header, its welcome message and its feed, whose cards act through this screen's presenter. */
class GroupActivity : AppCompatActivity(), WelcomeMessageViewHolder.Listener, FeedFlowControllerDelegate {

    /**
     * The group id extra is required: a missing one throws at start, so open this screen through
     * createIntent.
     */
    private val presenter by presenterInViewModel<GroupPresenter>(
        createPresenter = { scope -> get { parametersOf(scope) } },
        startPresenter = { start(intent.getStringExtra(EXTRA_GROUP_ID)!!) },
        bindUiModel = { uiModel.collect(::setUiModel) },
        bindNavigation = { navigation.collect(groupNavigator::navigate) },
    )
    private val groupNavigator: GroupNavigator by inject { parametersOf(this) }
    /**
     * Wraps the feed adapter together with the welcome message, with this activity as the welcome
     * message listener.
     */
    private val adapter = GroupFeedAdapter(FeedRecyclerAdapter(), this)
    private val flowController: FeedFlowController by inject { parametersOf(this) }
    /**
     * Built once on first use and then reused; each callback forwards the chosen post to the
     * presenter.
     */
    private val postActionBottomSheet by lazy {
        PostActionsBottomSheet(
            onReport = { post -> presenter.onPostReport(post) },
            onBlock = { post -> presenter.onPostBlock(post) },
            onPinToggle = { post -> presenter.onPostPinStateToggle(post, false) },
            onDismiss = { presenter.onClosePostActions() },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group)
        // Feed card events go to the presenter, with the flow controller and this activity
        // available for flows that need them.
        adapter.feedAdapter.setListener(FeedViewListener(presenter, flowController, this))
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@GroupActivity.adapter
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // canScrollVertically(1) is false whenever the list cannot scroll further
                    // down. So every scroll callback at the bottom calls onEndOfFeedReached again,
                    // not just the first one.
                    if (!recyclerView.canScrollVertically(1)) presenter.onEndOfFeedReached()
                }
            })
        }
        findViewById<TextView>(R.id.group_users_count).setOnClickListener { presenter.onMembersClick() }
    }

    private fun setUiModel(uiModel: GroupUiModel) {
        val name = findViewById<TextView>(R.id.group_name)
        val count = findViewById<TextView>(R.id.group_users_count)
        when (uiModel) {
            // Loading leaves the views as they were.
            GroupUiModel.Loading -> Unit
            is GroupUiModel.Error -> {
                // An error reuses the name and member-count views for its title and description.
                name.text = uiModel.error.title
                count.text = uiModel.error.description
            }
            is GroupUiModel.Content -> {
                val group = uiModel.group
                group.groupImage.showInto(findViewById(R.id.group_image), NoListener)
                name.text = group.groupName
                count.text = group.userCountText
                findViewById<LinearLayout>(R.id.group_user_images).apply {
                    // Cleared first, since each content model rebuilds the avatars and they would
                    // pile up otherwise.
                    removeAllViews()
                    group.someUserImages.forEach { image ->
                        addView(ImageView(context).also { image.showInto(it, NoListener) }, 64, 64)
                    }
                }
                adapter.welcomeMessage = group.welcomeMessage
                adapter.feedAdapter.setFeed(uiModel.feed.feed)
                adapter.feedAdapter.setNoMore(!uiModel.feed.isLoadingMore)
                // The sheet's actions are updated first. The sheet is then shown only when actions
                // appear and it is not visible, and dismissed only when they are gone and it still
                // is. This way repeated models never show it twice.
                postActionBottomSheet.postActions.value = uiModel.feed.postActions
                when {
                    uiModel.feed.postActions != null && !postActionBottomSheet.isVisible ->
                        postActionBottomSheet.show(supportFragmentManager, null)
                    uiModel.feed.postActions == null && postActionBottomSheet.isVisible -> postActionBottomSheet.dismiss()
                }
                // The toast has no close action, so the banner is reported as dismissed right
                // after it is shown.
                uiModel.feed.banner?.let { banner ->
                    Toast.makeText(this, banner.message, Toast.LENGTH_LONG).show()
                    presenter.onBannerDismiss()
                }
            }
        }
    }

    override fun onWelcomeMessageCloseClicked(viewHolder: WelcomeMessageViewHolder) = presenter.onWelcomeMessageClose()

    override fun onDoNotDisplayWelcomeMessageAgainClicked(viewHolder: WelcomeMessageViewHolder) =
        presenter.onDoNotDisplayWelcomeMessageAgain()

    /**
     * The delegate gets this activity as its context.
     */
    override fun requireContext() = this

    override fun showDialogFragment(dialogFragment: DialogFragment) = dialogFragment.show(this)

    override fun onFeedItemCommentCountUpdate(feedItemId: String, commentCount: Int) =
        presenter.onFeedItemCommentCountUpdate(feedItemId, commentCount)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwarded so that flows started by the flow controller receive their results.
        flowController.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Images shown here need no load callbacks.
     */
    private object NoListener : Image.Listener

    companion object {
        private const val EXTRA_GROUP_ID = "groupId"

        fun createIntent(context: Context, groupId: String): Intent =
            Intent(context, GroupActivity::class.java).putExtra(EXTRA_GROUP_ID, groupId)
    }
}
