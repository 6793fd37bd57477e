package com.m360.mobile.reactions.core.entity

/**
 * Reactions to a course element.
 */
class Reactions {
    enum class Type { Like }
}
