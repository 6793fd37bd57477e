/*
 * An interactor class with no constructor parameters and no members.
 */
package com.m360.mobile.media.core.interactor

class GetMediaInteractor
