/*
 * Builds a course page in code, with no layout file: a title, a start button that opens the course
 * player, and one button per other language. Everything it shows comes from the arguments Bundle,
 * which newInstance fills. The player's result goes to the hosting activity under REQUEST_PLAYER,
 * and language choices reach the activity only when it implements LanguageDelegate.
 */
package com.m360.android.ui.course.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.m360.android.R
import com.m360.android.player.courseplayer.ui.view.CoursePlayerActivity

/**
 * A course module's page: the course's name in the chosen language, its start (the player, whose
 * result the modules screen reads), and the other languages to choose from.
 */
class CourseFragment : Fragment() {

    /** The screen that reloads the course when another language is chosen. */
    interface LanguageDelegate {
        fun onLanguageSelected(language: String)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        LinearLayout(inflater.context).apply {
            orientation = LinearLayout.VERTICAL
            // requireArguments throws IllegalStateException if the fragment was created without
            // arguments; newInstance always sets them.
            val arguments = requireArguments()
            addView(TextView(context).apply { textSize = 20f; text = arguments.getString(ARG_TITLE) })
            addView(Button(context).apply {
                setText(R.string.program_start)
                setOnClickListener {
                    // The !! throws if no course id is stored; newInstance always writes one.
                    val player = CoursePlayerActivity.newIntent(context, arguments.getString(ARG_COURSE_ID)!!, restart = false)
                    // The player is started from the activity rather than the fragment, so its
                    // result arrives in the activity's onActivityResult with request code
                    // REQUEST_PLAYER.
                    requireActivity().startActivityForResult(player, REQUEST_PLAYER)
                }
            })
            val language = arguments.getString(ARG_LANGUAGE)
            // Example: language "fr" with languages [en, fr, de] gives buttons for en and de. A
            // missing list gives no buttons.
            arguments.getStringArrayList(ARG_LANGUAGES).orEmpty().filter { it != language }.forEach { other ->
                addView(Button(context).apply {
                    text = other
                    // If the host activity does not implement LanguageDelegate, the safe cast
                    // gives null and the tap does nothing.
                    setOnClickListener { (activity as? LanguageDelegate)?.onLanguageSelected(other) }
                })
            }
        }

    companion object {
        const val REQUEST_PLAYER = 7827
        private const val ARG_COURSE_ID = "courseId"
        private const val ARG_TITLE = "title"
        private const val ARG_LANGUAGE = "language"
        private const val ARG_LANGUAGES = "languages"

        fun newInstance(courseId: String, title: String, language: String, languages: List<String>) = CourseFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_COURSE_ID, courseId)
                putString(ARG_TITLE, title)
                putString(ARG_LANGUAGE, language)
                // Copied into an ArrayList because putStringArrayList takes that type.
                putStringArrayList(ARG_LANGUAGES, ArrayList(languages))
            }
        }
    }
}
