package com.m360.android.forum.ui.createpost.view

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class CreatePostActivity : AppCompatActivity() {

    companion object {

        private const val EXTRA_PROGRAM_ID = "programId"
        private const val EXTRA_POST_ID = "postId"

        fun createIntentForProgram(context: Context, programId: String): Intent =
            Intent(context, CreatePostActivity::class.java).putExtra(EXTRA_PROGRAM_ID, programId)

        fun getResultPostId(data: Intent): String = data.getStringExtra(EXTRA_POST_ID).orEmpty()
    }
}
