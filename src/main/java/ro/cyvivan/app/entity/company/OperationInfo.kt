/*
 * Pairs a nullable current status with a list of available resume operations from JSON.
 */
package ro.cyvivan.app.entity.company

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class OperationInfo(
    var currentStatus: ApplicantStatus? = null,
    var availableOperations: ArrayList<ResumeOperation> = arrayListOf()
)
