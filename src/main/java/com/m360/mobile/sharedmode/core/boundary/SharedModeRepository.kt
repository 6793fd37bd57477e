/*
 * Memberless interface; sharedModeCommonModule supplies a fresh empty implementation per lookup.
 */
package com.m360.mobile.sharedmode.core.boundary

interface SharedModeRepository
