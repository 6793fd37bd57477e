/*
 * Keeps the feed state in a MutableStateFlow that screens read as uiModel, and changes it only by
 * copying a new snapshot. target, page and the loading job are shared by every load, so start must
 * name a target before loads, refreshes or reloads do anything. Post actions run in the given
 * scope, and on success they reload the first page and post a banner.
 */
package com.m360.mobile.feed.ui.presenter

import com.m360.mobile.feed.core.entity.Post
import com.m360.mobile.feed.core.interactor.LoadFeedInteractor
import com.m360.mobile.feed.data.api.FeedApi
import com.m360.mobile.feed.ui.FeedPresenter
import com.m360.mobile.feed.ui.model.FeedBannerUiModel
import com.m360.mobile.feed.ui.model.FeedItemUiModel
import com.m360.mobile.feed.ui.model.FeedUiModel
import com.m360.mobile.feed.ui.model.PostActionsUiModel
import com.m360.mobile.feed.ui.model.PostFeedItemUiModel
import com.m360.mobile.feed.ui.presenter.mapper.PostFeedItemUiModelMapper
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.util.Either
import com.m360.mobile.util.ui.Strings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The feed part of a screen's presenter: the posts of a group or a program session, loaded a page
 * at a time once [start] names them. Post actions and the banner are kept in the UI model until
 * they are closed; an action done on the server reloads the feed and tells its result in the banner.
 */
class FeedPresenterHelper(
    private val scope: CoroutineScope,
    private val loadFeedInteractor: LoadFeedInteractor,
    private val postFeedItemUiModelMapper: PostFeedItemUiModelMapper,
    private val feedApi: FeedApi,
) : FeedPresenter {

    /**
     * The feed starts empty and stays so until start loads it.
     */
    private val mutableUiModel = MutableStateFlow(
        FeedUiModel(
            feed = emptyList(),
            isLoadingMore = false,
            isRefreshing = false,
            hasError = false,
            userImage = null,
            highlightedItemId = null,
            postActions = null,
            banner = null,
        ),
    )
    /**
     * Screens only read this and send changes back through the FeedPresenter methods.
     */
    val uiModel: StateFlow<FeedUiModel> = mutableUiModel

    /**
     * The target is null until start runs, and load does nothing while it is null.
     */
    private var target: Pair<PostCollectionType, String>? = null
    /**
     * Holds the last page that loaded successfully. It changes only on success, so a failed next
     * page is asked for again with the same number.
     */
    private var page = 0
    /**
     * Holds the current load so that a first-page load can cancel it.
     */
    private var loading: Job? = null

    /**
     * A second call switches the target and reloads from page 0, which cancels any load under way.
     */
    fun start(targetType: PostCollectionType, targetId: String) {
        target = targetType to targetId
        load(page = 0)
    }

    /**
     * The refreshing flag is set at once and cleared by the result of the load.
     */
    override fun onFeedRefresh() {
        mutableUiModel.update { it.copy(isRefreshing = true) }
        load(page = 0)
    }

    /** isLoadingMore tells that the server holds more posts. */
    override fun onEndOfFeedReached() {
        // isLoadingMore holds hasMore from the last page. If page 2 came back with more, this asks
        // for page 3. After a failure it is false, so paging stops until a first-page load
        // succeeds.
        if (mutableUiModel.value.isLoadingMore) load(page + 1)
    }

    private fun load(page: Int) {
        val (targetType, targetId) = target ?: return
        // A first page (start, refresh, reload after an action) replaces the feed, so it stops a load under way.
        if (page > 0 && loading?.isActive == true) return
        // This runs only when no load is active or the page is 0, so it cancels only a load that
        // the new first page replaces.
        loading?.cancel()
        loading = scope.launch {
            when (val response = loadFeedInteractor.execute(targetType, targetId, page)) {
                is LoadFeedInteractor.Response.Success -> {
                    // Writes the class field, since the parameter of the same name shadows it.
                    this@FeedPresenterHelper.page = page
                    // Page 0 discards the current items, while a later page is appended to the
                    // feed as it stands when the response arrives.
                    val previous: List<FeedItemUiModel> = if (page == 0) emptyList() else mutableUiModel.value.feed
                    mutableUiModel.update {
                        it.copy(
                            feed = previous + response.posts.map(postFeedItemUiModelMapper::map),
                            isLoadingMore = response.hasMore,
                            isRefreshing = false,
                            hasError = false,
                        )
                    }
                }
                is LoadFeedInteractor.Response.Failure ->
                    mutableUiModel.update { it.copy(isLoadingMore = false, isRefreshing = false, hasError = true) }
            }
        }
    }

    /**
     * Only a PostFeedItemUiModel with that id changes, taking the count as text, so 12 becomes
     * "12". Other items and unknown ids leave the feed as it is.
     */
    override fun onFeedItemCommentCountUpdate(feedItemId: String, commentCount: Int) = mutableUiModel.update { model ->
        model.copy(feed = model.feed.map { if (it.id == feedItemId && it is PostFeedItemUiModel) it.copy(responseCount = commentCount.toString()) else it })
    }

    /**
     * The highlight is set before the reload so the new post is marked when it appears, and
     * nothing here clears it.
     */
    override fun onPostPublished(postId: String) {
        mutableUiModel.update { it.copy(highlightedItemId = postId) }
        load(page = 0)
    }

    /**
     * Records whether the post showed the pin icon at the moment its sheet opened.
     */
    override fun onPostActionsClick(post: Post) = mutableUiModel.update { it.copy(postActions = PostActionsUiModel(post, isShownPinned(post))) }

    override fun onPostReport(post: Post) = onPostAction("feed_post_reported") { feedApi.report(post.id.raw) }

    override fun onPostBlock(post: Post) = onPostAction("feed_author_blocked") { feedApi.blockAuthor(post.id.raw) }

    /**
     * The direction comes from the feed: a post shown with the pin icon is unpinned, and any other
     * post is pinned.
     */
    override fun onPostPinStateToggle(post: Post, isPinned: Boolean) {
        val pin = !isShownPinned(post)
        onPostAction(if (pin) "feed_post_pinned" else "feed_post_unpinned") { feedApi.setPinned(post.id.raw, pin) }
    }

    /**
     * This is false when the post is not in the loaded feed.
     */
    private fun isShownPinned(post: Post) =
        mutableUiModel.value.feed.any { it is PostFeedItemUiModel && it.postId == post.id.raw && it.showPinnedIcon }

    /**
     * The sheet closes before the request runs. On success the feed reloads from page 0 and the
     * banner shows the string of bannerKey, while on failure it shows the "error" string. The
     * banner stays until onBannerDismiss or until the next action replaces it.
     */
    private fun onPostAction(bannerKey: String, action: suspend () -> Either<Unit, Throwable>) {
        onClosePostActions()
        scope.launch {
            val message = when (action()) {
                is Either.First -> Strings[bannerKey].also { load(page = 0) }
                is Either.Second -> Strings["error"]
            }
            mutableUiModel.update { it.copy(banner = FeedBannerUiModel(message)) }
        }
    }

    override fun onClosePostActions() = mutableUiModel.update { it.copy(postActions = null) }

    /**
     * Clearing the banner does not touch the feed or any load in progress.
     */
    override fun onBannerDismiss() = mutableUiModel.update { it.copy(banner = null) }
}
