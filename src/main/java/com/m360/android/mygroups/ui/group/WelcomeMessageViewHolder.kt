/*
 * Holds the welcome message row. It looks up the close, do-not-display and rich text views once,
 * wires both buttons to the optional listener, and shows the text on each bind. The create factory
 * inflates the row layout without attaching it to the parent, so RecyclerView can add it itself.
 */
package com.m360.android.mygroups.ui.group

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.mygroups.R
import com.m360.android.richtext.RichTextView
import com.m360.mobile.richtext.RichText

class WelcomeMessageViewHolder(itemView: View, private val listener: Listener?) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * Each callback is given the holder that raised it.
     */
    interface Listener {
        fun onWelcomeMessageCloseClicked(viewHolder: WelcomeMessageViewHolder)
        fun onDoNotDisplayWelcomeMessageAgainClicked(viewHolder: WelcomeMessageViewHolder)
    }

    private val closeView: View = itemView.findViewById(R.id.close)
    private val richTextView: RichTextView = itemView.findViewById(R.id.richTextView)
    private val doNotDisplayView: View = itemView.findViewById(R.id.do_not_display)

    init {
        // Both calls use a safe call, so clicks do nothing when no listener was given.
        closeView.setOnClickListener { listener?.onWelcomeMessageCloseClicked(this) }
        doNotDisplayView.setOnClickListener { listener?.onDoNotDisplayWelcomeMessageAgainClicked(this) }
    }

    fun bind(welcomeMessage: RichText) {
        richTextView.setRichText(welcomeMessage)
    }

    companion object {
        fun create(parent: ViewGroup, listener: Listener?) = WelcomeMessageViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.view_group_welcome_message, parent, false), listener
        )
    }
}
