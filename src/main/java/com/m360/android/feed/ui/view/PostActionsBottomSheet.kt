package com.m360.android.feed.ui.view

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.m360.android.R
import com.m360.mobile.feed.core.entity.Post
import com.m360.mobile.feed.ui.model.PostActionsUiModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The actions on the post of [postActions]: report it, block its author, pin or unpin it. */
class PostActionsBottomSheet(
    private val onReport: (Post) -> Unit,
    private val onBlock: (Post) -> Unit,
    private val onPinToggle: (Post) -> Unit,
    private val onDismiss: () -> Unit,
) : DialogFragment() {

    val postActions = MutableStateFlow<PostActionsUiModel?>(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val actions = postActions.value!!
        fun action(text: Int, onClick: (Post) -> Unit) = TextView(inflater.context).apply {
            setText(text)
            setPadding(48, 32, 48, 32)
            setOnClickListener { onClick(actions.post) }
        }
        return LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(action(R.string.feed_report_post, onReport))
            addView(action(R.string.feed_block_author, onBlock))
            addView(action(if (actions.isPinned) R.string.feed_unpin_post else R.string.feed_pin_post, onPinToggle))
        }
    }

    /** Shown at once: the screen shows it on each UI model until it is visible, and the next may come first. */
    override fun show(manager: FragmentManager, tag: String?) {
        if (!isAdded) showNow(manager, tag)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismiss.invoke()
    }
}
