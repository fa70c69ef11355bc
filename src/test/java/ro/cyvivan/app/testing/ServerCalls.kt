package ro.cyvivan.app.testing

import kotlinx.coroutines.runBlocking
import ro.cyvivan.app.components.auth.AuthManager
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

/** The credits the signed-in account's header shows. */
fun credits(): Double = runBlocking { JobsApiClient.instance.getApi().getHeaderInfo("business").body()!!.walletCredits!! }
