/*
 * Declares a class with no constructor parameters, members or behaviour.
 */
package com.m360.mobile.account.ui.presenter

class ImpersonationPresenter
