/*
 * Shows a list of feed items as post cards inflated from one layout, and rebinds the whole list on
 * each setFeed. Every item must be a PostFeedItemUiModel, because binding casts each one. Taps on
 * a card go to the FeedViewListener given to setListener and read at tap time, while whether the
 * actions button shows is decided at bind time.
 */
package com.m360.android.feed.ui.view.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.R
import com.m360.android.feed.ui.view.FeedViewListener
import com.m360.mobile.feed.ui.model.FeedItemUiModel
import com.m360.mobile.feed.ui.model.PostFeedItemUiModel
import com.m360.mobile.util.ui.Image

/**
 * The cards of a feed. Posts use view type [POST], never 0, which wrapping adapters keep for
 * their own rows.
 */
class FeedRecyclerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var listener: FeedViewListener? = null
    private var feed: List<FeedItemUiModel> = emptyList()
    private var isNoMore = false

    fun setListener(listener: FeedViewListener) {
        this.listener = listener
    }

    /**
     * notifyDataSetChanged rebinds every row, including rows whose item is unchanged.
     */
    fun setFeed(feed: List<FeedItemUiModel>) {
        this.feed = feed
        notifyDataSetChanged()
    }

    fun setNoMore(isNoMore: Boolean) {
        this.isNoMore = isNoMore
    }

    /**
     * Returns the first index whose id matches, or null: with ids a, b, c, "b" gives 1 and "x"
     * gives null.
     */
    fun getItemPosition(itemId: String): Int? = feed.indexOfFirst { it.id == itemId }.takeIf { it >= 0 }

    override fun getItemCount() = feed.size

    override fun getItemViewType(position: Int) = POST

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PostViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_feed_post, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PostViewHolder).bind(feed[position] as PostFeedItemUiModel)
    }

    /**
     * Inner, so the holder's clicks read the adapter's current listener.
     */
    private inner class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val authorImage: ImageView = view.findViewById(R.id.post_author_image)
        private val authorName: TextView = view.findViewById(R.id.post_author_name)
        private val authorSubtitle: TextView = view.findViewById(R.id.post_author_subtitle)
        private val pinned: View = view.findViewById(R.id.post_pinned)
        private val content: TextView = view.findViewById(R.id.post_content)
        private val attachment: ImageView = view.findViewById(R.id.post_attachment)
        private val previews: LinearLayout = view.findViewById(R.id.post_previews)
        private val likes: TextView = view.findViewById(R.id.post_likes)
        private val responses: TextView = view.findViewById(R.id.post_responses)
        private val lastReply: TextView = view.findViewById(R.id.post_last_reply)
        private val commentCta: TextView = view.findViewById(R.id.post_comment_cta)
        private val actions: View = view.findViewById(R.id.post_actions)

        /**
         * Every view is set in both cases on each bind, because a recycled holder still shows the
         * last post it was bound to.
         */
        fun bind(post: PostFeedItemUiModel) {
            val context = itemView.context
            post.authorModel.image.showInto(authorImage, NoListener)
            authorName.text = post.authorModel.name
            authorSubtitle.text = post.authorModel.subtitle
            pinned.visibility = if (post.showPinnedIcon) View.VISIBLE else View.GONE
            content.text = post.content
            attachment.visibility = if (post.contentAttachmentModel != null) View.VISIBLE else View.GONE
            // The image is loaded only when an attachment exists; otherwise the view is hidden, so
            // a recycled card's old image is not seen.
            post.contentAttachmentModel?.showInto(attachment, NoListener)
            attachment.setOnClickListener { listener?.onAttachmentClick(post) }
            // Cleared first so a recycled card does not keep the previous post's previews.
            previews.removeAllViews()
            post.targetedCourseElement?.let { element ->
                previews.addView(
                    TextView(context).apply {
                        // Null parts are dropped before joining, so a name of "Intro" with no
                        // author gives "Intro".
                        text = listOfNotNull(element.name, element.authorName).joinToString(" · ")
                        setOnClickListener { listener?.onCourseElementClick(post) }
                    },
                )
            }
            post.previews.forEach { preview ->
                previews.addView(TextView(context).apply { text = preview.title })
            }
            // Joins the count text and the liked label and leaves out whichever is missing: a
            // count of "12" on a liked post gives "12 · " followed by the feed_liked string.
            likes.text = listOfNotNull(
                post.likeData.countText,
                context.getString(R.string.feed_liked).takeIf { post.likeData.isLiked },
            ).joinToString(" · ")
            responses.text = context.getString(R.string.feed_replies, post.responseCount)
            lastReply.visibility = if (post.lastReply != null) View.VISIBLE else View.GONE
            // memberName falls back to empty, so a reply with no member name reads ": content
            // (age)".
            lastReply.text = post.lastReply?.let { "${it.memberName.orEmpty()}: ${it.content} (${it.commentAge})" }
            commentCta.text = post.commentCtaText
            commentCta.setOnClickListener { listener?.onCommentsClick(post) }
            // A screen that gives no listener has no actions to offer.
            actions.visibility = if (listener != null) View.VISIBLE else View.GONE
            actions.setOnClickListener { listener?.onPostActionsClick(post) }
        }
    }

    /**
     * Passed to showInto where a listener is required; it overrides nothing.
     */
    private object NoListener : Image.Listener

    companion object {
        const val POST = 1
    }
}
