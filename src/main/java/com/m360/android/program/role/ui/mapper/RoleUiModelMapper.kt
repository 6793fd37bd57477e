/*
 * Turns a Role into its localized label: each role maps to one string resource, resolved through
 * the injected Context.
 */
package com.m360.android.program.role.ui.mapper

import android.content.Context
import com.m360.android.program.R
import com.m360.android.program.role.core.entity.Role

class RoleUiModelMapper(private val context: Context) {

    fun getRoleString(role: Role): String {
        // There is no else branch, so every Role value needs an entry here.
        val localizedRole = when (role) {
            Role.OWNER -> R.string.owner
            Role.ADMIN -> R.string.admin
            Role.COACH -> R.string.coach
            Role.AUTHOR -> R.string.author
            Role.TUTOR -> R.string.tutor
            Role.LEARNER -> R.string.learner
        }
        return context.getString(localizedRole)
    }
}
