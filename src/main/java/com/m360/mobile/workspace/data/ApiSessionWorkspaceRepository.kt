package com.m360.mobile.workspace.data

import com.m360.mobile.workspace.core.boundary.SessionWorkspaceRepository

/**
 * The user's session workspaces.
 */
class ApiSessionWorkspaceRepository : SessionWorkspaceRepository
