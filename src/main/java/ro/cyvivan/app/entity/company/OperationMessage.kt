/*
 * Holds a job slug, title and message as nullable strings for Jackson; unknown incoming fields are
 * ignored, and null fields are left out when written.
 */
package ro.cyvivan.app.entity.company

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_DEFAULT)
class OperationMessage {
    constructor(jobSlug: String? = null, title: String? = null, message: String? = null) {
        this.jobSlug = jobSlug
        this.title = title
        this.message = message
    }

    var jobSlug : String?
    var title : String?
    var message : String?
}
