/*
 * Turns members grouped by role into the member list state. It keeps only roles that have members,
 * orders them as Role declares them, titles each with RoleUiModelMapper and lists its users as
 * UserUiModels. When no role has members the result is Empty; content is marked as not loading.
 */
package com.m360.android.ui.program.members.presenter

import android.content.Context
import com.m360.android.program.role.core.entity.Role
import com.m360.android.program.role.ui.mapper.RoleUiModelMapper
import com.m360.android.ui.program.members.model.MemberListUiModel
import com.m360.mobile.design.UserUiModel
import com.m360.mobile.user.core.entity.User

/**
 * A user without a name shows their raw id as the name.
 */
class MemberListUiModelMapper(
    private val roleUiModelMapper: RoleUiModelMapper,
    private val context: Context,
) {
    /** The members under their role's title, roles in order, empty roles left out. */
    fun map(users: Map<Role, List<User>>): MemberListUiModel =
        users.filterValues { it.isNotEmpty() }
            .takeIf { it.isNotEmpty() }
            ?.entries
            ?.sortedBy { it.key.ordinal }
            ?.associate { (role, members) ->
                roleUiModelMapper.getRoleString(role) to members.map { UserUiModel(it.id.raw, it.name ?: it.id.raw) }
            }
            ?.let { MemberListUiModel.Content(it, loading = false) }
            ?: MemberListUiModel.Empty
}
