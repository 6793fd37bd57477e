/*
 * Declares OnlineRusticiRepository as an interface with no members.
 */
package com.m360.mobile.rustici.data

interface OnlineRusticiRepository
