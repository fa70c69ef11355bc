/*
 * Holds one nullable response value, with data-class equality and copy.
 */
package coil3.network

public data class WriteResult(val response: s?)
