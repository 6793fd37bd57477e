package com.m360.mobile.config.data

/**
 * Where a parameter's value comes from; "XOrRemote" takes X's value when it has one, else the
 * remote one.
 */
enum class ConfigParameterStrategy { Debug, DebugOrRemote, Hardcoded, HardcodedOrRemote }
