/*
 * Shows group members as a flat list of section titles, each followed by its users, built from a
 * map of titles to users. Assigning users flattens the map into a mixed list in which String
 * entries are titles and all other entries are users. Any change to that list triggers a full
 * refresh. View type, holder creation and binding all branch on the same String test, and user
 * clicks are forwarded to the tap callback.
 */
package com.m360.android.mygroups.ui.groupmembers

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.design.list.SectionTitleViewHolder
import com.m360.android.design.user.UserViewHolder
import com.m360.android.mygroups.R
import com.m360.mobile.design.UserUiModel
import kotlin.properties.Delegates

class GroupMembersAdapter(
    private val onUserTap: (UserUiModel) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), UserViewHolder.Listener {

    companion object {
        const val ITEM_VIEW_TYPE_SECTION_TITLE = 0
        const val ITEM_VIEW_TYPE_USER = 1
    }

    /**
     * Sections keep the map's iteration order, and an empty map gives an empty list. Example: a
     * map of "A" to [u1, u2] becomes ["A", u1, u2].
     */
    var users: Map<String, List<UserUiModel>> = emptyMap()
        set(value) {
            field = value
            // Each section title is followed by the users of that section
            items = value.flatMap { (title, members) -> listOf(title) + members }
        }

    /**
     * Every assignment calls notifyDataSetChanged, even when the new list equals the old one.
     */
    private var items: List<Any> by Delegates.observable(emptyList()) { _, _, _ ->
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int) = when (items[position] is String) {
        true -> ITEM_VIEW_TYPE_SECTION_TITLE
        else -> ITEM_VIEW_TYPE_USER
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ITEM_VIEW_TYPE_SECTION_TITLE -> SectionTitleViewHolder.create(parent).apply {
                setHorizontalPaddingRes(R.dimen.list_item_view_padding)
            }
            ITEM_VIEW_TYPE_USER -> UserViewHolder.Factory.create(parent).apply {
                setListener(this@GroupMembersAdapter)
            }
            else -> throw UnsupportedOperationException("No ViewHolder for view type $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is SectionTitleViewHolder -> holder.bind(items[position] as String)
            is UserViewHolder -> holder.bind(items[position] as UserUiModel)
        }
    }

    override fun onUserClick(userUiModel: UserUiModel) {
        onUserTap.invoke(userUiModel)
    }
}
