/*
 * Builds the program header as one vertical column of views created once, and refills them from a
 * ProgramUiModel.Header each time setUiModel runs. Clicks go to the listener field, which each
 * click reads afresh, so it can be set or replaced at any time; with no listener a click does
 * nothing. Whether the about, registration, action, start and download views show depends on which
 * parts of the header are present.
 */
package com.m360.android.ui.program.main.view

import android.content.Context
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.m360.android.R
import com.m360.android.ui.program.main.model.ProgramUiModel
import com.m360.mobile.offline.core.entity.DownloadState
import com.m360.mobile.util.ui.Image

/**
 * The program's header: back, image, name, author, members and their portraits, about,
 * registration, start and download actions.
 */
class ProgramHeaderView(context: Context) : LinearLayout(context) {

    interface Listener {
        fun onBackClick()
        fun onBackClicked()
        fun onMediaClick()
        fun onProgramMembersClicked()
        fun onContinueClicked()
        fun onStartClicked()
        fun onDownload()
        fun onDeleteDownload()
        fun onCancelDownload()
    }

    var listener: Listener? = null

    private val back = ImageButton(context).apply {
        setImageResource(R.drawable.ic_arrow_back)
        contentDescription = context.getString(R.string.close)
        setOnClickListener { listener?.onBackClick() }
    }
    private val image = ImageView(context)
    private val title = TextView(context).apply { textSize = 22f }
    private val subtitle = TextView(context)
    private val members = TextView(context).apply { setOnClickListener { listener?.onProgramMembersClicked() } }
    private val portraits = LinearLayout(context).apply { setOnClickListener { listener?.onProgramMembersClicked() } }
    private val about = TextView(context).apply { setOnClickListener { listener?.onMediaClick() } }
    private val registration = TextView(context)
    private val action = Button(context).apply { setOnClickListener { listener?.onContinueClicked() } }
    private val start = Button(context).apply {
        text = context.getString(R.string.program_start)
        setOnClickListener { listener?.onStartClicked() }
    }
    private val download = Button(context)

    init {
        orientation = VERTICAL
        val membersRow = LinearLayout(context).apply { listOf(members, portraits).forEach { addView(it) } }
        listOf(back, image, title, subtitle, membersRow, about, registration, action, start, download).forEach { addView(it) }
    }

    fun setUiModel(header: ProgramUiModel.Header) {
        header.image.showInto(image, object : Image.Listener {})
        title.text = header.title
        subtitle.text = header.subtitle
        members.text = header.userCount.ifEmpty { context.getString(R.string.program_members) }
        // Old portraits are removed first so that rebinding the same view does not stack them;
        // each new portrait is a square as tall as one line of the members text.
        portraits.removeAllViews()
        header.userPortraits.forEach { portrait ->
            val image = ImageView(context).also { portrait.showInto(it, object : Image.Listener {}) }
            portraits.addView(image, members.lineHeight, members.lineHeight)
        }
        about.isVisible = header.aboutSession != null
        // This view only shows when aboutSession exists, so the fallback label is used only when
        // that session has no description.
        about.text = header.aboutSession?.description ?: context.getString(R.string.program_about)
        val actions = header.actions
        // The request text goes here only while no request is under way; once a request is under
        // way, it moves to the action button.
        registration.text = actions?.registrationRequestText?.takeUnless { actions.requestingForRegistration }
        registration.isVisible = registration.text.isNotEmpty()
        action.isVisible = actions != null
        // Example: with no action text, requestingForRegistration true and a request text, the
        // button shows that request text and the registration line is hidden; with neither text,
        // it shows the start label.
        action.text = actions?.text
            ?: actions?.registrationRequestText?.takeIf { actions.requestingForRegistration }
            ?: context.getString(R.string.program_start)
        // A state whose action has its own text (free my seat) may still start: Start shows beside it.
        start.isVisible = actions?.starting == true && actions.text != null
        download.isVisible = header.downloadState != null
        download.text = when (header.downloadState) {
            DownloadState.DOWNLOADING -> context.getString(R.string.program_downloading)
            DownloadState.DOWNLOADED -> context.getString(R.string.program_downloaded)
            else -> context.getString(R.string.program_download)
        }
        // The click handler is reset on every bind and captures this header's downloadState, so a
        // tap acts on the state last shown: cancel while downloading, delete when downloaded,
        // otherwise download.
        download.setOnClickListener {
            when (header.downloadState) {
                DownloadState.DOWNLOADING -> listener?.onCancelDownload()
                DownloadState.DOWNLOADED -> listener?.onDeleteDownload()
                else -> listener?.onDownload()
            }
        }
    }
}
