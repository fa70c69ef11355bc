/*
 * Holds the id and name of a salary period from JSON, and toString yields only the name.
 */
package ro.cyvivan.app.entity

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
class SalaryPeriod {
    var id = 0
    var name = ""

    override fun toString(): String = name
}
