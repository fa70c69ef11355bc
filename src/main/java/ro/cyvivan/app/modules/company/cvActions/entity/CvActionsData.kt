/*
 * Carries one action on a candidate's CV together with the job it concerns, as a Parcelable that
 * can also be read from JSON with unknown fields ignored. The secondary constructors fill it from
 * a ResumeData or a ResumeDataForList, turning null fields into empty strings, false or zero. The
 * Parcelize plugin writes every primary constructor property, so values set in those constructors
 * travel with the parcel.
 */
package ro.cyvivan.app.modules.company.cvActions.entity

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import kotlinx.parcelize.Parcelize
import ro.cyvivan.app.components.extensions.toIntNonNull
import ro.cyvivan.app.components.helpers.parcelableCreator
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.app.entity.company.ResumeData
import ro.cyvivan.app.entity.openapi.ResumeDataForList

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
data class CvActionsData(
    var userSlug: String = "",
    var action: String = "",
    var dataHasChanged: Boolean = false,
    var userPhone: String = "",
    var userName: String = "",
    var imgUrl: String = "",
    var locked: Boolean = false,
    var price: Int = 0,
    var fullPrice: Int = 0,

    var operationJob: OperationJob = OperationJob()
) : Parcelable {

    constructor(
        action: String, operationJob: OperationJob, resumeData: ResumeData
    ) : this() {
        this.action = action
        this.operationJob = operationJob

        this.userSlug = resumeData.slug ?: ""
        this.userName = resumeData.privateInformation?.name ?: ""
        this.userPhone = resumeData.privateInformation?.phone ?: ""
        this.imgUrl = resumeData.imgUrl ?: ""
        this.locked = resumeData.locked ?: false
        this.price = resumeData.price.toIntNonNull()
        this.fullPrice = resumeData.fullPrice ?: 0
    }

    /**
     * Builds an OperationJob from the job id, slug and title, then delegates to the ResumeData
     * constructor.
     */
    constructor(
        action: String, jobId: Int, jobSlug: String, jobTitle: String, resumeData: ResumeData
    ) : this(
        action,
        OperationJob().apply {
            this.jobId = jobId
            this.jobSlug = jobSlug
            this.title = jobTitle
        },
        resumeData
    )

    /**
     * Mirrors the ResumeData path, but takes the price with a plain zero default and sets
     * fullPrice to 0 whatever the list data holds.
     */
    constructor(
        action: String, jobId: Int, jobSlug: String, jobTitle: String, resumeDataForList: ResumeDataForList
    ) : this() {
        this.action = action
        this.operationJob = OperationJob().apply {
            this.jobId = jobId
            this.jobSlug = jobSlug
            this.title = jobTitle
        }
        this.userSlug = resumeDataForList.slug ?: ""
        this.userName = resumeDataForList.privateInformation?.name ?: ""
        this.userPhone = resumeDataForList.privateInformation?.phone ?: ""
        this.imgUrl = resumeDataForList.imgUrl ?: ""
        this.locked = resumeDataForList.locked ?: false
        this.price = resumeDataForList.price ?: 0
        this.fullPrice = 0
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        /**
         * Built once, on first access, and then shared by every caller.
         */
        val creator: Parcelable.Creator<CvActionsData> by lazy { parcelableCreator<CvActionsData>() }
    }
}
