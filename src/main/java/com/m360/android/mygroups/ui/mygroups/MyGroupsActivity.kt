package com.m360.android.mygroups.ui.mygroups

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity

class MyGroupsActivity : AppCompatActivity() {

    companion object Factory {

        fun createIntent(context: Context): Intent = Intent(context, MyGroupsActivity::class.java)
    }
}
