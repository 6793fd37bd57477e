/*
 * Serializable request body that carries an optional registration message.
 */
package com.m360.android.program.program.data.api.entity

import kotlinx.serialization.Serializable

@Serializable
internal data class RegistrationRequestArgs(val message: String?)
