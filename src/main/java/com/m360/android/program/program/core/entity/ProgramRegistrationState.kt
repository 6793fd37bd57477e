package com.m360.android.program.program.core.entity

/**
 * Where the user stands towards joining a program.
 */
enum class ProgramRegistrationState {
    PROGRAM_NEED_REQUEST,
    USER_WAITING_REQUEST_VALIDATION,
    USER_ON_WAIT_LIST,
    OPEN_USER_JOINED_WITH_LIMITED_SEATS,
    PROGRAM_NOT_STARTED,
    PROGRAM_NOT_OPEN,
    PROGRAM_ENDED,
    USER_CAN_JOIN,
    USER_JOINED,
}
