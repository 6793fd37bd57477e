/*
 * Home screen that shows, centred on the app background in large title style, the name of the tab
 * its launching intent asks for. The tab travels as a string extra that createIntent writes and
 * that onCreate reads back through ActivityHomeNavigator.fromId.
 */
package com.m360.android.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.ui.home.navigation.ActivityHomeNavigator

/**
 * The home screen, showing the tab its intent names.
 */
class HomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing or unknown id falls back to the first HomeTab entry, so there is always a tab
        // to show.
        val tab = ActivityHomeNavigator.fromId(intent.getStringExtra(EXTRA_TAB))
        setContent {
            M360Theme {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(M360Theme.colors.backgroundApp),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = tab.name,
                        color = M360Theme.colors.onBackgroundStar,
                        style = M360Theme.typography.largeTitle,
                    )
                }
            }
        }
    }

    companion object {
        private const val EXTRA_TAB = "tab"

        /**
         * tabId is expected to be a HomeTab name, as ActivityHomeNavigator.toId produces; any
         * other value shows the first tab.
         */
        fun createIntent(context: Context, tabId: String): Intent =
            Intent(context, HomeActivity::class.java).putExtra(EXTRA_TAB, tabId)
    }
}
