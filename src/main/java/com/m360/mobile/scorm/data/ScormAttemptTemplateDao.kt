/*
 * Declares ScormAttemptTemplateDao as an interface with no members.
 */
package com.m360.mobile.scorm.data

interface ScormAttemptTemplateDao
