package com.m360.android.ui.program.members.presenter

import android.content.Context
import com.m360.android.program.role.ui.mapper.RoleUiModelMapper

class MemberListUiModelMapper(
    private val roleUiModelMapper: RoleUiModelMapper,
    private val context: Context,
)
