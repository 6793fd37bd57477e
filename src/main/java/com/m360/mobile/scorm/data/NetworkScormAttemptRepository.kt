/*
 * Declares NetworkScormAttemptRepository as a class with no body.
 */
package com.m360.mobile.scorm.data

class NetworkScormAttemptRepository
