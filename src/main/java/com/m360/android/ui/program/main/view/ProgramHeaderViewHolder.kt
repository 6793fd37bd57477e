/*
 * Wraps a full-width ProgramHeaderView in a list row; bind passes each new header to the view,
 * which refills itself. The delegate's header listener is read only once, in create, so a later
 * change to the delegate does not reach holders that already exist.
 */
package com.m360.android.ui.program.main.view

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.richtext.MediaViewerLauncher
import com.m360.android.ui.program.main.model.ProgramUiModel

/**
 * The list row holding the program's header.
 */
class ProgramHeaderViewHolder private constructor(private val view: ProgramHeaderView) : RecyclerView.ViewHolder(view) {

    interface Delegate {
        val mediaViewerLauncher: MediaViewerLauncher
        val programHeaderViewListener: ProgramHeaderView.Listener
    }

    companion object {
        fun create(parent: ViewGroup, delegate: Delegate) = ProgramHeaderViewHolder(
            ProgramHeaderView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                listener = delegate.programHeaderViewListener
            },
        )
    }

    fun bind(header: ProgramUiModel.Header) = view.setUiModel(header)
}
