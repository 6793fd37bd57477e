package com.m360.android.validations.list

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

/**
 * Host of the validations list.
 */
class CorrectionsActivity : AppCompatActivity() {
    companion object {
        fun createIntent(context: Context): Intent = Intent(context, CorrectionsActivity::class.java)
    }
}
