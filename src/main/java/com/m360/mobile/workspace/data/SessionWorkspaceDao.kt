/*
 * Declares the session workspace data-access type; it has no members and serves as a binding key.
 */
package com.m360.mobile.workspace.data

interface SessionWorkspaceDao
