/*
 * Binds a member list state to a swipe-refresh layout, a RecyclerView and an empty text.
 * setUiModel flattens the content into rows, each role title followed by its users, and refreshes
 * the private adapter. A pull to refresh goes to the listener.
 */
package com.m360.android.ui.program.members.view

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.m360.android.R
import com.m360.android.design.list.SectionTitleViewHolder
import com.m360.android.design.user.UserViewHolder
import com.m360.android.ui.program.members.model.MemberListUiModel
import com.m360.mobile.design.UserUiModel

/**
 * The members of a program under their role titles, with pull to refresh and an empty/error text.
 */
class MembersView(
    private val swipeRefreshLayout: SwipeRefreshLayout,
    recyclerView: RecyclerView,
    private val emptyView: TextView,
) {

    interface Listener : UserViewHolder.Listener {
        fun onRefresh()
    }

    private var listener: Listener? = null
    private var rows: List<Any> = emptyList()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount() = rows.size

        // Role titles are the only String rows and take type 0; every other row is a user row.
        override fun getItemViewType(position: Int) = if (rows[position] is String) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == 0) SectionTitleViewHolder.create(parent) else UserViewHolder.create(parent).apply { listener?.let(::setListener) }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (val row = rows[position]) {
                is String -> (holder as SectionTitleViewHolder).bind(row)
                is UserUiModel -> (holder as UserViewHolder).bind(row)
            }
        }
    }

    init {
        recyclerView.adapter = adapter
        swipeRefreshLayout.setOnRefreshListener { listener?.onRefresh() }
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    fun setUiModel(uiModel: MemberListUiModel) {
        // The spinner shows during a first load and while existing content reloads.
        swipeRefreshLayout.isRefreshing = uiModel is MemberListUiModel.Loading || (uiModel as? MemberListUiModel.Content)?.loading == true
        emptyView.isVisible = uiModel is MemberListUiModel.Empty || uiModel is MemberListUiModel.Error
        emptyView.setText(if (uiModel is MemberListUiModel.Error) R.string.member_list_error else R.string.member_list_empty)
        // Any state other than Content leaves no rows, so an earlier list is cleared.
        rows = (uiModel as? MemberListUiModel.Content)?.users.orEmpty().flatMap { (role, users) -> listOf(role) + users }
        adapter.notifyDataSetChanged()
    }
}
