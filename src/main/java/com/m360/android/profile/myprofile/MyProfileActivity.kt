/*
 * Activity reached through newIntent, which builds an explicit intent targeting this class from
 * any given context.
 */
package com.m360.android.profile.myprofile

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class MyProfileActivity : AppCompatActivity() {

    companion object {

        fun newIntent(context: Context): Intent = Intent(context, MyProfileActivity::class.java)
    }
}
