/*
 * Lists the roles by which members are grouped when they are loaded.
 */
package com.m360.android.program.role.core.entity

enum class Role {
    OWNER,
    ADMIN,
    COACH,
    AUTHOR,
    TUTOR,
    LEARNER,
}
