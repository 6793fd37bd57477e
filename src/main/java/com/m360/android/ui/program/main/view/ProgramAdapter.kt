/*
 * Merges the program header, the agenda rows of ProgramModulesAdapter, a create-post bar, an
 * optional feed placeholder and the rows of FeedRecyclerAdapter into one list. Positions are
 * worked out on each call from what is currently set, and a row's view type tells which source
 * owns it. Agenda and feed rows are created and bound by their inner adapter, with the position
 * shifted into that adapter's own range. A full data change in either inner adapter becomes a full
 * refresh here.
 */
package com.m360.android.ui.program.main.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.feed.ui.view.adapter.FeedRecyclerAdapter
import com.m360.android.ui.program.main.model.ProgramUiModel
import com.m360.mobile.design.ErrorUiModel
import com.m360.mobile.util.ui.Image

/**
 * The program screen's one list: the header, the agenda (from [moduleAdapter]), the create-post
 * bar, the feed placeholder when there is one, then the feed (from [feedAdapter]).
 */
class ProgramAdapter(
    private val moduleAdapter: ProgramModulesAdapter,
    private val feedAdapter: FeedRecyclerAdapter,
    private val headerDelegate: ProgramHeaderViewHolder.Delegate,
    private val createPostBarListener: CreatePostBarViewHolder.Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        private const val HEADER = 100
        private const val CREATE_POST_BAR = 101
        private const val FEED_PLACEHOLDER = 102
        /**
         * Feed view types are shifted by this offset so they cannot clash with the agenda's types
         * or the three types of this adapter; feedItemsTypes covers only feed types 0 to 99.
         */
        private const val FEED_OFFSET = 1000
        private const val FEED_TYPE_COUNT = 100
    }

    private var header: ProgramUiModel.Header? = null
    private var feedPlaceholder: ErrorUiModel? = null
    private var authorImage: Image? = null

    val createPostBarItemViewType = CREATE_POST_BAR

    /** The view types of the feed's items in this list. */
    val feedItemsTypes: List<Int> = (FEED_OFFSET until FEED_OFFSET + FEED_TYPE_COUNT).toList()

    init {
        // Only onChanged is relayed, and it refreshes the whole merged list.
        val observer = object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() = notifyDataSetChanged()
        }
        moduleAdapter.registerAdapterDataObserver(observer)
        feedAdapter.registerAdapterDataObserver(observer)
    }

    fun setHeaderUiModel(header: ProgramUiModel.Header) {
        this.header = header
        notifyDataSetChanged()
    }

    fun setFeedPlaceholderViewUiModel(uiModel: ErrorUiModel?) {
        feedPlaceholder = uiModel
        notifyDataSetChanged()
    }

    fun setAuthorImage(image: Image?) {
        authorImage = image
    }

    /**
     * Turns a feed item's position in the feed adapter into its position in this list, or null
     * when the feed does not know the id.
     */
    fun getFeedItemPosition(itemId: String): Int? = feedAdapter.getItemPosition(itemId)?.let { it + feedStart }

    private val headerCount get() = if (header != null) 1 else 0
    private val agendaStart get() = headerCount
    private val createPostBarPosition get() = agendaStart + moduleAdapter.itemCount
    private val placeholderCount get() = if (feedPlaceholder != null) 1 else 0
    /**
     * Example: with a header, 3 agenda rows and a placeholder, agendaStart is 1, the bar is at 4,
     * the placeholder at 5 and feedStart 6; with 5 feed rows getItemCount is 11.
     */
    private val feedStart get() = createPostBarPosition + 1 + placeholderCount

    override fun getItemCount() = feedStart + feedAdapter.itemCount

    override fun getItemViewType(position: Int) = when {
        position < agendaStart -> HEADER
        position < createPostBarPosition -> moduleAdapter.getItemViewType(position - agendaStart)
        position == createPostBarPosition -> CREATE_POST_BAR
        position < feedStart -> FEED_PLACEHOLDER
        else -> FEED_OFFSET + feedAdapter.getItemViewType(position - feedStart)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when {
        viewType == HEADER -> ProgramHeaderViewHolder.create(parent, headerDelegate)
        viewType == CREATE_POST_BAR -> CreatePostBarViewHolder.create(parent, createPostBarListener)
        viewType == FEED_PLACEHOLDER -> object : RecyclerView.ViewHolder(
            PlaceholderView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            },
        ) {}
        // The three own types are tested first, so any other type of 1000 or more goes back to the
        // feed adapter without the offset, and everything else is an agenda type.
        viewType >= FEED_OFFSET -> feedAdapter.onCreateViewHolder(parent, viewType - FEED_OFFSET)
        else -> moduleAdapter.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            HEADER -> (holder as ProgramHeaderViewHolder).bind(header!!)
            CREATE_POST_BAR -> Unit
            FEED_PLACEHOLDER -> (holder.itemView as PlaceholderView).bind(feedPlaceholder!!)
            else -> if (position >= feedStart) {
                feedAdapter.onBindViewHolder(holder, position - feedStart)
            } else {
                moduleAdapter.onBindViewHolder(holder, position - agendaStart)
            }
        }
    }
}
