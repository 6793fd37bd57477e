/*
 * Builds user rows in code as a single TextView padded on all sides by one dimension. bind stores
 * the user and shows its name, and a tap reports the stored user to the listener.
 */
package com.m360.android.design.user

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.R
import com.m360.mobile.design.UserUiModel

/**
 * A list row showing a user's name; a tap goes to the listener.
 */
class UserViewHolder private constructor(private val nameView: TextView) : RecyclerView.ViewHolder(nameView) {

    interface Listener {
        fun onUserClick(userUiModel: UserUiModel)
    }

    companion object Factory {
        fun create(parent: ViewGroup): UserViewHolder {
            val textView = TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
                val padding = resources.getDimensionPixelSize(R.dimen.design_list_item_vertical_padding)
                setPaddingRelative(padding, padding, padding, padding)
                setTextColor(ContextCompat.getColor(context, R.color.design_user_name))
                textSize = 16f
            }
            return UserViewHolder(textView)
        }
    }

    private var listener: Listener? = null
    private var user: UserUiModel? = null

    init {
        // The click listener is set once per holder; user and listener are read at tap time, so a
        // recycled holder reports its latest bound user, and a tap before bind or without a
        // listener does nothing.
        nameView.setOnClickListener { user?.let { listener?.onUserClick(it) } }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun bind(user: UserUiModel) {
        this.user = user
        nameView.text = user.name
    }
}
