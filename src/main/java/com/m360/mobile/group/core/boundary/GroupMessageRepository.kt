/*
 * Declares the group message repository type, which has no members.
 */
package com.m360.mobile.group.core.boundary

interface GroupMessageRepository
