package ro.cyvivan.app.testing

import kotlinx.coroutines.runBlocking
import ro.cyvivan.app.components.auth.AuthManager
import ro.cyvivan.app.entity.openapi.JobModel
import ro.cyvivan.app.entity.openapi.JobPostBody
import ro.cyvivan.app.entity.openapi.StripePaymentIntentRequest
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.stubs.ApiServer
import ro.cyvivan.stubs.PaymentApi
import ro.cyvivan.stubs.Store

/** A call of the app's API client as [user] (a session of their own); the signed-in key is restored after. */
fun <T> callAs(server: ApiServer, user: Store.User, call: suspend ApiService.() -> T): T {
    val auth = AuthManager.get()
    val key = auth.apiKey
    auth.updateApiKey(server.store.newSession(user))
    try {
        return runBlocking { JobsApiClient.instance.getApi().call() }
    } finally {
        auth.updateApiKey(key)
    }
}

/** Credits the company buys: an order of its wallet paid by card, the card processor's confirmation being this test's own call. */
fun buyCredits(server: ApiServer, company: Store.User, credits: Int) {
    val order = PaymentApi.order(server.store, company, credits, null)
    val secret = callAs(server, company) { createPaymentIntent(StripePaymentIntentRequest(order, "business")).body()!!.clientSecret!! }
    PaymentApi.succeed(server.store, secret)
}

/** A job the company posts through the job editor's endpoint: activated on [packageId] with credits it buys, or a draft without one; its slug. */
fun postJob(server: ApiServer, company: Store.User, model: JobModel, packageId: String? = null): String {
    if (packageId != null) buyCredits(server, company, 100)
    return callAs(server, company) {
        if (packageId == null) postJobWithDraftMode("v2/publication/activate", 1, JobPostBody("", 0, model)).body()!!.slug!!
        else submitJobToEndpoint("v2/publication/activate", JobPostBody(packageId, 0, model)).body()!!.slug!!
    }
}

/** A job form as the editor fills it: [title], its text, one city, level, type and vacancy. */
fun jobForm(title: String, domain: String? = null, salaryMin: Int = 0, salaryMax: Int = 0) = JobModel(title = title, vacancies = 1,
    description = "$title wanted.", locations = arrayListOf("Iasi"), careerLevels = arrayListOf("2"), employmentTypes = arrayListOf("1"),
    domain = domain, salaryMin = salaryMin, salaryMax = salaryMax)

/** The credits the signed-in account's header shows. */
fun credits(): Double = runBlocking { JobsApiClient.instance.getApi().getHeaderInfo("business").body()!!.walletCredits!! }
