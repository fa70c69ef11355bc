/*
 * Declares the app's HTTP contract as a Retrofit interface: Retrofit builds the implementation,
 * and each suspend method turns its annotations and arguments into one request, sends it and
 * suspends until the reply arrives. Every method returns a Response wrapper except
 * postRequestBody. With that wrapper, an HTTP error status does not throw, so callers must check
 * isSuccessful or code before using body(), which is null on failure and always null for Void.
 * Paths such as "v1/..." are resolved relative to the base URL, while a leading "/" resolves
 * against the host root. Methods carrying @Url send to whatever address they are given instead.
 * The interface keeps no state: calls are independent, except that some take values (slugs, ids,
 * endpoint paths, cursors) that come back from other calls.
 */
package ro.cyvivan.components.network.api

import java.util.ArrayList
import java.util.HashMap

import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Field
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

import ro.cyvivan.app.components.event.trackingMicroservice.TrackEvent
import ro.cyvivan.app.entity.AccountDetails
import ro.cyvivan.app.entity.Benefit
import ro.cyvivan.app.entity.JobData
import ro.cyvivan.app.entity.JobListResult
import ro.cyvivan.app.entity.JobTitleAutocompleteResult
import ro.cyvivan.app.entity.NotificationSettings
import ro.cyvivan.app.entity.SearchTooltipResponse
import ro.cyvivan.app.entity.UserEventProperties
import ro.cyvivan.app.entity.WalletOperations
import ro.cyvivan.app.entity.api.CommentForApiCall
import ro.cyvivan.app.entity.api.DeactivateAccountRequest
import ro.cyvivan.app.entity.api.EmailChangeRequest
import ro.cyvivan.app.entity.api.PasswordResetRequest
import ro.cyvivan.app.entity.api.UserRegistrationRequest
import ro.cyvivan.app.entity.candidate.FileResponse
import ro.cyvivan.app.entity.candidate.GeneralObject
import ro.cyvivan.app.entity.candidate.JobSearch
import ro.cyvivan.app.entity.candidate.JobSearchAlert
import ro.cyvivan.app.entity.candidate.Skill
import ro.cyvivan.app.entity.candidate.SpokenLanguage
import ro.cyvivan.app.entity.company.Comment
import ro.cyvivan.app.entity.company.Company
import ro.cyvivan.app.entity.company.CvFilter
import ro.cyvivan.app.entity.company.Employer
import ro.cyvivan.app.entity.company.GeneralData
import ro.cyvivan.app.entity.company.IdentifierCheckResponse
import ro.cyvivan.app.entity.company.NewEmployer
import ro.cyvivan.app.entity.company.OperationInfo
import ro.cyvivan.app.entity.company.OperationJob
import ro.cyvivan.app.entity.company.OperationMessage
import ro.cyvivan.app.entity.company.ResumeData
import ro.cyvivan.app.entity.company.ResumeSearchAlert
import ro.cyvivan.app.entity.filterable.EmployerTooltip
import ro.cyvivan.app.entity.filterable.LocationTooltipOpenApi
import ro.cyvivan.app.entity.filterable.SpecialisationTooltip
import ro.cyvivan.app.entity.openapi.AccountStatus
import ro.cyvivan.app.entity.openapi.ActivationServiceLists
import ro.cyvivan.app.entity.openapi.AiInterviewQuestionListResponse
import ro.cyvivan.app.entity.openapi.AiInterviewVideoWrite
import ro.cyvivan.app.entity.openapi.AiQuestionAudioRequest
import ro.cyvivan.app.entity.openapi.ApplicationData
import ro.cyvivan.app.entity.openapi.AssignedDomain
import ro.cyvivan.app.entity.openapi.ClaimProfileRequestBody
import ro.cyvivan.app.entity.openapi.ConversationRead
import ro.cyvivan.app.entity.openapi.CvWorthRead
import ro.cyvivan.app.entity.openapi.DomainAutocompleteItem
import ro.cyvivan.app.entity.openapi.DomainDetect
import ro.cyvivan.app.entity.openapi.DrivingSkillsWrite
import ro.cyvivan.app.entity.openapi.EmployerProfile
import ro.cyvivan.app.entity.openapi.EphemeralKeyResponse
import ro.cyvivan.app.entity.openapi.Evaluation
import ro.cyvivan.app.entity.openapi.ExperienceWrite
import ro.cyvivan.app.entity.openapi.FileUploadWrite
import ro.cyvivan.app.entity.openapi.HeaderInfo
import ro.cyvivan.app.entity.openapi.InterviewTextAnswerListWrite
import ro.cyvivan.app.entity.openapi.InterviewVideoItem
import ro.cyvivan.app.entity.openapi.JobActionResult
import ro.cyvivan.app.entity.openapi.JobActivationServicesBody
import ro.cyvivan.app.entity.openapi.JobAiInterviewVideoWrite
import ro.cyvivan.app.entity.openapi.JobApplicationStatsItem
import ro.cyvivan.app.entity.openapi.JobDetail
import ro.cyvivan.app.entity.openapi.JobDetailActions
import ro.cyvivan.app.entity.openapi.JobDetailOwnerActions
import ro.cyvivan.app.entity.openapi.JobInterviewQuestionList
import ro.cyvivan.app.entity.openapi.JobInterviewRequestBody
import ro.cyvivan.app.entity.openapi.JobModel
import ro.cyvivan.app.entity.openapi.JobPostBody
import ro.cyvivan.app.entity.openapi.JobPostBodyResponse
import ro.cyvivan.app.entity.openapi.LoggedUserRead
import ro.cyvivan.app.entity.openapi.MessageHistoryResponse
import ro.cyvivan.app.entity.openapi.MessageRead
import ro.cyvivan.app.entity.openapi.MessageWrite
import ro.cyvivan.app.entity.openapi.MissingInfoObject
import ro.cyvivan.app.entity.openapi.MyJobResult
import ro.cyvivan.app.entity.openapi.NoExperienceWrite
import ro.cyvivan.app.entity.openapi.NotificationRead
import ro.cyvivan.app.entity.openapi.OperationSkill
import ro.cyvivan.app.entity.openapi.OrderCheckout
import ro.cyvivan.app.entity.openapi.OrderListResult
import ro.cyvivan.app.entity.openapi.OrderPayment
import ro.cyvivan.app.entity.openapi.PasswordChangeRequest
import ro.cyvivan.app.entity.openapi.PersonalDataWrite
import ro.cyvivan.app.entity.openapi.PersonalInformationAgeVisibility
import ro.cyvivan.app.entity.openapi.PhoneNumberClaimCodeWrite
import ro.cyvivan.app.entity.openapi.PhoneNumberInfo
import ro.cyvivan.app.entity.openapi.PhoneNumberWrite
import ro.cyvivan.app.entity.openapi.PreferencesWrite
import ro.cyvivan.app.entity.openapi.PremiumCloseRequest
import ro.cyvivan.app.entity.openapi.PushTokenRequest
import ro.cyvivan.app.entity.openapi.QuerySuggestionRequest
import ro.cyvivan.app.entity.openapi.QuerySuggestionResponse
import ro.cyvivan.app.entity.openapi.ResetPasswordRequestResponse
import ro.cyvivan.app.entity.openapi.ResumeDataForList
import ro.cyvivan.app.entity.openapi.ResumePrice
import ro.cyvivan.app.entity.openapi.ResumeVideoRead
import ro.cyvivan.app.entity.openapi.ResumeVideoWrite
import ro.cyvivan.app.entity.openapi.SalarySuggestion
import ro.cyvivan.app.entity.openapi.SimilarWorkplaceResult
import ro.cyvivan.app.entity.openapi.SimpleClassWithId
import ro.cyvivan.app.entity.openapi.SocialLoginInputWrite
import ro.cyvivan.app.entity.openapi.SpokenLanguageWrite
import ro.cyvivan.app.entity.openapi.StoriesResult
import ro.cyvivan.app.entity.openapi.StripePaymentIntentRequest
import ro.cyvivan.app.entity.openapi.StudyWrite
import ro.cyvivan.app.entity.openapi.SubscriberRead
import ro.cyvivan.app.entity.openapi.SubscriptionActivationData
import ro.cyvivan.app.entity.openapi.SubscriptionOrderRequest
import ro.cyvivan.app.entity.openapi.SubscriptionPaymentRequest
import ro.cyvivan.app.entity.openapi.SubscriptionStatsResponse
import ro.cyvivan.app.entity.openapi.SubscriptionUpgrade
import ro.cyvivan.app.entity.openapi.SuccessStoryListResponse
import ro.cyvivan.app.entity.openapi.SuggestedSalaryInput
import ro.cyvivan.app.entity.openapi.SuggestedSalaryOutput
import ro.cyvivan.app.entity.openapi.TalentApplicantListResumeData
import ro.cyvivan.app.entity.openapi.TransactionListResult
import ro.cyvivan.app.entity.openapi.UpgradePrice
import ro.cyvivan.app.entity.openapi.UserOrderData
import ro.cyvivan.app.entity.openapi.WorkplaceDetailRequest
import ro.cyvivan.app.entity.openapi.request.InterviewQuestionsRequest
import ro.cyvivan.app.entity.openapi.request.JobStateWrite
import ro.cyvivan.app.entity.openapi.response.InterviewQuestionsResponse
import ro.cyvivan.app.entity.openapi.response.StartInterviewResponse
import ro.cyvivan.app.modules.common.billing.entity.InAppPurchaseWrite

/**
 * Retrofit service for the REST API.
 *
 * Endpoints declared as "{endPoint}" or "{videoUrlOperationUrl}" take a server-provided path
 * through an encoded @Path; endpoints without a path take a full URL through @Url.
 */
interface ApiService {

    // region Authentication
    @GET("v1/terms-and-conditions")
    suspend fun getTermsAndConditions(): Response<ResponseBody>

    @POST("v1/terms-and-conditions")
    suspend fun acceptTermsAndConditions(): Response<Void>

    /**
     * Returning ResponseBody skips the JSON converter. Retrofit buffers the whole reply, and the
     * caller reads it as raw text or bytes.
     */
    @GET("v1/confidentiality")
    suspend fun getConfidentiality(): Response<ResponseBody>

    /**
     * The leading slash makes this resolve against the host root, so any path segments in the base
     * URL are dropped, unlike the relative "v1/..." endpoints.
     */
    @POST("/logout")
    suspend fun logout(): Response<Void>

    @FormUrlEncoded
    @POST("/authentication/google-login")
    suspend fun loginWithGoogle(@Field("code") code: String): Response<AccountDetails>

    /**
     * Uses the same UserRegistrationRequest body type as registerOpenApi; only the path differs,
     * and both parse a LoggedUserRead.
     */
    @POST("v1/openapi_authenticate")
    suspend fun authenticateOpenApi(@Body data: UserRegistrationRequest): Response<LoggedUserRead>

    /**
     * A registration that succeeds yields the same LoggedUserRead shape as authenticateOpenApi, so
     * callers can handle both results the same way.
     */
    @POST("v1/openapi_register")
    suspend fun registerOpenApi(@Body data: UserRegistrationRequest): Response<LoggedUserRead>
    // endregion

    // region Account Settings
    @POST("v1/openapi_password_change")
    suspend fun changePasswordOpenApi(@Body passwordChangeRequest: PasswordChangeRequest): Response<AccountDetails>

    /**
     * Social sign-in also ends in LoggedUserRead, sharing its result handling with the two openapi
     * login calls above.
     */
    @POST("v1/openapi_social_login")
    suspend fun loginWithSocial(@Body socialLoginInputWrite: SocialLoginInputWrite): Response<LoggedUserRead>

    /**
     * The parameter name says the body carries an email or a phone. The server's reply is parsed
     * into ResetPasswordRequestResponse rather than discarded.
     */
    @POST("v1/openapi_reset_password_request")
    suspend fun requestPasswordReset(@Body emailOrPhone: PasswordResetRequest): Response<ResetPasswordRequestResponse>

    /**
     * Reads the current state that toggleAgeVisibility flips.
     */
    @GET("v1/account-settings/age-visibility")
    suspend fun getAgeVisibility(): Response<PersonalInformationAgeVisibility>

    /**
     * The Int id is written into the path with its toString form, e.g. 42 gives
     * "v1/conversations/42".
     */
    @DELETE("v1/conversations/{id}")
    suspend fun deleteConversation(@Path("id") conversationId: Int): Response<Void>

    /**
     * The fully qualified type is needed because the imported PasswordChangeRequest from the
     * openapi package has the same simple name. This PUT takes the api package's class instead.
     */
    @PUT("v1/account-settings/change-current-password")
    suspend fun changeCurrentPassword(@Body passwordChangeRequest: ro.cyvivan.app.entity.api.PasswordChangeRequest): Response<Void>

    /**
     * Success is read from the status code only, since the body type is Void.
     */
    @POST("v1/account-settings/change-email")
    suspend fun changeEmail(@Body emailChangeRequest: EmailChangeRequest): Response<Void>

    /**
     * The reason and other data travel in the DeactivateAccountRequest body; nothing comes back
     * but the status.
     */
    @POST("v1/account-settings/deactivate-account")
    suspend fun deactivateAccount(@Body deactivateAccountRequest: DeactivateAccountRequest): Response<Void>

    /**
     * A body-less POST (Retrofit sends an empty body). Calling it twice restores the original
     * state, so callers should not retry blindly.
     */
    @POST("v1/account-settings/toggle-age-visibility")
    suspend fun toggleAgeVisibility(): Response<Void>

    /**
     * The reply is parsed into PhoneNumberWrite, the same type the info and verify calls take as
     * their body.
     */
    @GET("v2/user/phone-number")
    suspend fun getPhoneNumber(): Response<PhoneNumberWrite>

    /**
     * Posts the phone as PhoneNumberWrite and gets a PhoneNumberInfo back, so the number travels
     * in the body, not the URL.
     */
    @POST("v1/user-phone/info")
    suspend fun getPhoneNumberInfo(@Body phone: PhoneNumberWrite): Response<PhoneNumberInfo>

    /**
     * Takes the same PhoneNumberWrite body as getPhoneNumberInfo but returns only a status.
     */
    @POST("v1/user-phone/verify")
    suspend fun verifyPhoneNumber(@Body phone: PhoneNumberWrite): Response<Void>

    /**
     * Unlike verifyPhoneNumber, this takes a PhoneNumberClaimCodeWrite body.
     */
    @POST("v1/user-phone/confirm")
    suspend fun confirmPhoneNumber(@Body phoneAndConfirmObject: PhoneNumberClaimCodeWrite): Response<Void>

    /**
     * Every map entry is added as a header on this one request only. Retrofit throws
     * IllegalArgumentException before sending if the map holds a null key or value.
     */
    @POST("v1/user/push-token")
    suspend fun sendPushToken(
        @HeaderMap map: HashMap<String, String>,
        @Body pushTokenRequest: PushTokenRequest
    ): Response<Void>
    // endregion

    // region Company
    @GET("v1/company")
    suspend fun getCompany(): Response<Company>

    /**
     * PUT and POST on the same path with the same Company body: updateCompany and createCompany
     * differ only in the HTTP method.
     */
    @PUT("v1/company")
    suspend fun updateCompany(@Body company: Company): Response<Void>

    /**
     * See updateCompany: the POST verb is what separates creation from update here.
     */
    @POST("v1/company")
    suspend fun createCompany(@Body company: Company): Response<Void>

    /**
     * The value is percent-encoded, so a "/" inside it becomes %2F and stays one path segment.
     * Retrofit rejects a value of "." or ".." with IllegalArgumentException.
     */
    @GET("v1/company/check-identifier/{value}")
    suspend fun checkCompanyIdentifier(@Path("value") identifier: String): Response<IdentifierCheckResponse>

    /**
     * The company status is parsed into the shared AccountStatus type.
     */
    @GET("v1/company/get-status")
    suspend fun getCompanyStatus(): Response<AccountStatus>
    // endregion

    // region Employer
    @GET("v1/employer/profile-list/{ownClaimed}")
    suspend fun getEmployerProfileList(@Path("ownClaimed") ownClaimed: Int): Response<ArrayList<Employer>>

    /**
     * The id chooses which employer is replaced; the body uses NewEmployer, the type that
     * getNewEmployerProfileList returns.
     */
    @PUT("v1/employer/{id}")
    suspend fun updateEmployer(
        @Path("id") id: Int,
        @Body employer: NewEmployer
    ): Response<Void>

    /**
     * Sends the exact request of getEmployerProfileList; only the type the JSON is parsed into
     * differs (NewEmployer instead of Employer).
     */
    @GET("v1/employer/profile-list/{ownClaimed}")
    suspend fun getNewEmployerProfileList(@Path("ownClaimed") ownClaimed: Int): Response<ArrayList<NewEmployer>>

    /**
     * A body-less POST: the employer id in the path is the whole input.
     */
    @POST("v1/employer/set-main/{id}")
    suspend fun setMainEmployer(@Path("id") id: Int): Response<Void>

    /**
     * Creation takes the same NewEmployer shape used by updateEmployer, without an id in the path.
     */
    @POST("v1/employer")
    suspend fun createEmployer(@Body employer: NewEmployer): Response<Void>

    @Multipart
    @POST("v1/employer/image-upload/{type}")
    suspend fun uploadEmployerImage(
        @Path("type") type: String,
        @Part part: MultipartBody.Part
    ): Response<FileResponse>
    // endregion

    // region Workplace
    @GET("v1/workplace/detail/{slug}")
    suspend fun getWorkplaceDetail(@Path("slug") slug: String): Response<EmployerProfile>

    /**
     * The name travels in a POST body rather than the URL, and the result is the same
     * EmployerProfile that getWorkplaceDetail returns by slug.
     */
    @POST("v1/workplace-detail-by-name")
    suspend fun getWorkplaceDetailByName(@Body workplaceName: WorkplaceDetailRequest): Response<EmployerProfile>

    /**
     * Page-based paging: both Int parameters are non-null, so page and limit are sent on every
     * call.
     */
    @GET("v1/workplace/{workplaceSlug}/similar")
    suspend fun getSimilarWorkplaces(
        @Path("workplaceSlug") slug: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<SimilarWorkplaceResult>

    /**
     * Sits among the workplace calls but reads videos by user slug.
     */
    @GET("v1/user/{slug}/videos")
    suspend fun getUserVideos(@Path("slug") slug: String): Response<List<InterviewVideoItem>>

    /**
     * Page/limit paging on a v2 path, returning the same list type as the candidate listings
     * further down.
     */
    @GET("v2/workplace/{slug}/alumni")
    suspend fun getWorkplaceAlumni(
        @Path("slug") slug: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<TalentApplicantListResumeData>

    /**
     * Page-based paging like getSimilarWorkplaces, returning the shared JobListResult.
     */
    @GET("v1/workplace/{slug}/jobs")
    suspend fun getWorkplaceJobs(
        @Path("slug") slug: String,
        @Query("page") page: Int,
        @Query("limit") limit: Int
    ): Response<JobListResult>

    /**
     * Cursor paging: a null cursor leaves the parameter out entirely, so a first page can be asked
     * for without one. This v3 path still returns JobListResult.
     */
    @GET("v3/workplace/{slug}/activations")
    suspend fun getWorkplaceActivations(
        @Path("slug") slug: String,
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int
    ): Response<JobListResult>

    /**
     * The status value fills its own path segment, so it selects which follower URL is hit, e.g.
     * slug "acme" and status "follow" give "v1/workplace/acme/follow/follower".
     */
    @POST("v1/workplace/{slug}/{status}/follower")
    suspend fun setWorkplaceFollower(
        @Path("slug") slug: String,
        @Path("status") status: String
    ): Response<Void>

    /**
     * The claim request travels in the body, and the updated EmployerProfile is returned.
     */
    @POST("v1/workplace/{slug}/claim")
    suspend fun claimWorkplace(
        @Path("slug") slug: String,
        @Body claimProfileRequestBody: ClaimProfileRequestBody
    ): Response<EmployerProfile>
    // endregion

    // region Job Search
    @GET("v1/user/job-searches")
    suspend fun getJobSearches(): Response<List<GeneralObject>>

    /**
     * Deletes by Int alert id. The next call deletes by the String id of a job search instead.
     */
    @DELETE("v1/job-search-alert/{id}")
    suspend fun deleteJobSearchAlert(@Path("id") id: Int): Response<Void>

    /**
     * The id is a job search id, not an alert id, and is a String here.
     */
    @DELETE("v1/job-search-alert/delete-by-job-search/{id}")
    suspend fun deleteJobSearchAlertByJobSearch(@Path("id") id: String): Response<Void>

    /**
     * isAdmin is a non-null Int, so it is always sent, e.g. "?isAdmin=0".
     */
    @POST("v1/job-search-alert/create/{id}")
    suspend fun createJobSearchAlert(
        @Path("id") id: String,
        @Query("isAdmin") admin: Int
    ): Response<Void>

    /**
     * A null channel omits the query parameter, sending the bare toggle request.
     */
    @POST("v1/job-search-alert/toggle/{id}")
    suspend fun toggleJobSearchAlert(
        @Path("id") id: Int,
        @Query("channel") channel: Int?
    ): Response<Void>

    /**
     * Both values are path segments, e.g. id 7 and recency 3 give
     * "v1/job-search-alert/recency/7/3".
     */
    @POST("v1/job-search-alert/recency/{id}/{recency}")
    suspend fun setJobSearchAlertRecency(
        @Path("id") id: Int,
        @Path("recency") recency: Int
    ): Response<Void>
    // endregion

    // region Resume Search
    @POST("v1/resume-search-alert/save/{id}")
    suspend fun saveResumeSearchAlert(@Path("id") id: String): Response<Void>

    /**
     * Resume search alert ids are Strings throughout this region, unlike the Int ids of job search
     * alerts.
     */
    @DELETE("v1/resume-search-alert/{id}")
    suspend fun deleteResumeSearchAlert(@Path("id") id: String): Response<Void>

    /**
     * Sends the same request as toggleResumeSearchAlertChannel with a null channel.
     */
    @POST("v1/resume-search-alert/toggle/{id}")
    suspend fun toggleResumeSearchAlert(@Path("id") id: String): Response<Void>

    /**
     * Same URL as toggleResumeSearchAlert; a non-null channel adds "?channel=N", while null makes
     * the two calls identical.
     */
    @POST("v1/resume-search-alert/toggle/{id}")
    suspend fun toggleResumeSearchAlertChannel(
        @Path("id") id: String,
        @Query("channel") channel: Int?
    ): Response<Void>

    /**
     * Mirrors setJobSearchAlertRecency, but with a String alert id.
     */
    @POST("v1/resume-search-alert/recency/{id}/{recency}")
    suspend fun setResumeSearchAlertRecency(
        @Path("id") id: String,
        @Path("recency") recency: Int
    ): Response<Void>

    /**
     * The list is parsed into an ArrayList of ResumeSearchAlert.
     */
    @GET("v1/resume-search-alerts")
    suspend fun getResumeSearchAlerts(): Response<ArrayList<ResumeSearchAlert>>

    /**
     * getSearchAlertById sends the same request and parses the same type.
     */
    @GET("v1/resume-search-alert/{id}")
    suspend fun getResumeSearchAlert(@Path("id") id: String): Response<ResumeSearchAlert>

    /**
     * The url is passed as a query value, which Retrofit percent-encodes, so a whole URL with its
     * own "?" and "&" arrives as one parameter.
     */
    @GET("v1/talent-search/filters")
    suspend fun getTalentSearchFilters(@Query("url") url: String): Response<CvFilter>

    /**
     * Identical request and result type to getResumeSearchAlert.
     */
    @GET("v1/resume-search-alert/{id}")
    suspend fun getSearchAlertById(@Path("id") id: String): Response<ResumeSearchAlert>
    // endregion

    // region Interview
    @POST("v1/job-interview/save-text-answer-list")
    suspend fun saveTextAnswerList(@Body requestBody: InterviewTextAnswerListWrite): Response<Void>

    /**
     * Adds an interview video from its JobAiInterviewVideoWrite body; only the status comes back.
     */
    @POST("v1/job-interview/add-interview-video")
    suspend fun addInterviewVideo(@Body aiVideoWrite: JobAiInterviewVideoWrite): Response<Void>

    /**
     * Removes a video from the resume path; deleteJobInterviewVideo removes one under a job
     * instead.
     */
    @DELETE("v1/resume/interview-video/{id}")
    suspend fun deleteInterviewVideo(@Path("id") id: String): Response<Void>

    @GET("v1/interview/start{slug}")
    suspend fun startInterview(@Path("slug") jobSlug: String): Response<StartInterviewResponse>

    /**
     * A GET whose reply body is discarded, so the call matters only for its status and server-side
     * effect.
     */
    @GET("v1/interview/end/{slug}")
    suspend fun endInterview(@Path("slug") jobSlug: String): Response<Void>

    /**
     * Despite the name, this is a POST: the request data goes in the body.
     */
    @POST("v1/job-interview/interview-questions")
    suspend fun getJobInterviewQuestions(@Body requestBody: JobInterviewRequestBody): Response<JobInterviewQuestionList>

    /**
     * Both the job slug and the video id are needed to build the path.
     */
    @DELETE("v1/job-interview/{jobSlug}/delete-interview-video/{id}")
    suspend fun deleteJobInterviewVideo(
        @Path("jobSlug") jobSlug: String,
        @Path("id") id: String
    ): Response<Void>

    @POST
    @Streaming
    suspend fun uploadAiQuestionAudio(
        @Body request: AiQuestionAudioRequest,
        @Url url: String
    ): Response<ResponseBody>
    // endregion

    // region Resume Video
    @GET("v1/resume/video")
    suspend fun getResumeVideo(): Response<ResumeVideoRead>

    /**
     * GET, POST and DELETE share "v1/resume/video"; the method alone picks read, upload or
     * removal.
     */
    @POST("v1/resume/video")
    suspend fun uploadResumeVideo(@Body videoResumeWrite: ResumeVideoWrite): Response<Void>

    /**
     * No id is needed: the path names the single resume video.
     */
    @DELETE("v1/resume/video")
    suspend fun deleteResumeVideo(): Response<Void>
    // endregion


    @PUT("v1/resume/work-experience/{experienceId}")
    suspend fun updateWorkExperience(
        @Path("experienceId") experienceId: Int,
        @Body experienceWrite: ExperienceWrite
    ): Response<SimpleClassWithId>

    /**
     * Uses the same Int id that updateWorkExperience and getWorkExperience take.
     */
    @DELETE("v1/resume/work-experience/{experienceId}")
    suspend fun deleteWorkExperience(@Path("experienceId") experienceId: Int): Response<Void>

    // region Resume
    @GET("v1/own-resume-detail")
    suspend fun getOwnResumeDetail(@Query("resumeLanguage") resumeLanguage: String?): Response<ResumeData>

    /**
     * Takes a FileUploadWrite, the type uploadPictureFile returns. The multipart upload's result
     * can thus be posted here.
     */
    @POST("v1/resume/picture")
    suspend fun uploadPicture(@Body fileUploadWrite: FileUploadWrite): Response<Void>

    /**
     * The file part must carry its own form name. The reply is parsed into FileUploadWrite rather
     * than discarded.
     */
    @Multipart
    @POST("v1/resume/picture/upload")
    suspend fun uploadPictureFile(@Part fileUpload: MultipartBody.Part): Response<FileUploadWrite>

    /**
     * Takes the FileUploadWrite shape that uploadResumeForParse returns.
     */
    @POST("v1/resume/upload/upload-new")
    suspend fun uploadNewResume(@Body fileUploadWrite: FileUploadWrite): Response<Void>

    /**
     * A multipart upload whose FileUploadWrite reply matches the body type of uploadNewResume.
     */
    @Multipart
    @POST("v1/resume/upload/save-for-parse")
    suspend fun uploadResumeForParse(@Part file: MultipartBody.Part): Response<FileUploadWrite>


    /**
     * Reads the same PersonalDataWrite type that savePersonalData posts, so a read-edit-save round
     * trip keeps one shape.
     */
    @GET("v1/resume/personal-data")
    suspend fun getPersonalData(): Response<PersonalDataWrite>

    /**
     * Saves the full PersonalDataWrite object read by getPersonalData.
     */
    @POST("v1/resume/personal-data")
    suspend fun savePersonalData(@Body personalData: PersonalDataWrite): Response<Void>

    /**
     * Records that the resume has no experience through a NoExperienceWrite body.
     */
    @POST("v1/resume/no-experience")
    suspend fun addNoExperience(@Body noExperience: NoExperienceWrite): Response<Void>

    /**
     * The license data goes in a DrivingSkillsWrite body.
     */
    @POST("v1/resume/driving-skills")
    suspend fun saveDrivingSkills(@Body driverLicense: DrivingSkillsWrite): Response<Void>

    /**
     * Returns ExperienceWrite, the same type addWorkExperience and updateWorkExperience send.
     */
    @GET("v1/resume/last-work-experience")
    suspend fun getLastWorkExperience(): Response<ExperienceWrite>

    /**
     * Reads the PreferencesWrite shape that savePreferences posts back.
     */
    @GET("v1/resume/preferences")
    suspend fun getPreferences(): Response<PreferencesWrite>

    /**
     * Saves the full preferences object; only the status comes back.
     */
    @POST("v1/resume/preferences")
    suspend fun savePreferences(@Body preferences: PreferencesWrite): Response<Void>

    /**
     * The specialization is looked up by String id and parsed into the same SpecialisationTooltip
     * the autocomplete returns.
     */
    @GET("v1/resume/study/specialization/{id}")
    suspend fun getStudySpecialization(@Path("id") id: String): Response<SpecialisationTooltip>

    /**
     * Creation sends no id; the three calls below address a study by its Int id.
     */
    @POST("v1/resume/study")
    suspend fun addStudy(@Body education: StudyWrite): Response<Void>

    /**
     * The path is named studyId while the parameter is educationId; the Int fills "{studyId}".
     */
    @PUT("v1/resume/study/{studyId}")
    suspend fun updateStudy(
        @Path("studyId") educationId: Int,
        @Body education: StudyWrite
    ): Response<Void>

    /**
     * Removes the study addressed by the same Int id used for get and update.
     */
    @DELETE("v1/resume/study/{studyId}")
    suspend fun deleteStudy(@Path("studyId") educationId: Int): Response<Void>

    /**
     * Returns StudyWrite, the same shape updateStudy sends.
     */
    @GET("v1/resume/study/{studyId}")
    suspend fun getStudy(@Path("studyId") educationId: Int): Response<StudyWrite>

    /**
     * Returns SimpleClassWithId, the same type updateWorkExperience returns.
     */
    @POST("v1/resume/work-experience")
    suspend fun addWorkExperience(@Body experienceWrite: ExperienceWrite): Response<SimpleClassWithId>

    /**
     * Reads one experience as ExperienceWrite by the Int id used for update and delete.
     */
    @GET("v1/resume/work-experience/{experienceId}")
    suspend fun getWorkExperience(@Path("experienceId") experienceId: Int): Response<ExperienceWrite>

    /**
     * Adds a language from a body, but removeSpokenLanguage removes one by shortName in the path.
     */
    @POST("v1/resume/spoken-language")
    suspend fun addSpokenLanguage(@Body spokenLanguageWrite: SpokenLanguageWrite): Response<Void>

    /**
     * shortName is percent-encoded as one path segment.
     */
    @DELETE("v1/resume/spoken-language/{shortName}")
    suspend fun removeSpokenLanguage(@Path("shortName") shortName: String): Response<Void>

    /**
     * A body-less POST: the skill id in the path is the only input.
     */
    @POST("v1/resume/skill/add/{id}")
    suspend fun addSkill(@Path("id") id: String): Response<Void>

    /**
     * Removing a skill uses DELETE on a different path ("remove") from addSkill.
     */
    @DELETE("v1/resume/skill/remove/{id}")
    suspend fun removeSkill(@Path("id") id: String): Response<Void>

    /**
     * The list is parsed into OperationSkill items.
     */
    @GET("v1/resume/skill/list")
    suspend fun getSkillList(): Response<ArrayList<OperationSkill>>

    /**
     * The attachment id is a String path segment.
     */
    @DELETE("v1/resume/attachment/remove/{id}")
    suspend fun removeAttachment(@Path("id") attachmentId: String): Response<Void>

    /**
     * The unnamed part carries its own form name and filename.
     */
    @Multipart
    @POST("v1/resume/attachment/upload")
    suspend fun uploadAttachment(@Part attachment: MultipartBody.Part): Response<Void>
    // endregion

    // region Messages
    @GET("v1/messages/{conversationId}/messages")
    suspend fun getConversationMessages(
        @Path("conversationId") conversationId: Int,
        @Query("offset") offset: Int,
        @Query("message_event") messageEvent: Int
    ): Response<List<MessageRead>>

    // Takes a full server URL at runtime.
    @GET
    suspend fun getMessageHistoryByUrl(
        @HeaderMap headers: HashMap<String, String>,
        @Url url: String
    ): Response<MessageHistoryResponse>

    /**
     * Messages are addressed by slug, while getConversationMessages reads them by Int conversation
     * id; the sent message is returned as MessageRead.
     */
    @POST("v1/messages/{slug}/send")
    suspend fun sendMessage(
        @Path("slug") slug: String,
        @Body messageWrite: MessageWrite
    ): Response<MessageRead>
    // endregion

    // region Jobs
    @GET("v1/job-operation/{jobSlug}/detail")
    suspend fun getJobDetail(@Path("jobSlug") slug: String): Response<JobDetail>

    /**
     * Returns the job as JobData rather than the JobDetail of getJobDetail.
     */
    @GET("v1/job-operation/{jobSlug}/job-item")
    suspend fun getJobItem(@Path("jobSlug") jobSlug: String): Response<JobData>

    /**
     * rid is non-null here, so it is always sent, even when empty ("rid=").
     */
    @GET("v2/job/{jobSlug}/user-resume-detail/{slug}")
    suspend fun getJobUserResumeDetail(
        @Path("jobSlug") jobSlug: String,
        @Path("slug") slug: String,
        @Query("rid") rid: String
    ): Response<ResumeData>

    /**
     * The user and owner detail calls share the path pattern but parse into different types.
     */
    @GET("v1/job-operation/{jobSlug}/user-detail")
    suspend fun getJobUserDetail(@Path("jobSlug") slug: String): Response<JobDetailActions>

    /**
     * Parsed into JobDetailOwnerActions, the owner counterpart of getJobUserDetail.
     */
    @GET("v1/job-operation/{jobSlug}/owner-detail")
    suspend fun getJobOwnerDetail(@Path("jobSlug") slug: String): Response<JobDetailOwnerActions>

    /**
     * A null rid is left out of the query. The application data goes in the body, and the outcome
     * comes back as JobActionResult.
     */
    @POST("v1/job/{jobSlug}/apply")
    suspend fun applyForJob(
        @Path("jobSlug") slug: String,
        @Query("rid") rid: String?,
        @Body applicationData: ApplicationData
    ): Response<JobActionResult>

    /**
     * The job id list is serialized by the registered converter as the request body, and a null
     * rid omits the query parameter.
     */
    @POST("v2/job-operation/bulk-apply")
    suspend fun bulkApply(
        @Query("rid") rid: String?,
        @Body jobIdList: ArrayList<String>
    ): Response<Void>

    /**
     * Named parts such as placement and appType go through the registered converter rather than
     * being sent as plain text. The unnamed file part carries its own name and filename.
     */
    @Multipart
    @POST("v1/job/{jobSlug}/easy-apply")
    suspend fun easyApplyForJob(
        @Path("jobSlug") slug: String,
        @Part("placement") placement: String,
        @Part("appType") appType: Int,
        @Part part: MultipartBody.Part
    ): Response<JobActionResult>

    /**
     * POST and DELETE on the same path add or remove the favorite, and both return
     * JobActionResult.
     */
    @POST("v1/job/{slug}/favorite")
    suspend fun favoriteJob(
        @Path("slug") slug: String,
        @Query("rid") rid: String?
    ): Response<JobActionResult>

    /**
     * The DELETE counterpart of favoriteJob, with the same optional rid.
     */
    @DELETE("v1/job/{slug}/favorite")
    suspend fun unfavoriteJob(
        @Path("slug") slug: String,
        @Query("rid") rid: String?
    ): Response<JobActionResult>

    /**
     * Nullable offset and limit are omitted when null, leaving the server's defaults.
     */
    @GET("v1/applied-jobs")
    suspend fun getAppliedJobs(
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Response<JobListResult>

    /**
     * The fixed query in the path is kept, and jobSlug is appended after it, e.g.
     * "...job-template?plainText=1&editContext=1&jobSlug=abc".
     */
    @GET("v1/job-operation/job-template?plainText=1&editContext=1")
    suspend fun getJobTemplate(@Query("jobSlug") jobSlug: String): Response<JobModel>

    /**
     * With encoded=true, "/" in endPoint is kept, so a multi-segment path works. A leading "/"
     * resolves against the host root, and Retrofit still percent-encodes any "?" in the value.
     * draftMode is a non-null Int and is always sent.
     */
    @POST("{endPoint}")
    suspend fun postJobWithDraftMode(
        @Path(value = "endPoint", encoded = true) endPoint: String,
        @Query("draftMode") draftMode: Int,
        @Body jobPostBody: JobPostBody
    ): Response<JobPostBodyResponse>

    /**
     * The same request as postJobWithDraftMode without the draftMode query parameter.
     */
    @POST("{endPoint}")
    suspend fun submitJobToEndpoint(
        @Path(value = "endPoint", encoded = true) endPoint: String,
        @Body jobPostBody: JobPostBody
    ): Response<JobPostBodyResponse>

    /**
     * The endPoint value is inserted unencoded, as in postJobWithDraftMode, and the reply is
     * parsed into ActivationServiceLists.
     */
    @POST("{endPoint}")
    suspend fun getActivationServices(
        @Path(value = "endPoint", encoded = true) endPoint: String,
        @Body jobActivationServicesBody: JobActivationServicesBody
    ): Response<ActivationServiceLists>

    /**
     * The same JobPostBody is posted to an endpoint given at runtime, and the reply is read as
     * UpgradePrice.
     */
    @POST("{endPoint}")
    suspend fun getUpgradePrice(
        @Path(value = "endPoint", encoded = true) endPoint: String,
        @Body jobPostBody: JobPostBody

    ): Response<UpgradePrice>

    /**
     * The step list is returned as plain strings.
     */
    @GET("v1/apply-wizard/{jobSlug}/step-list")
    suspend fun getApplyWizardSteps(@Path("jobSlug") jobSlug: String): Response<ArrayList<String>>

    /**
     * The url string is percent-encoded into one query value.
     */
    @GET("v1/job-search-params")
    suspend fun getJobSearchParams(@Query("url") url: String): Response<JobSearch>

    /**
     * Reads a saved job search by Int id.
     */
    @GET("v1/user/job-search/{id}")
    suspend fun getJobSearch(@Path("id") id: Int): Response<JobSearch>

    /**
     * Reads an alert by the same Int id type used by delete and toggle.
     */
    @GET("v1/job-search-alert/{id}")
    suspend fun getJobSearchAlert(@Path("id") id: Int): Response<JobSearchAlert>

    /**
     * Posts a JobModel, the type getJobTemplate returns, so a template can be sent straight back
     * for a salary hint.
     */
    @POST("v1/job-operation/suggested-salary")
    suspend fun postJobSuggestedSalary(@Body jobModel: JobModel): Response<SalarySuggestion>

    /**
     * The term is sent as a query value on every call.
     */
    @GET("v1/job-operation/domain/autocomplete")
    suspend fun getDomainAutocomplete(
        @Query("term") term: String
    ): Response<List<DomainAutocompleteItem>>

    /**
     * Detection input goes in the body, and the result is parsed into AssignedDomain.
     */
    @POST("v1/domain/detect")
    suspend fun detectDomain(@Body domainDetect: DomainDetect): Response<AssignedDomain>
    // endregion

    // region Job Status
    @POST("v1/my-jobs/{jobSlug}/suspend")
    suspend fun suspendJob(@Path("jobSlug") jobSlug: String): Response<Void>

    /**
     * A body-less POST acting only on the slug in the path.
     */
    @POST("v1/my-jobs/{jobSlug}/instant-activate")
    suspend fun instantActivateJob(@Path("jobSlug") jobSlug: String): Response<Void>

    /**
     * PUT replaces the job's state with the JobStateWrite body.
     */
    @PUT("v1/my-jobs/{jobSlug}/state")
    suspend fun updateJobState(
        @Path("jobSlug") jobSlug: String,
        @Body jobState: JobStateWrite
    ): Response<Void>

    /**
     * Same path as suspendJob, but it also posts a JobStateWrite body.
     */
    @POST("v1/my-jobs/{jobSlug}/suspend")
    suspend fun updateJobSuspension(
        @Path("jobSlug") jobSlug: String,
        @Body jobState: JobStateWrite
    ): Response<Void>
    // endregion

    // region User & Subscription
    @GET("v1/my-jobs")
    suspend fun getMyJobs(
        @Query("page") page: Int,
        @Query("sort") sort: String,
        @Query("filter") filter: String,
        @Query("location") location: String,
        @Query("keyword") keyword: String,
        @Query("placeId") placeId: String
    ): Response<MyJobResult>

    /**
     * DELETE on the same path that requestSubscriptionClose POSTs to, so it withdraws that
     * request.
     */
    @DELETE("v1/subscription/close-request")
    suspend fun cancelSubscriptionCloseRequest(): Response<Void>

    /**
     * The activation data goes in the body, and only the status comes back.
     */
    @POST("v1/subscription/activate")
    suspend fun activateSubscription(
        @Body subscriptionActivationData: SubscriptionActivationData
    ): Response<Void>

    /**
     * Both parameters are non-null and always sent; forceAllPackages is an Int flag.
     */
    @GET("v1/subscription/upgrade-packages")
    suspend fun getUpgradePackages(
        @Query("section") section: String,
        @Query("forceAllPackages") forceAllPackages: Int
    ): Response<SubscriptionUpgrade>

    /**
     * The parameter is named packageId but is a full SubscriptionPaymentRequest body.
     */
    @POST("v1/subscription/payment-type")
    suspend fun selectPaymentType(
        @Body packageId: SubscriptionPaymentRequest
    ): Response<OrderPayment>

    /**
     * POST here creates the close request that cancelSubscriptionCloseRequest deletes.
     */
    @POST("v1/subscription/close-request")
    suspend fun requestSubscriptionClose(
        @Body closeRequest: PremiumCloseRequest
    ): Response<Void>

    // endregion

    // region Orders
    @GET("v1/wallet/orders")
    suspend fun getWalletOrders(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String,
        @Query("userSlug") userSlug: String
    ): Response<OrderListResult>

    /**
     * Like getWalletOrders without userSlug. Every String is non-null, so an empty date is still
     * sent as "fromDate=".
     */
    @GET("v1/wallet/user-orders")
    suspend fun getUserOrders(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String
    ): Response<OrderListResult>

    /**
     * The order id is a String path segment.
     */
    @GET("v1/order/order-payment-details/{orderId}")
    suspend fun getOrderPaymentDetails(@Path("orderId") orderId: String): Response<OrderPayment>

    /**
     * Returns an OrderCheckout, the same type createSubscriptionOrder returns.
     */
    @POST("v1/user-order/create")
    suspend fun createUserOrder(@Body userOrderData: UserOrderData): Response<OrderCheckout>

    /**
     * Previews by shopping cart id and parses into OrderPayment.
     */
    @GET("v1/order/preview-order/{shoppingCartId}")
    suspend fun previewOrder(@Path("shoppingCartId") shoppingCartId: String): Response<OrderPayment>

    /**
     * The subscription path returns the same OrderCheckout type as createUserOrder.
     */
    @POST("v1/subscription/order")
    suspend fun createSubscriptionOrder(
        @Body subscriptionOrderRequest: SubscriptionOrderRequest
    ): Response<OrderCheckout>

    /**
     * Needs no id and returns the OrderPayment type of the other previews.
     */
    @GET("v1/user-order/preview")
    suspend fun previewUserOrder(): Response<OrderPayment>
    // endregion

    // region Notification
    @GET("v1/user-disabled-notification/list")
    suspend fun getDisabledNotificationList(): Response<ArrayList<NotificationSettings>>

    /**
     * The type is an Int path segment, and a null channel omits the query.
     */
    @POST("v1/user-disabled-notification/toggle/{type}")
    suspend fun toggleDisabledNotification(
        @Path("type") type: Int,
        @Query("channel") channel: Int?
    ): Response<Void>

    /**
     * A body-less POST that affects all notification types at once.
     */
    @POST("v1/user-disabled-notification/disable-all")
    suspend fun disableAllNotifications(): Response<Void>

    /**
     * Reads the settings of one Int type, parsed into NotificationSettings.
     */
    @GET("v1/user-disabled-notification/{type}")
    suspend fun getDisabledNotification(
        @Path("type") type: Int
    ): Response<NotificationSettings>

    /**
     * Offset-only paging: offset is non-null and always sent.
     */
    @GET("v1/notifications")
    suspend fun getNotifications(
        @Query("offset") offset: Int
    ): Response<ArrayList<NotificationRead>>

    /**
     * Removes every notification in one body-less request.
     */
    @DELETE("v1/notifications/delete-all")
    suspend fun deleteAllNotifications(): Response<Void>

    /**
     * The notification id is a String path segment.
     */
    @DELETE("v1/notifications/{id}/delete")
    suspend fun deleteNotification(@Path("id") notificationId: String): Response<Void>
    // endregion

    // region Stories
    @GET("v1/stories")
    suspend fun getStories(
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("ps") prioritiseStory: String
    ): Response<StoriesResult>

    /**
     * Likes and dislikes are added with POST and removed with DELETE on the same paths. Each
     * returns the updated ResumeDataForList.
     */
    @POST("v1/stories/{slug}/like")
    suspend fun addStoryLike(@Path("slug") slug: String): Response<ResumeDataForList>

    /**
     * The POST counterpart of removeStoryDislike.
     */
    @POST("v1/stories/{slug}/dislike")
    suspend fun addStoryDislike(@Path("slug") slug: String): Response<ResumeDataForList>

    /**
     * DELETE on the path that addStoryLike POSTs to.
     */
    @DELETE("v1/stories/{slug}/like")
    suspend fun removeStoryLike(@Path("slug") slug: String): Response<ResumeDataForList>

    /**
     * DELETE on the path that addStoryDislike POSTs to.
     */
    @DELETE("v1/stories/{slug}/dislike")
    suspend fun removeStoryDislike(@Path("slug") slug: String): Response<ResumeDataForList>
    // endregion

    // region Search
    @GET("{endPoint}")
    suspend fun searchJobsAtEndpoint(
        @Path(value = "endPoint", encoded = true) endPoint: String,
        @Query("_lat") lat: String?,
        @Query("_lon") lon: String?,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("sort") sort: String?,
        @Query("keyword") keyword: String?,
        @Query("location") location: String?,
        @Query("careerLevels[]") careerLevel: ArrayList<String>?,
        @Query("domain[]") domain: ArrayList<String>?,
        @Query("employmentTypes[]") employmentTypes: ArrayList<String>?,
        @Query("benefits[]") benefits: ArrayList<String>?,
        @Query("spokenLanguages[]") spokenLanguages: ArrayList<String>?,
        @Query("remote") remote: Int?,
        @Query("jobSearchId") jobSearchId: String?,
        @Query("includeSeoData") includeSeoData: Int,
        @Query("jobSlug") jobSlug: String?,
        @Query("notificationId") notificationId: String?,
        @Query("placeId") placeId: String?
    ): Response<JobListResult>

    /**
     * Unlike searchJobsAtEndpoint, the path is fixed and paging uses a cursor instead of an
     * offset. A null list is omitted, and each list element becomes its own repeated parameter,
     * e.g. domain[] "a","b" gives "domain[]=a&domain[]=b".
     */
    @GET("v2/jobs")
    suspend fun searchJobs(
        @Query("_lat") lat: String?,
        @Query("_lon") lon: String?,
        @Query("cursor") cursor: String?,
        @Query("limit") limit: Int?,
        @Query("sort") sort: String?,
        @Query("keyword") keyword: String?,
        @Query("location") location: String?,
        @Query("careerLevels[]") careerLevel: ArrayList<String>?,
        @Query("domain[]") domain: ArrayList<String>?,
        @Query("employmentTypes[]") employmentTypes: ArrayList<String>?,
        @Query("benefits[]") benefits: ArrayList<String>?,
        @Query("spokenLanguages[]") spokenLanguages: ArrayList<String>?,
        @Query("remote") remote: Int?,
        @Query("jobSearchId") jobSearchId: String?,
        @Query("includeSeoData") includeSeoData: Int,
        @Query("jobSlug") jobSlug: String?,
        @Query("notificationId") notificationId: String?,
        @Query("placeId") placeId: String?
    ): Response<JobListResult>

    /**
     * The leading slash resolves against the host root, bypassing any base URL path.
     */
    @GET("/keyword-suggestions")
    suspend fun getKeywordSuggestions(
        @Query("text") text: String
    ): Response<List<String>>

    /**
     * Also host-rooted; the keyword is always sent.
     */
    @GET("/job-employer-search-hints")
    suspend fun getJobEmployerSearchHints(
        @Query("keyword") keyword: String
    ): Response<SearchTooltipResponse>



    /**
     * The Booleans are sent as "true" or "false". cursor and rid are non-null and therefore always
     * present, while a null limit is left out.
     */
    @GET("v4/{jobSlug}/suggested-candidates")
    suspend fun getSuggestedCandidates(
        @Path("jobSlug") jobSlug: String,
        @Query("cursor") cursor: String,
        @Query("limit") limit: Int?,
        @Query("rid") rid: String,
        @Query("includeAvailableOperations") includeAvailableOperations: Boolean,
        @Query("applyFilters") applyFilters: Boolean,
        @Query("excludeApplicants") excludeApplicants: Boolean
    ): Response<TalentApplicantListResumeData>

    /**
     * The Kotlin parameter is named page, but its value is sent as the offset query parameter.
     */
    @GET("v3/jobs/similar")
    suspend fun getSimilarJobs(
        @Query("jobSlug") jobSlug: String,
        @Query("limit") limit: Int,
        @Query("offset") page: Int,
        @Query("rid") rid: String
    ): Response<JobListResult>

    /**
     * A relative path with no version prefix, resolved against the base URL like the "v1/..."
     * calls.
     */
    @GET("supported-locales")
    suspend fun getSupportedLocales(): Response<ArrayList<SpokenLanguage>>


    /**
     * Unlike most static lists, this one parses into GeneralObject.
     */
    @GET("v1/static-lists/faculties")
    suspend fun getFaculties(): Response<ArrayList<GeneralObject>>

    /**
     * The returned SuggestedSalaryOutput is the same type getSuggestedSalary reads by id.
     */
    @POST("v1/resume-operation/resume/suggested-salary")
    suspend fun postSuggestedSalary(@Body suggestedSalaryInput: SuggestedSalaryInput): Response<SuggestedSalaryOutput>

    /**
     * Reads a suggestion by String id in the path.
     */
    @GET("v1/resume-operation/resume/suggested-salary/{id}")
    suspend fun getSuggestedSalary(@Path("id") id: String): Response<SuggestedSalaryOutput>

    /**
     * Returns CvWorthRead, a different type from the two suggested-salary calls above.
     */
    @GET("v1/resume-operation/resume/last-suggested-salary")
    suspend fun getLastSuggestedSalary(): Response<CvWorthRead>

    /**
     * A body-less POST: only the job slug is sent.
     */
    @POST("v1/resume/evaluate/{jobSlug}")
    suspend fun evaluateResume(
        @Path("jobSlug") slug: String
    ): Response<Evaluation>

    /**
     * All three query values are non-null and always sent, even if empty.
     */
    @GET("v1/available-resume-operations/{slug}")
    suspend fun getAvailableResumeOperations(
        @Path("slug") slug: String,
        @Query("jobSlug") jobSlug: String,
        @Query("resumeLanguage") resumeLanguage: String,
        @Query("rid") rid: String
    ): Response<OperationInfo>

    /**
     * A null offset or limit is omitted, but rid is always sent.
     */
    @GET("v3/{jobSlug}/favorite-candidates")
    suspend fun getFavoriteCandidates(
        @Path("jobSlug") jobSlug: String,
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?,
        @Query("rid") rid: String
    ): Response<TalentApplicantListResumeData>

    /**
     * Query names mix snake_case and camelCase. Each non-null String is always sent (empty gives
     * "keyword="), while a null Int is dropped. location[] is a single String and appears once. An
     * empty list adds nothing; a full list repeats its name per element.
     */
    @GET("v3/{jobSlug}/applicants")
    suspend fun getApplicants(
        @Path("jobSlug") jobSlug: String,
        @Query("status") status: Int,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("keyword") keyword: String,
        @Query("location[]") location: String,
        @Query("sort") sort: String,
        @Query("target") target: String,
        @Query("search_in_applicants") searchInApplicants: Int?,
        @Query("domains[]") domains: ArrayList<String>,
        @Query("last_activity") lastActivity: String,
        @Query("career_levels[]") careerLevels: ArrayList<String>,
        @Query("spoken_languages[]") spokenLanguages: ArrayList<String>,
        @Query("drivers_license") driversLicense: Int?,
        @Query("study_levels[]") studyLevels: ArrayList<String>,
        @Query("studySpecialization") specialization: String,
        @Query("graduateStart") graduateStart: Int?,
        @Query("graduateEnd") graduateEnd: Int?,
        @Query("profile_category") profileCategory: Int?,
        @Query("radius_in_km") radiusInKm: Int?,
        @Query("from") from: String,
        @Query("presentExperience") presentExperience: Int?,
        @Query("queryFields[]") queryFields: ArrayList<String>,
        @Query("recommendedByAgent") recommendedByAgent: Int?,
        @Query("answeredMiniInterview") answeredMiniInterview: Int?,
        @Query("suggestions") suggestions: Int,
        @Query("videoInterviewOnly") videoInterviewOnly: Int?,
        @Query("placeId") placeId: String
    ): Response<TalentApplicantListResumeData>

    /**
     * Almost every parameter is nullable and dropped when null. Several names are camelCase here
     * where getApplicants uses snake_case (lastActivity, driversLicense, radiusInKm), so values
     * cannot be copied between the two calls by query name.
     */
    @GET("v3/talent-search")
    suspend fun searchTalents(
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("keyword") keyword: String?,
        @Query("location[]") location: String?,
        @Query("sort") sort: String?,
        @Query("target") target: String?,
        @Query("search_in_applicants") searchInApplicants: Int?,
        @Query("domains[]") domains: ArrayList<String>?,
        @Query("lastActivity") lastActivity: String?,
        @Query("careerLevels[]") careerLevels: ArrayList<String>?,
        @Query("spokenLanguages[]") spokenLanguages: ArrayList<String>?,
        @Query("driversLicense") driversLicense: Int?,
        @Query("studyLevels[]") studyLevels: ArrayList<String>?,
        @Query("studySpecialization") specialization: String?,
        @Query("graduateStart") graduateStart: Int?,
        @Query("graduateEnd") graduateEnd: Int?,
        @Query("radiusInKm") radiusInKm: Int?,
        @Query("from") from: String?,
        @Query("presentExperience") presentExperience: Int?,
        @Query("queryFields[]") queryFields: ArrayList<String>?,
        @Query("recommendedByAgent") recommendedByAgent: Int?,
        @Query("answeredMiniInterview") answeredMiniInterview: Int?,
        @Query("suggestions") suggestions: Int,
        @Query("videoInterviewOnly") videoInterviewOnly: Int?,
        @Query("placeId") placeId: String?,
        @Query("_lat") lat: String?,
        @Query("_lon") lon: String?
    ): Response<TalentApplicantListResumeData>

    /**
     * Returns one JobApplicationStatsItem per entry in a list.
     */
    @GET("v3/{jobSlug}/applicant-stats")
    suspend fun getApplicantStats(
        @Path("jobSlug") jobSlug: String
    ): Response<ArrayList<JobApplicationStatsItem>>

    // endregion

    // region Subscriptions
    @GET("v1/subscription/stats")
    suspend fun getSubscriptionStats(): Response<SubscriptionStatsResponse>

    /**
     * The subscribers are parsed into SubscriberRead items.
     */
    @GET("v1/job-operation/account-subscribers")
    suspend fun getAccountSubscribers(): Response<ArrayList<SubscriberRead>>
    // endregion

    // region Transactions and header
    @GET("v1/wallet/transactions")
    suspend fun getWalletTransactions(
        @Query("page") page: Int,
        @Query("limit") limit: Int,
        @Query("fromDate") fromDate: String,
        @Query("toDate") toDate: String,
        @Query("owner") owner: String,
        @Query("serviceType") serviceType: String
    ): Response<TransactionListResult>

    /**
     * The type query selects which operations are listed.
     */
    @GET("v1/wallet/transaction-operations")
    suspend fun getWalletOperations(@Query("type") type: String): Response<WalletOperations>

    /**
     * walletType is non-null and always sent.
     */
    @GET("v1/header-info")
    suspend fun getHeaderInfo(@Query("walletType") walletType: String): Response<HeaderInfo>
    // endregion

    // region AI
    @GET("v1/static-lists/self-interview-questions?objectResponse=1")
    suspend fun getSelfInterviewQuestions(): Response<ArrayList<GeneralData>>

    /**
     * The request goes in the body, and the questions come back as InterviewQuestionsResponse.
     */
    @POST("v1/interview-questions/generate")
    suspend fun generateInterviewQuestions(@Body interviewQuestionsRequest: InterviewQuestionsRequest): Response<InterviewQuestionsResponse>

    /**
     * Posts to "v1/resume/interview-video"; deleteInterviewVideo uses the same prefix plus an id.
     */
    @POST("v1/resume/interview-video")
    suspend fun uploadInterviewVideo(@Body aiVideoWrite: AiInterviewVideoWrite): Response<Void>
    //endregion

    //region Payments
    @POST("v1/payment/create-payment-intent")
    suspend fun createPaymentIntent(@Body paymentIntent: StripePaymentIntentRequest): Response<EphemeralKeyResponse>

    /**
     * Sends the purchase record as a body and reads only the status.
     */
    @POST("v1/payment/in-app-purchase-webhook")
    suspend fun postInAppPurchaseWebhook(@Body inAppPurchaseWrite: InAppPurchaseWrite): Response<Void>
    //endregion

    //region Events
    @POST
    suspend fun trackEvents(
        @Url url: String,
        @Body event: ArrayList<TrackEvent>
    ): Response<Void>

    /**
     * The properties are parsed into UserEventProperties.
     */
    @GET("v1/user/user-event-properties")
    suspend fun getUserEventProperties(): Response<UserEventProperties>
    //endregion

    //region AiAssistant
    // Takes a full server URL at runtime.
    @GET
    suspend fun getAiInterviewQuestions(@Url url: String): Response<AiInterviewQuestionListResponse>

    // Posts a raw body to a full URL and returns the unwrapped, streamed response body.
    @POST
    @Streaming
    suspend fun postRequestBody(
        @HeaderMap headers: HashMap<String, String>,
        @Body requestBody: RequestBody,
        @Url url: String
    ): ResponseBody
    //endregion

    @GET("v1/openapi_authenticate/auto_login")
    suspend fun autoLoginOpenApi(@Query("user_token") userToken: String): Response<LoggedUserRead>

    /**
     * With encoded=true, the "/" characters in the value are kept, but a "?" is still
     * percent-encoded, so a query string in the value is not split off. The raw ResponseBody skips
     * the converter.
     */
    @GET("{videoUrlOperationUrl}")
    suspend fun getVideoOperation(
        @Path(value = "videoUrlOperationUrl", encoded = true) videoUrlOperationUrl: String
    ): Response<ResponseBody>

    /**
     * No parameters; the reply is parsed into SuccessStoryListResponse.
     */
    @GET("v1/success-stories")
    suspend fun getSuccessStories(): Response<SuccessStoryListResponse>

    /**
     * The Kotlin parameter is named filter, but it is sent as the type query parameter.
     */
    @GET("v1/conversations")
    suspend fun getConversations(
        @Query("offset") offset: Int,
        @Query("type") filter: String
    ): Response<ArrayList<ConversationRead>>

    /**
     * The same Int id path as deleteConversation, with GET.
     */
    @GET("v1/conversations/{id}")
    suspend fun getConversation(@Path("id") conversationId: Int): Response<ConversationRead>

    /**
     * The fixed objectResponse=1 query comes from the path string itself.
     */
    @GET("v1/static-lists/benefits?objectResponse=1")
    suspend fun getBenefits(): Response<ArrayList<Benefit>>

    /**
     * The text is sent as the q query parameter.
     */
    @GET("v1/skill-autocomplete")
    suspend fun getSkillAutocomplete(
        @Query("q") text: String
    ): Response<List<Skill>>

    /** The skills a job of this domain, title and description usually asks for. */
    @GET("v1/skill-suggestions")
    suspend fun getDefaultSkills(
        @Query("escoId") escoId: String,
        @Query("title") title: String,
        @Query("description") description: String
    ): Response<List<Skill>>

    /**
     * The term is sent as the q query parameter, as in the other tooltip calls.
     */
    @GET("v1/location-tooltip")
    suspend fun getSuggestedLocations(@Query("q") term: String): Response<List<LocationTooltipOpenApi>>

    /** The reposting options of a job's activation. */
    @GET("v1/static-lists/reposting-numbers")
    suspend fun getRepostingNumbers(): Response<ArrayList<GeneralData>>

    /**
     * The plain variant below differs only by the fixed plainText=1.
     */
    @GET("v1/job-title-autocomplete")
    suspend fun getJobTitleAutocomplete(
        @Query("term") term: String
    ): Response<List<JobTitleAutocompleteResult>>

    /**
     * jobSlug-free: term is appended after the fixed plainText=1, e.g. "?plainText=1&term=dev".
     */
    @GET("v1/job-title-autocomplete?plainText=1")
    suspend fun getJobTitleAutocompletePlain(
        @Query("term") term: String
    ): Response<List<JobTitleAutocompleteResult>>

    //region Static lists
    @GET("/v1/static-lists/career-levels?objectResponse=1")
    suspend fun getCareerLevels(): Response<ArrayList<GeneralData>>

    /**
     * Unlike its neighbours, the path has no objectResponse=1.
     */
    @GET("v1/static-lists/study-levels")
    suspend fun getStudyLevels(): Response<ArrayList<GeneralData>>

    /**
     * The fixed objectResponse=1 is part of the path string.
     */
    @GET("v1/static-lists/employment-types?objectResponse=1")
    suspend fun getEmploymentTypes(): Response<ArrayList<GeneralData>>

    /**
     * No version prefix; resolved relative to the base URL.
     */
    @GET("searchable-benefits")
    suspend fun getSearchableBenefits(): Response<ArrayList<GeneralObject>>

    /**
     * Currencies come back as plain strings.
     */
    @GET("v1/static-lists/salary-currencies")
    suspend fun getSalaryCurrencies(): Response<ArrayList<String>>

    /**
     * The objectResponse=1 flag is fixed in the path string.
     */
    @GET("v1/static-lists/spoken-languages?objectResponse=1")
    suspend fun getSpokenLanguageList(): Response<ArrayList<GeneralData>>

    /**
     * Parsed into GeneralData, with no objectResponse flag in the path.
     */
    @GET("v1/static-lists/recruiting-domains")
    suspend fun getRecruitingDomains(): Response<ArrayList<GeneralData>>

    /**
     * The objectResponse=1 flag is fixed in the path string.
     */
    @GET("v1/static-lists/spoken-language-levels?objectResponse=1")
    suspend fun getSpokenLanguageLevels(): Response<ArrayList<GeneralData>>

    /**
     * Parsed into GeneralObject even though the path carries objectResponse=1.
     */
    @GET("v1/static-lists/deactivation-reasons?objectResponse=1")
    suspend fun getDeactivationReasons(): Response<ArrayList<GeneralObject>>

    /**
     * type is always sent and selects which missing data is described.
     */
    @GET("v1/missing-info")
    suspend fun getMissingInfo(@Query("type") type: String): Response<MissingInfoObject>

    /**
     * A null offset or limit is omitted.
     */
    @GET("v1/user/job-search-alerts")
    suspend fun getJobSearchAlerts(
        @Query("offset") offset: Int?,
        @Query("limit") limit: Int?
    ): Response<ArrayList<JobSearchAlert>>

    /**
     * The objectResponse=1 flag is fixed in the path string.
     */
    @GET("v1/static-lists/last-activities?objectResponse=1")
    suspend fun getLastActivities(): Response<ArrayList<GeneralData>>

    /**
     * Parsed into GeneralObject.
     */
    @GET("v1/static-lists/resume-privacy-levels")
    suspend fun getResumePrivacyLevels(): Response<ArrayList<GeneralObject>>

    /**
     * The term is sent as q.
     */
    @GET("v1/employer-tooltip")
    suspend fun getEmployerTooltips(
        @Query("q") term: String
    ): Response<List<EmployerTooltip>>

    /**
     * The term is sent as q, and the reply uses the same SpecialisationTooltip as
     * getStudySpecialization.
     */
    @GET("v1/resume/study/specialization/autocomplete")
    suspend fun getStudySpecializationAutocomplete(
        @Query("q") term: String
    ): Response<List<SpecialisationTooltip>>

    /**
     * A relative path resolved against the base URL. The suggestion request and reply are both
     * JSON bodies.
     */
    @POST("complete/api/as/v1/engines/sample-engine/query_suggestion")
    suspend fun querySuggestion(@Body querySuggestionRequest: QuerySuggestionRequest): Response<QuerySuggestionResponse>

    /**
     * Both queries are nullable and dropped when null; keyword is sent under the name term.
     */
    @GET("v1/job-operation/select-job")
    suspend fun selectJob(
        @Query("term") keyword: String?,
        @Query("rid") rid: String?
    ): Response<ArrayList<OperationJob>>
    //endregion

    //region Operations
    @GET("v2/user-resume-detail/{userSlug}")
    suspend fun getUserResumeDetail(
        @Path("userSlug") userSlug: String,
        @Query("rid") rid: String
    ): Response<ResumeData>

    /**
     * rid is non-null, so it is always sent.
     */
    @GET("v1/user-resume-comments/{userSlug}")
    suspend fun getUserResumeComments(
        @Path("userSlug") userSlug: String,
        @Query("rid") rid: String
    ): Response<ArrayList<Comment>>

    /**
     * The user slug is the segment right after "v1", e.g. "v1/jane/similar-users". A null rid is
     * omitted.
     */
    @GET("v1/{slug}/similar-users")
    suspend fun getSimilarUsers(
        @Path("slug") userSlug: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int,
        @Query("rid") rid: String?
    ): Response<ArrayList<ResumeDataForList>>

    /**
     * Comments are added by Int userId, not by the slug used by the other calls here.
     */
    @POST("v1/resume-operation/{userId}/add-comment")
    suspend fun addOperationComment(
        @Path("userId") userId: Int,
        @Query("rid") rid: String,
        @Body comment: CommentForApiCall
    ): Response<Void>

    /**
     * DELETE and PUT share this path; here rid is optional.
     */
    @DELETE("v1/resume-operation/{commentId}/comment")
    suspend fun deleteOperationComment(
        @Path("commentId") commentId: Int,
        @Query("rid") rid: String?
    ): Response<Void>

    /**
     * Unlike deleteOperationComment, rid is non-null here and always sent.
     */
    @PUT("v1/resume-operation/{commentId}/comment")
    suspend fun updateOperationComment(
        @Path("commentId") commentId: Int,
        @Query("rid") rid: String,
        @Body comment: CommentForApiCall
    ): Response<Void>

    /**
     * The keyword argument is sent under the name suggestedTitle; each null value is omitted.
     */
    @GET("v1/resume-operation/get-operation-job")
    suspend fun getOperationJob(
        @Query("suggestedTitle") keyword: String?,
        @Query("jobSlug") jobSlug: String?,
        @Query("rid") rid: String?
    ): Response<OperationJob>

    /**
     * The price is read by user slug.
     */
    @GET("v1/resume-operation/{userSlug}/price")
    suspend fun getResumePrice(@Path("userSlug") userSlug: String): Response<ResumePrice>

    /**
     * The Int status is a path segment, e.g. slug "jane" and status 2 give
     * "v2/resume-operation/jane/status/2". The updated OperationJob is returned.
     */
    @POST("v2/resume-operation/{userSlug}/status/{status}")
    suspend fun updateResumeOperationStatus(
        @Path("userSlug") userSlug: String,
        @Path("status") status: Int,
        @Query("rid") rid: String?,
        @Body operationJob: OperationJob
    ): Response<OperationJob>

    /**
     * The three check-unlock calls differ only in the last path segment (contact, message,
     * download); each posts and returns an OperationJob.
     */
    @POST("v2/resume-operation/{userSlug}/check-unlock/contact")
    suspend fun checkUnlockContact(
        @Path("userSlug") userSlug: String,
        @Query("rid") rid: String?,
        @Body operationJob: OperationJob
    ): Response<OperationJob>

    /**
     * Same shape as checkUnlockContact with "message" as the last segment.
     */
    @POST("v2/resume-operation/{userSlug}/check-unlock/message")
    suspend fun checkUnlockMessage(
        @Path("userSlug") userSlug: String,
        @Query("rid") rid: String?,
        @Body operationJob: OperationJob
    ): Response<OperationJob>

    /**
     * Same shape as checkUnlockContact with "download" as the last segment.
     */
    @POST("v2/resume-operation/{userSlug}/check-unlock/download")
    suspend fun checkUnlockDownload(
        @Path("userSlug") userSlug: String,
        @Query("rid") rid: String?,
        @Body operationJob: OperationJob
    ): Response<OperationJob>

    /**
     * The body is declared before rid; Retrofit allows this order. A null rid is left out of the
     * query.
     */
    @POST("v2/resume-operation/{userSlug}/message")
    suspend fun sendResumeMessage(
        @Path("userSlug") userSlug: String,
        @Body operationMessage: OperationMessage,
        @Query("rid") rid: String?
    ): Response<Void>
    //endregion
}
