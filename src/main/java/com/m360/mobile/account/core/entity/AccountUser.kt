package com.m360.mobile.account.core.entity

import com.m360.mobile.company.core.entity.Company
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

/**
 * The logged-in user.
 */
data class AccountUser(
    val id: Id<User>,
    val login: String,
    val firstName: String?,
    val lastName: String?,
    val companyId: Id<Company>,
)
