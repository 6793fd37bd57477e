/*
 * An empty interface; achievementsCommonModule receives its implementation as a
 * DependencyDefinition.
 */
package com.m360.mobile.achievements.ui.summary

interface AchievementsSummaryUiModelMapper
