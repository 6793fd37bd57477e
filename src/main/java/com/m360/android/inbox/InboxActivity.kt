/*
 * Shows the user's inbox notifications as a Compose list driven by the uiModel flow of
 * InboxPresenter. Koin creates the presenter from a scope that presenterInViewModel supplies, and
 * the presenter's navigation flow is collected into a NavigationCollector built around the forum
 * navigator. Each composition shows either an error placeholder or a lazy list whose taps go to
 * onNotificationClick.
 */
package com.m360.android.inbox

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import com.m360.android.design.compose.placeholder.ErrorPlaceholderView
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.forum.navigation.ForumNavigator
import com.m360.mobile.inbox.ui.InboxNotificationUiModel
import com.m360.mobile.inbox.ui.InboxPresenter
import com.m360.mobile.util.ui.Image
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/** The user's notifications; a tap opens the forum thread. */
class InboxActivity : AppCompatActivity() {

    /**
     * The factory gets a scope from presenterInViewModel and passes it to Koin as the presenter's
     * parameter. start() takes no arguments because createIntent puts no extras on the intent.
     */
    private val presenter by presenterInViewModel<InboxPresenter>(
        createPresenter = { scope -> get { parametersOf(scope) } },
        startPresenter = { start() },
        bindNavigation = { navigation.collect(NavigationCollector(forumNavigator)) },
    )
    /**
     * Koin resolves this lazily on first access, with this activity as its parameter.
     */
    private val forumNavigator: ForumNavigator by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            M360Theme {
                val uiModel by presenter.uiModel.collectAsState()
                val error = uiModel.error
                // A non-null error replaces the whole list, and its retry button calls start
                // again.
                if (error != null) {
                    ErrorPlaceholderView(error, onRetry = presenter::start)
                } else {
                    val notifications = uiModel.notifications
                    val itemContent = InboxItemContent(notifications, presenter::onNotificationClick)
                    LazyColumn {
                        // Every item needs a different key, because Compose rejects duplicate keys
                        // in a lazy list. The default content type returns null for any item.
                        items(
                            count = notifications.size,
                            key = InboxItemsKey({ it.id }, notifications),
                            contentType = InboxItemsContentType(InboxItemsDefaultContentType, notifications),
                            itemContent = { itemContent(this, it) },
                        )
                    }
                }
            }
        }
    }

    companion object {
        fun createIntent(context: Context): Intent = Intent(context, InboxActivity::class.java)
    }
}

@Composable
internal fun NotificationView(notification: InboxNotificationUiModel, onNotificationClick: (InboxNotificationUiModel) -> Unit) {
    // Modifier order matters here: clickable comes before padding, so the tap area includes the 16
    // dp margin around the row.
    Row(Modifier.fillMaxWidth().clickable { onNotificationClick(notification) }.padding(16.dp)) {
        // The icon is drawn by a plain ImageView. The update block loads the current
        // notification's image into it through an empty listener, which overrides nothing.
        AndroidView(
            factory = ::ImageView,
            update = { notification.image.showInto(it, object : Image.Listener {}) },
            modifier = Modifier.size(40.dp),
        )
        Column(Modifier.padding(start = 8.dp)) {
            Text(notification.text)
            Text(notification.age)
        }
    }
}
