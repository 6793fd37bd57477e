package com.m360.android.player.courseelements.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.m360.mobile.course.core.entity.CourseElement

/**
 * The plainest page of the player: its text.
 */
open class CourseElementPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply { text = requireArguments().getString(TEXT) }

    companion object {
        const val TEXT = "text"

        fun text(element: CourseElement) = "${element.title}\n\n${element.content}"

        @Suppress("UnusedParameter")
        fun newInstance(element: CourseElement, courseId: String, pathSessionId: String?, withComments: Boolean) =
            CourseElementPageFragment().apply { arguments = bundleOf(TEXT to text(element)) }
    }
}
