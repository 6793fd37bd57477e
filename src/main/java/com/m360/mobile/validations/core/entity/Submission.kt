package com.m360.mobile.validations.core.entity

/**
 * A learner's answer to an open question, graded by a validator.
 */
class Submission {
    enum class Status {
        Failure,
        ToRetry,
        Success,
    }
}
