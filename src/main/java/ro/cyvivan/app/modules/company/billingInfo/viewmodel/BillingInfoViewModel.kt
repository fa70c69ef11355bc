/*
 * Loads a company's billing details and phone number, checks a company identifier and saves the
 * edited company through the API service. Each request runs in viewModelScope on the IO
 * dispatcher. Each passes its response to ResponseHandler with a BillingInfoLiveDataSetter tagged
 * 0 for the identifier check, 1 for the phone, 2 for the company and 3 for the save. The check and
 * the save both read the mutable company field.
 */
package ro.cyvivan.app.modules.company.billingInfo.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.entity.company.Company
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.EmptyApiResult

class BillingInfoViewModel : ViewModel() {
    /**
     * Callers replace or edit this. The check and the save read it when their coroutine runs, not
     * when they are called, so edits made in between are what gets sent.
     */
    var company: Company = Company()
    @JvmField val phoneState = ModuleUtils.createEmptyUiState()
    @JvmField val companyState = ModuleUtils.createEmptyUiState()
    @JvmField val billingState = ModuleUtils.createEmptyUiState()
    val vatState = ModuleUtils.createEmptyUiState()
    @JvmField val saveState = ModuleUtils.createEmptyUiState()

    init {
        // This is set on the calling thread before the fetch starts, so observers see an empty
        // result until the response arrives.
        companyState.value = EmptyApiResult()

        viewModelScope.launch(Dispatchers.IO) {
            // Throws ClassCastException inside the coroutine if the service is not a CyviVanApi.
            val response = (JobsApiClient.instance.getApi() as ApiService).getCompany()
            ResponseHandler(
                response,
                BillingInfoLiveDataSetter(
                    this@BillingInfoViewModel, 2
                )
            )
        }

        phoneState.value = EmptyApiResult()

        // This runs concurrently with the company fetch, so the two responses may arrive in either
        // order.
        viewModelScope.launch(Dispatchers.IO) {
            val response = (JobsApiClient.instance.getApi() as ApiService).getPhoneNumber()
            ResponseHandler(
                response,
                BillingInfoLiveDataSetter(
                    this@BillingInfoViewModel, 1
                )
            )
        }
    }

    fun fetchCompanyByIdentifier() {
        viewModelScope.launch(Dispatchers.IO) {
            // A missing identifier is sent as an empty string
            val identifier = company.identifier ?: ""
            val response = (JobsApiClient.instance.getApi() as ApiService).checkCompanyIdentifier(identifier)
            ResponseHandler(
                response,
                BillingInfoLiveDataSetter(
                    this@BillingInfoViewModel, 0
                )
            )
        }
    }

    fun saveCompany() {
        viewModelScope.launch(Dispatchers.IO) {
            val response = (JobsApiClient.instance.getApi() as ApiService).updateCompany(company)
            ResponseHandler(
                response,
                BillingInfoLiveDataSetter(
                    this@BillingInfoViewModel, 3
                )
            )
        }
    }

    fun getFormattedPhone(): String {
        val countryCode = company.phone?.country?.countryCode
        val number = company.phone?.number


        // A country code 40 and number 712 give "40 712". A null part appears as the text null.
        return "$countryCode $number"
    }
}
