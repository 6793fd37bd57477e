package com.m360.mobile.account.data

/**
 * The logged-in user kept on the device (a Realm migration target).
 */
class AccountUserDao
