/*
 * Wraps a feed adapter so that an optional welcome message can sit as an extra first row above the
 * feed items. While a message is set, every feed position is shifted by one. An observer
 * registered on the inner adapter forwards its change notifications with the same shift, so this
 * outer list stays in sync with the feed. The welcome row has its own view type and holder, and
 * every other row is created and bound by the feed adapter.
 */
package com.m360.android.mygroups.ui.group

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.feed.ui.view.adapter.FeedRecyclerAdapter
import com.m360.mobile.richtext.RichText

class GroupFeedAdapter(
    val feedAdapter: FeedRecyclerAdapter,
    private val listener: WelcomeMessageViewHolder.Listener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    init {
        // Registered once at construction, so every later change in the feed is relayed to this
        // adapter's observers.
        feedAdapter.registerAdapterDataObserver(AdapterDataObserver())
    }

    var welcomeMessage: RichText? = null
        set(value) {
            // The old value decides the notification: null to text inserts row 0, text to text
            // changes row 0, text to null removes row 0, and null to null reports nothing.
            val oldWelcomeMessage = field
            field = value
            if (value == null && oldWelcomeMessage != null) {
                notifyItemRemoved(0)
            } else if (value != null && oldWelcomeMessage != null) {
                notifyItemChanged(0)
            } else if (value != null) {
                notifyItemInserted(0)
            }
        }

    // Feed items are shifted by one while the welcome message is shown at the top
    private val positionOffset get() = if (welcomeMessage == null) 0 else 1

    override fun getItemCount() = feedAdapter.itemCount + positionOffset

    override fun getItemViewType(position: Int): Int {
        return if (position == 0 && welcomeMessage != null) {
            ViewTypes.WELCOME_MESSAGE
        } else {
            feedAdapter.getItemViewType(position - positionOffset)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ViewTypes.WELCOME_MESSAGE) {
            WelcomeMessageViewHolder.create(parent, listener)
        } else {
            feedAdapter.onCreateViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Row 0 is bound as the welcome row only while a message is present; otherwise it falls
        // through to feed item 0.
        if (position == 0) {
            welcomeMessage?.let {
                (holder as WelcomeMessageViewHolder).bind(it)
                return
            }
        }
        feedAdapter.onBindViewHolder(holder, position - positionOffset)
    }

    private inner class AdapterDataObserver : RecyclerView.AdapterDataObserver() {

        override fun onChanged() {
            notifyDataSetChanged()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            notifyItemRangeRemoved(positionStart + positionOffset, itemCount)
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            // Both ends are shifted by the offset, so with the welcome row shown a feed move from
            // 2 to 5 is reported as 3 to 6.
            notifyItemMoved(fromPosition + positionOffset, toPosition + positionOffset)
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            // With the welcome row shown, 3 feed items inserted at 0 are reported as inserted at
            // position 1.
            notifyItemRangeInserted(positionStart + positionOffset, itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            notifyItemRangeChanged(positionStart + positionOffset, itemCount)
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            notifyItemRangeChanged(positionStart + positionOffset, itemCount, payload)
        }
    }

    private object ViewTypes {
        const val WELCOME_MESSAGE = 0
    }
}
