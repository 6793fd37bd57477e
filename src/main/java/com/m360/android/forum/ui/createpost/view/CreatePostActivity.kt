/*
 * Lets the user write a post for the program whose id comes in the intent, sends it through
 * FeedApi, and on success finishes with the new post id as its result. createIntentForProgram
 * builds the starting intent and getResultPostId reads the result, so callers never handle the
 * extra keys. On failure a toast is shown and the screen stays open for another try.
 */
package com.m360.android.forum.ui.createpost.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.m360.android.R
import com.m360.mobile.feed.data.api.FeedApi
import com.m360.mobile.forum.core.entity.PostCollectionType
import com.m360.mobile.util.Either
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/** Writes a post in a program's feed; the new post's id is the result. */
class CreatePostActivity : AppCompatActivity() {

    private val feedApi: FeedApi by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = EditText(this).apply {
            // Because the EditText has an id, its text is saved and restored when the activity is
            // recreated.
            id = R.id.create_post_content
            setHint(R.string.create_post_hint)
        }
        val publish = Button(this).apply { setText(R.string.create_post_publish) }
        setContentView(
            LinearLayout(this).apply {
                orientation = LinearLayout.VERTICAL
                addView(content)
                addView(publish)
            },
        )
        publish.setOnClickListener {
            val text = content.text.toString()
            // Blank text such as "   " sends nothing and gives no feedback.
            if (text.isBlank()) return@setOnClickListener
            // Launched in lifecycleScope, so the request is cancelled if the activity is destroyed
            // first.
            lifecycleScope.launch {
                // A missing extra becomes an empty program id.
                val programId = intent.getStringExtra(EXTRA_PROGRAM_ID).orEmpty()
                when (val result = feedApi.createPost(PostCollectionType.ProgramSession.raw, programId, text)) {
                    is Either.First -> {
                        setResult(RESULT_OK, Intent().putExtra(EXTRA_POST_ID, result.value))
                        finish()
                    }
                    is Either.Second -> Toast.makeText(this@CreatePostActivity, R.string.error, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    companion object {

        private const val EXTRA_PROGRAM_ID = "programId"
        private const val EXTRA_POST_ID = "postId"

        fun createIntentForProgram(context: Context, programId: String): Intent =
            Intent(context, CreatePostActivity::class.java).putExtra(EXTRA_PROGRAM_ID, programId)

        /**
         * Returns an empty string when the result carries no id.
         */
        fun getResultPostId(data: Intent): String = data.getStringExtra(EXTRA_POST_ID).orEmpty()
    }
}
