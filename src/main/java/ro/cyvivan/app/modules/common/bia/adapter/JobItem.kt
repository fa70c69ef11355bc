/*
 * Wraps one JobData as a job list item whose equality and hash come only from that JobData, which
 * BiaItemDiffCallback's contents check relies on.
 */
package ro.cyvivan.app.modules.common.bia.adapter

import ro.cyvivan.app.entity.JobData

class JobItem(
    val jobData: JobData
) : AdapterItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JobItem) return false

        if (jobData != other.jobData) return false

        return true
    }

    override fun hashCode() = jobData.hashCode()

    override fun toString() = "JobItem(jobData=$jobData)"
}
