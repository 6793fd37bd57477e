package com.m360.android.feed.ui.view.adapter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.feed.ui.view.FeedViewListener
import com.m360.mobile.feed.ui.model.FeedItemUiModel

class FeedRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: FeedViewListener? = null
    private var feed: List<FeedItemUiModel> = emptyList()
    private var isNoMore = false

    fun setListener(listener: FeedViewListener) {
        this.listener = listener
    }

    fun setFeed(feed: List<FeedItemUiModel>) {
        this.feed = feed
        notifyDataSetChanged()
    }

    fun setNoMore(isNoMore: Boolean) {
        this.isNoMore = isNoMore
    }

    fun getItemPosition(itemId: String): Int? = feed.indexOfFirst { it.id == itemId }.takeIf { it >= 0 }

    override fun getItemCount() = feed.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(TextView(parent.context)) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = feed[position].id
    }
}
