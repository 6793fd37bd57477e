/*
 * Builds the feed's create-post row as a plain padded text view as wide as the list. A tap
 * anywhere on it calls the listener's onCreatePostBarContentClick, and the holder binds nothing
 * later because its text is fixed when it is created.
 */
package com.m360.android.ui.program.main.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.R

/**
 * The bar above the feed that opens the post editor.
 */
class CreatePostBarViewHolder private constructor(view: TextView) : RecyclerView.ViewHolder(view) {

    interface Listener {
        fun onCreatePostBarContentClick()
    }

    companion object {
        fun create(parent: ViewGroup, listener: Listener) = CreatePostBarViewHolder(
            TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setText(R.string.program_create_post)
                setPadding(32, 32, 32, 32)
                setOnClickListener { listener.onCreatePostBarContentClick() }
            },
        )
    }
}
