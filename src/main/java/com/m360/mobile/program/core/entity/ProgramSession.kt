/*
 * A program session: a typed id and a display name.
 */
package com.m360.mobile.program.core.entity

import com.m360.mobile.util.Id

data class ProgramSession(
    val id: Id<ProgramSession>,
    val name: String,
)
