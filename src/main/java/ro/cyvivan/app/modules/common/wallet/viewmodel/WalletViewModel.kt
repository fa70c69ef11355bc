/*
 * Loads and holds the wallet screen's data from the API: paged orders and transactions, earn or
 * spend operations, and a company record. Each result is published through a state flow. The order
 * and transaction loaders run on the IO dispatcher and share page, totalPages and endReached. Each
 * successful page is appended to the held list, the whole list is published, and then advancePage
 * moves the cursor forward. Because that cursor is shared, switchWalletType or resetPaging must
 * run before paging a different list or a new filter. Category, company and identifier responses
 * go to WalletLiveDataSetter, and each of these calls passes it a different number.
 */
package ro.cyvivan.app.modules.common.wallet.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.internal.ResponseHandler
import ro.cyvivan.app.components.util.date.DateUtil
import ro.cyvivan.app.entity.WalletOperationItem
import ro.cyvivan.app.entity.company.Company
import ro.cyvivan.app.entity.openapi.OrderListItem
import ro.cyvivan.app.entity.openapi.OrderListResult
import ro.cyvivan.app.entity.openapi.TransactionListResult
import ro.cyvivan.app.entity.openapi.OrderTransactionFilter
import ro.cyvivan.app.entity.openapi.TransactionListItem
import ro.cyvivan.app.modules.ModuleUtils
import ro.cyvivan.components.network.api.ApiErrorResult
import ro.cyvivan.components.network.api.ApiMessageResult
import ro.cyvivan.components.network.api.JobsApiClient
import ro.cyvivan.components.network.api.ApiService
import ro.cyvivan.components.network.api.EmptyApiResult

class WalletViewModel : ViewModel() {

    /**
     * Taken from the pages value of the latest order or transaction response, or 0 when that
     * response has no data; advancePage compares page against it.
     */
    var totalPages = 0

    var loading = false
    var endReached = false
    val transactionsState = ModuleUtils.createEmptyUiState()
    var transactions = arrayListOf<TransactionListItem>()
    val ordersState = ModuleUtils.createEmptyUiState()
    var orders = arrayListOf<OrderListItem>()
    val searchText = MutableStateFlow("")

    val balance = MutableStateFlow(0.0)

    /**
     * Starts at 1, is shared by every paged loader, and only grows through advancePage.
     */
    var page = 1
    val pageSize = 10

    var filter = OrderTransactionFilter()

    /**
     * Sent unchanged to getWalletOperations, and used by loadInitialIfEmpty to pick which list to
     * check.
     */
    var category = "earn"     // earn | spend

    val categoryState = ModuleUtils.createEmptyUiState()

    val earnState = MutableStateFlow<ArrayList<WalletOperationItem>>(arrayListOf())
    val spendState = MutableStateFlow<ArrayList<WalletOperationItem>>(arrayListOf())

    val extraState = ModuleUtils.createEmptyUiState()
    val otherState = ModuleUtils.createEmptyUiState()
    val companyState = ModuleUtils.createEmptyUiState()

    val walletTypeState = MutableStateFlow("")
    val walletType: String get() = walletTypeState.value

    var owners = arrayListOf<String>()
    var serviceTypes = arrayListOf<String>()

    var company = Company()

    /**
     * Country code and number are joined with no separator between them.
     */
    val fullPhoneNumber: String get() = "${company.phone?.country?.countryCode}${company.phone?.number}"

    /**
     * Sets a default date range so the first paged request already sends both dates.
     */
    init {
        filter.fromDate = DateUtil.getDefaultFromDate()
        filter.toDate = DateUtil.getDefaultToDate()
    }

    fun loadOrders() {
        // Clears any earlier result before the request starts.
        ordersState.value = EmptyApiResult()

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // A null userSlug is sent as an empty string.
                val response = (JobsApiClient.instance.getApi() as ApiService).getWalletOrders(page, pageSize, filter.fromDate, filter.toDate, filter.userSlug ?: "")
                ResponseHandler(response) { result ->
                    val data = result.data as OrderListResult?
                    totalPages = data?.pages ?: 0

                    // A failed HTTP status counts as an error even when data was parsed, and the
                    // error keeps the response code; totalPages has already been updated by this
                    // point.
                    if (!response.raw().isSuccessful || data == null) {
                        ordersState.value = ApiErrorResult(response.raw().code, result.error)
                        return@ResponseHandler Unit
                    }


                    // An empty list is replaced by the response's own list object, so later pages
                    // are added to that object.
                    if (orders.isEmpty()){
                        orders = data.items ?: arrayListOf()
                    }
                    else {
                        orders.addAll(data.items ?: arrayListOf())
                    }

                    // The same growing list is published each time, holding every page loaded so
                    // far.
                    ordersState.value = ApiMessageResult(null, orders, result.response, result.message)
                    // The page only moves forward after a success, so a failed or thrown request
                    // retries the same page next time.
                    advancePage()
                }
            } catch (e: Exception) {
                // Any exception in the request or the cast ends here with an error that carries no
                // code.
                ordersState.value = ApiErrorResult()
            }
        }
    }

    /**
     * Page 1 with 3 total pages becomes 2 and then 3, and once page 3 has loaded endReached turns
     * true. With 1 total page, endReached is true after the first load.
     */
    private fun advancePage() {
        if (page < totalPages) {
            page += 1
        } else {
            endReached = true
        }
    }

    /**
     * Only loads when the current category's list is empty; any category other than earn or spend
     * does nothing.
     */
    fun loadInitialIfEmpty() {
        when (category) {

            "earn" -> {
                if (earnState.value.isEmpty()) {
                    loadCategory()
                }
            }
            "spend" -> {
                if (spendState.value.isEmpty()) {
                    loadCategory()
                }
            }
        }
    }

    fun loadTransactions() {
        transactionsState.value = EmptyApiResult()

        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = (JobsApiClient.instance.getApi() as ApiService).getWalletTransactions(
                    page,
                    pageSize,
                    filter.fromDate,
                    filter.toDate,
                    filter.owner ?: "",
                    filter.serviceType ?: ""
                )

                ResponseHandler(response) { result ->
                    val data = result.data as TransactionListResult?
                    totalPages = data?.pages ?: 0
                    // owners, serviceTypes and balance are replaced on every response, failed ones
                    // included, falling back to empty lists and 0.0.
                    owners = data?.owners ?: arrayListOf()
                    serviceTypes = data?.serviceTypes ?: arrayListOf()
                    balance.value = data?.balance ?: 0.0

                    if (!response.raw().isSuccessful || data == null) {
                        transactionsState.value = ApiErrorResult(response.raw().code, result.error)
                        return@ResponseHandler Unit
                    }

                    // Same replace-then-append paging as the order loaders.
                    if (transactions.isEmpty()) {
                       transactions= data.items ?: arrayListOf()
                    } else {
                        transactions.addAll(data.items ?: arrayListOf())
                    }

                    transactionsState.value = ApiMessageResult(null, transactions, result.response, result.message)
                    advancePage()
                }

            } catch (e: Exception) {
                transactionsState.value = ApiErrorResult()
            }
        }
    }

    fun loadCategory() {
        categoryState.value = EmptyApiResult()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val response = (JobsApiClient.instance.getApi() as ApiService).getWalletOperations(category)
                // The response is handed on with selector 2 instead of being read here.
                ResponseHandler(response, WalletLiveDataSetter(this@WalletViewModel, 2))
            } catch (e: Exception) {
                categoryState.value = ApiErrorResult()
            }
        }
    }

    fun refreshOrders() {
        ordersState.value = EmptyApiResult()

        viewModelScope.launch(Dispatchers.IO) {
            try {
                // Requests getUserOrders with no user slug, but shares the same page cursor and
                // orders list as loadOrders.
                val response = (JobsApiClient.instance.getApi() as ApiService).getUserOrders(page, pageSize, filter.fromDate, filter.toDate)
                ResponseHandler(response) { result ->
                    val data = result.data as OrderListResult?
                    totalPages = data?.pages ?: 0
                    if (!response.raw().isSuccessful || data == null) {
                        ordersState.value = ApiErrorResult(response.raw().code, result.error)
                        return@ResponseHandler Unit
                    }

                    if (orders.isEmpty()){
                        orders = data.items ?: arrayListOf()
                    }
                    else
                    {
                        orders.addAll(data.items ?: arrayListOf())
                    }

                    ordersState.value = ApiMessageResult(null, orders, result.response, result.message)
                    advancePage()
                }

            } catch (e: Exception) {
                ordersState.value = ApiErrorResult()
            }
        }
    }

    fun switchWalletType(walletType: String) {
        walletTypeState.value = walletType
        // Clearing before the load makes its first response replace the list rather than append to
        // stale items.
        transactions.clear()
        orders.clear()
        page = 1
        endReached = false
        loading = false
        totalPages = 0
        // business reloads transactions from page 1; personal loads the current category only if
        // it is empty; any other value only resets.
        when (walletType) {
            "business" -> loadTransactions()
            "personal" -> loadInitialIfEmpty()
        }
    }

    /**
     * Same reset as switchWalletType but without loading, so the next paged load starts from page
     * 1 with an empty list.
     */
    fun resetPaging() {
        orders.clear()
        transactions.clear()
        page = 1
        endReached = false
        loading = false
        totalPages = 0
    }

    /**
     * There is no try here, so a failed request throws to the caller, unlike loadCompany and
     * saveCompany; a null identifier is sent as an empty string.
     */
    suspend fun checkIdentifier() {
        val response = (JobsApiClient.instance.getApi() as ApiService).checkCompanyIdentifier(company.identifier ?: "")
        ResponseHandler(response, WalletLiveDataSetter(this, 0))
    }

    /**
     * A suspend function, so it runs on the caller's coroutine and dispatcher rather than
     * launching its own.
     */
    suspend fun loadCompany() {
        try {
            val response = (JobsApiClient.instance.getApi() as ApiService).getCompany()
            ResponseHandler(response, WalletLiveDataSetter(this, 1))
        }
        catch (e: Exception){
            companyState.value = ApiErrorResult()
        }
    }

    suspend fun saveCompany() {
        try {
            // a company without an id yet is created, otherwise updated
            val response = if ((company.id ?: 0) == 0) (JobsApiClient.instance.getApi() as ApiService).createCompany(company) else (JobsApiClient.instance.getApi() as ApiService).updateCompany(company)
            ResponseHandler(response, WalletLiveDataSetter(this, 3))
        }
        catch (e: Exception)
        {
            // A save failure is reported through extraState, not companyState.
            extraState.value = ApiErrorResult()
        }

    }
}
