/*
 * The three kinds of training that a TrainingId or card can name.
 */
package com.m360.mobile.design

enum class TrainingType {
    COURSE,
    PROGRAM,
    PATH,
}
