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
 * The program's header: back, image, name, author, members, about, registration and download
 * actions.
 */
class ProgramHeaderView(context: Context) : LinearLayout(context) {

    interface Listener {
        fun onBackClick()
        fun onBackClicked()
        fun onMediaClick()
        fun onProgramMembersClicked()
        fun onContinueClicked()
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
    private val about = TextView(context).apply { setOnClickListener { listener?.onMediaClick() } }
    private val registration = TextView(context)
    private val action = Button(context).apply { setOnClickListener { listener?.onContinueClicked() } }
    private val download = Button(context)

    init {
        orientation = VERTICAL
        listOf(back, image, title, subtitle, members, about, registration, action, download).forEach { addView(it) }
    }

    fun setUiModel(header: ProgramUiModel.Header) {
        header.image.showInto(image, object : Image.Listener {})
        title.text = header.title
        subtitle.text = header.subtitle
        members.text = header.userCount.ifEmpty { context.getString(R.string.program_members) }
        about.isVisible = header.aboutSession != null
        about.text = header.aboutSession?.description ?: context.getString(R.string.program_about)
        val actions = header.actions
        registration.text = actions?.registrationRequestText?.takeUnless { actions.requestingForRegistration }
        registration.isVisible = registration.text.isNotEmpty()
        action.isVisible = actions != null
        action.text = actions?.text
            ?: actions?.registrationRequestText?.takeIf { actions.requestingForRegistration }
            ?: context.getString(R.string.program_start)
        download.isVisible = header.downloadState != null
        download.text = when (header.downloadState) {
            DownloadState.DOWNLOADING -> context.getString(R.string.program_downloading)
            DownloadState.DOWNLOADED -> context.getString(R.string.program_downloaded)
            else -> context.getString(R.string.program_download)
        }
        download.setOnClickListener {
            when (header.downloadState) {
                DownloadState.DOWNLOADING -> listener?.onCancelDownload()
                DownloadState.DOWNLOADED -> listener?.onDeleteDownload()
                else -> listener?.onDownload()
            }
        }
    }
}
