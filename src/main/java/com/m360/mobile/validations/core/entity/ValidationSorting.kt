/*
 * Sort orders of the corrections list, sent to the backend as lowercase names.
 */
package com.m360.mobile.validations.core.entity

enum class ValidationSorting {
    Newest,
    Oldest,
    Session,
}
