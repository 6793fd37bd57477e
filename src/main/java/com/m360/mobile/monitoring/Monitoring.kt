package com.m360.mobile.monitoring

/**
 * One monitoring event.
 */
class Monitoring
