package com.m360.mobile.workspace.data

/**
 * The session workspace store; the program screens read nothing from it.
 */
class PlainSessionWorkspaceDao : SessionWorkspaceDao
