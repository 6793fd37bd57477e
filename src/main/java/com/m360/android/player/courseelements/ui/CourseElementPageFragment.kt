/*
 * Builds its view in code from arguments set by newInstance: a vertical layout with the element
 * text and, when an element id is stored, a tappable comments label. The arguments are the page's
 * only state, so a recreated fragment builds the same view. Tapping the label opens the forum
 * highlights for the stored course and path session, with the element's id and type. Subclasses
 * such as CorrectionFragment set only TEXT to get a page with text alone.
 */
package com.m360.android.player.courseelements.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.m360.android.player.R
import com.m360.android.player.forumhighlights.navigation.ForumHighlightsNavigator
import com.m360.mobile.course.core.entity.CourseElement
import com.m360.mobile.player.forumhighlights.navigation.ForumHighlightsNavigation
import com.m360.mobile.util.Id

/**
 * The plainest page of the player: its text, and a link to the element's comments when social
 * actions are on.
 */
open class CourseElementPageFragment : Fragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = requireArguments()
        val layout = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        layout.addView(TextView(requireContext()).apply { text = args.getString(TEXT) })
        // Without an element id the page ends after the text; newInstance stores the id only when
        // withComments is true.
        val elementId = args.getString(ELEMENT_ID) ?: return layout
        layout.addView(
            TextView(requireContext()).apply {
                text = getString(R.string.player_comments)
                setOnClickListener {
                    // COURSE_ID is stored together with ELEMENT_ID, so the !! holds whenever this
                    // label exists, while PATH_SESSION_ID may be null.
                    val params = ForumHighlightsNavigator.Params(args.getString(COURSE_ID)!!, null, args.getString(PATH_SESSION_ID))
                    // The type is stored as its enum name and read back with valueOf, which throws
                    // if the name is not a CourseElement.Type constant.
                    ForumHighlightsNavigator(requireActivity(), params).navigate(
                        ForumHighlightsNavigation.ShowComments(Id(elementId), CourseElement.Type.valueOf(args.getString(TYPE)!!)),
                    )
                }
            },
        )
        return layout
    }

    companion object {
        /**
         * TEXT is public so subclasses can store their own text under the same key.
         */
        const val TEXT = "text"
        private const val ELEMENT_ID = "elementId"
        private const val TYPE = "type"
        private const val COURSE_ID = "courseId"
        private const val PATH_SESSION_ID = "pathSessionId"

        /**
         * For example, title Intro and content Hello give Intro, a blank line, then Hello.
         */
        fun text(element: CourseElement) = "${element.title}\n\n${element.content}"

        fun newInstance(element: CourseElement, courseId: String, pathSessionId: String?, withComments: Boolean) =
            CourseElementPageFragment().apply {
                arguments = bundleOf(TEXT to text(element))
                if (withComments) {
                    // putAll adds to the bundle that already holds TEXT, so the text stays next to
                    // the comment fields.
                    requireArguments().putAll(
                        bundleOf(ELEMENT_ID to element.id.raw, TYPE to element.type.name, COURSE_ID to courseId, PATH_SESSION_ID to pathSessionId),
                    )
                }
            }
    }
}
