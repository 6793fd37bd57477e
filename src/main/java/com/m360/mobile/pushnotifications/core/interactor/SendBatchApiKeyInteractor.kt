/*
 * A class with no body; pushNotificationsCommonModule builds it per request.
 */
package com.m360.mobile.pushnotifications.core.interactor

class SendBatchApiKeyInteractor
