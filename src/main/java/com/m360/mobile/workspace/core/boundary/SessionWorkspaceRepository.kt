/*
 * Declares SessionWorkspaceRepository, an interface with no members.
 */
package com.m360.mobile.workspace.core.boundary

interface SessionWorkspaceRepository
