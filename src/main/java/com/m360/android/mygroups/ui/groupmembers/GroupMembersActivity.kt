/*
 * Lists a group's members in a RecyclerView created in code. The presenter, started with the group
 * id from the intent, pushes each users list into the adapter. Tapping a user opens that user's
 * profile.
 */
package com.m360.android.mygroups.ui.groupmembers

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.ui.userprofile.view.UserProfileActivity
import com.m360.android.util.presenterInViewModel
import com.m360.mobile.mygroups.ui.groupmembers.GroupMembersPresenter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/** A group's members, by section. */
class GroupMembersActivity : AppCompatActivity() {

    /**
     * Created with the activity, before the presenter that fills it.
     */
    private val adapter = GroupMembersAdapter(onUserTap = { startActivity(UserProfileActivity.createIntent(this, it.id)) })

    /**
     * The group id extra is required: a missing one throws at start, so open this screen through
     * createIntent.
     */
    private val presenter by presenterInViewModel<GroupMembersPresenter>(
        createPresenter = { scope -> get { parametersOf(scope) } },
        startPresenter = { start(intent.getStringExtra(EXTRA_GROUP_ID)!!) },
        bindUiModel = { uiModel.collect { adapter.users = it } },
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            RecyclerView(this).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@GroupMembersActivity.adapter
            },
        )
        // Reads presenter so the delegate produces it, started and bound to the adapter, when the
        // screen is created. No other code here reads it.
        presenter
    }

    companion object {
        private const val EXTRA_GROUP_ID = "groupId"

        fun createIntent(context: Context, groupId: String): Intent =
            Intent(context, GroupMembersActivity::class.java).putExtra(EXTRA_GROUP_ID, groupId)
    }
}
