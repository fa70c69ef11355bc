/*
 * Body for posting a job, holding the package id, a reposting number and the job model, all
 * mutable.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class JobPostBody(
    var packageId: String,
    var repostingNumber: Int,
    var jobModel: JobModel,
)
