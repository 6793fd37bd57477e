/*
 * Holds a company's group, its member ids and an optional message.
 */
package com.m360.mobile.group.core.entity

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

data class Group(
    val id: Id<Group>,
    val companyId: Id<Company>,
    val name: String,
    val allUserIds: List<Id<User>>,
    val message: String?,
)
