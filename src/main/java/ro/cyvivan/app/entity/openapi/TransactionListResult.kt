/*
 * Holds one page of a transaction list read by Jackson: the items, paging counters, balance,
 * deposit and debit totals, owners and service types.
 */
package ro.cyvivan.app.entity.openapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON keys are skipped, and absent keys keep the empty or zero defaults.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TransactionListResult (
    var items              : ArrayList<TransactionListItem>? = ArrayList(),
    var total              : Int    = 0,
    var pages              : Int    = 0,
    var page               : Int    = 0,
    var balance            : Double = 0.0,
    var totalDepositAmount : Double = 0.0,
    var totalDebitAmount   : Double = 0.0,
    var owners             : ArrayList<String>? = ArrayList(),
    var serviceTypes       : ArrayList<String>? = ArrayList()
)
