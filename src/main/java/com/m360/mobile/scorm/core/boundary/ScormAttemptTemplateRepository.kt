/*
 * Declares ScormAttemptTemplateRepository as an interface with no members.
 */
package com.m360.mobile.scorm.core.boundary

interface ScormAttemptTemplateRepository
