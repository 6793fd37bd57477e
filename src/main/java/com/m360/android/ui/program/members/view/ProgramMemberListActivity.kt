/*
 * Shows the members of one program. The activity reads the program id from its launch intent,
 * inflates the layout and wraps the swipe-refresh, list and empty views in a MembersView, then
 * starts the presenter with that id. The presenter sends models back through setUiModel.
 * MembersView reports refreshes and user taps to the activity, which passes refreshes to the
 * presenter and opens a profile screen on tap.
 */
package com.m360.android.ui.program.members.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import com.m360.android.R
import com.m360.android.ui.program.members.MemberListContract
import com.m360.android.ui.program.members.model.MemberListUiModel
import com.m360.android.ui.userprofile.view.UserProfileActivity
import com.m360.android.util.extensions.extra
import com.m360.mobile.design.UserUiModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ProgramMemberListActivity : AppCompatActivity(), MemberListContract.View, MembersView.Listener {

    companion object Factory {
        private const val EXTRA_PROGRAM_ID = "programId"

        /**
         * The programId delegate below reads this same extra key, so launching through this method
         * keeps both sides in step.
         */
        fun createIntent(context: Context, programId: String): Intent {
            return Intent(context, ProgramMemberListActivity::class.java).putExtra(EXTRA_PROGRAM_ID, programId)
        }
    }

    /**
     * Koin receives this activity as the view and its lifecycleScope; that scope is cancelled when
     * the activity is destroyed.
     */
    private val presenter by inject<MemberListContract.Presenter> { parametersOf(this, lifecycleScope) }
    private val programId: String by extra(EXTRA_PROGRAM_ID)

    private lateinit var membersView: MembersView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_member_list)
        // Must run before presenter.start: setUiModel uses the lateinit membersView, and a model
        // arriving before it is assigned would throw UninitializedPropertyAccessException.
        initViews()
        presenter.start(programId)
    }

    private fun initViews() {
        findViewById<View>(R.id.back).setOnClickListener {
            finish()
        }
        // Lets screen readers announce the title as a heading.
        ViewCompat.setAccessibilityHeading(findViewById(R.id.title), true)
        with(MembersView(
            findViewById(R.id.swipeRefreshLayout),
            findViewById(R.id.recyclerView),
            findViewById(R.id.emptyView)
        )) {
            setListener(this@ProgramMemberListActivity)
            membersView = this
        }
    }

    override fun setUiModel(uiModel: MemberListUiModel) {
        membersView.setUiModel(uiModel)
    }

    override fun onRefresh() {
        presenter.onRefresh()
    }
    override fun onUserClick(user: UserUiModel) {
        startActivity(UserProfileActivity.createIntent(this, user.id))
    }
}
