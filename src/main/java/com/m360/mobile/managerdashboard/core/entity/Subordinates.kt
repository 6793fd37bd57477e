/*
 * One manager's id and the ids of the users under them.
 */
package com.m360.mobile.managerdashboard.core.entity

import com.m360.mobile.user.core.entity.User
import com.m360.mobile.util.Id

data class Subordinates(
    val id: Id<User>,
    val subordinateIds: List<Id<User>>,
)
