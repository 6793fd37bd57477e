package com.m360.mobile.validations.data

import com.m360.mobile.validations.core.entity.Grade
import com.m360.mobile.validations.core.entity.ValidationFilter
import com.m360.mobile.validations.data.api.ValidationsApi
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The corrections on the backend, and the filter the list is loaded with (the filter sheet sets
 * it, the list reloads when it changes).
 */
class ValidationsRepository(private val api: ValidationsApi) {
    val filter = MutableStateFlow(ValidationFilter())

    suspend fun getCorrections(done: Boolean) = api.getCorrections(done, filter.value)

    suspend fun getFilters() = api.getFilters()

    suspend fun getCorrection(id: String) = api.getCorrection(id)

    suspend fun grade(correctionId: String, submissionId: String, grade: Grade) =
        api.grade(correctionId, submissionId, grade)
}
