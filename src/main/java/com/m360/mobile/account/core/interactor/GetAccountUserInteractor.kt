/*
 * Declares an interactor class with no constructor parameters or members.
 */
package com.m360.mobile.account.core.interactor

class GetAccountUserInteractor
