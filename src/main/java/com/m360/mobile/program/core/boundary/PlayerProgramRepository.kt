package com.m360.mobile.program.core.boundary

/**
 * The program data the player reads.
 */
interface PlayerProgramRepository
