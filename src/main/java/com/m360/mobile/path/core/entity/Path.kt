package com.m360.mobile.path.core.entity

import com.m360.mobile.util.Id

data class Path(
    val id: Id<Path>,
    val libraryImage: String?,
)
