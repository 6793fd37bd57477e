/*
 * Shows a user's name in one large text view. The name is loaded from the UserRepository using the
 * id passed in the launch intent. Intents for this screen are built with createIntent, which
 * writes the same extra key that onCreate reads.
 */
package com.m360.android.ui.userprofile.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.m360.mobile.user.core.boundary.UserRepository
import com.m360.mobile.util.Id
import com.m360.mobile.util.getOrNull
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject

/**
 * A user's profile: the user's name.
 */
class UserProfileActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_USER_ID = "userId"

        fun createIntent(context: Context, userId: String): Intent =
            Intent(context, UserProfileActivity::class.java).putExtra(EXTRA_USER_ID, userId)
    }

    private val userRepository: UserRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val name = TextView(this).apply { textSize = 22f }
        setContentView(name)
        // A missing extra becomes an empty id rather than null.
        val userId = intent.getStringExtra(EXTRA_USER_ID).orEmpty()
        // The load runs in lifecycleScope, so it is cancelled if the activity is destroyed first.
        // When getOrNull yields null, the text is set to null and the view stays empty.
        lifecycleScope.launch { name.text = userRepository.getUser(Id(userId)).getOrNull()?.name }
    }
}
