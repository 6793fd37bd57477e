/*
 * Shows the user's groups as a Compose list under a title and passes each tap to the presenter.
 * The presenter decides where to go and emits that on its navigation flow, which is collected into
 * the group navigator. The presenter comes from presenterInViewModel with three lambdas: one
 * builds it, one starts it, and one binds its navigation. The activity only reads the presenter's
 * uiModel state and forwards clicks.
 */
package com.m360.android.mygroups.ui.mygroups

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.m360.android.design.compose.theme.M360Theme
import com.m360.android.mygroups.R
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.group.navigation.GroupNavigator
import com.m360.mobile.mygroups.ui.mygroups.MyGroupsPresenter
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/** The groups the user belongs to; a tap opens the group. */
class MyGroupsActivity : AppCompatActivity() {

    /**
     * The presenter is built by Koin with the scope passed as a parameter, then start() is called
     * on it, and each value on its navigation flow goes to groupNavigator.navigate.
     */
    private val presenter by presenterInViewModel<MyGroupsPresenter>(
        createPresenter = { scope -> get { parametersOf(scope) } },
        startPresenter = { start() },
        bindNavigation = { navigation.collect(groupNavigator::navigate) },
    )
    /**
     * Koin receives this activity as a parameter, so the navigator starts the group screens from
     * this activity.
     */
    private val groupNavigator: GroupNavigator by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            M360Theme {
                // collectAsState recomposes the list every time the presenter publishes a new
                // group list.
                val groups by presenter.uiModel.collectAsState()
                LazyColumn {
                    item { Text(stringResource(R.string.my_groups_title), Modifier.padding(16.dp)) }
                    items(groups) { group ->
                        Text(group.name, Modifier.fillMaxWidth().clickable { presenter.onGroupClick(group) }.padding(16.dp))
                    }
                }
            }
        }
    }

    companion object Factory {

        /**
         * Callers start this screen with this intent, which carries no extras.
         */
        fun createIntent(context: Context): Intent = Intent(context, MyGroupsActivity::class.java)
    }
}
