package com.m360.android.classroom.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.m360.mobile.design.ClassroomUiModel

/**
 * A classroom session page (the classroom area's screen; this copy shows the session id only).
 */
class ClassroomFragment : Fragment() {

    /** The program screen hosting a classroom module. */
    interface Listener {
        fun onStartClick(uiModel: ClassroomUiModel)
        fun onAddToCalendarClick(uiModel: ClassroomUiModel)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        TextView(inflater.context).apply { text = requireArguments().getString(ARG_SESSION_ID) }

    companion object {
        private const val ARG_SESSION_ID = "sessionId"

        fun newInstance(sessionId: String) = ClassroomFragment().apply {
            arguments = Bundle().apply { putString(ARG_SESSION_ID, sessionId) }
        }
    }
}
