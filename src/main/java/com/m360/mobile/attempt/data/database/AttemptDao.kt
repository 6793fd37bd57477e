/*
 * Declares an interface with no members.
 */
package com.m360.mobile.attempt.data.database

interface AttemptDao
