package com.m360.mobile.workspace.data

import com.m360.mobile.workspace.core.boundary.SessionWorkspaceRepository

/**
 * The user's session workspaces (member-less until a job calls it; the player area's file).
 */
class ApiSessionWorkspaceRepository : SessionWorkspaceRepository
