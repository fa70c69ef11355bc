/*
 * Declares a marker interface with no methods, which DefaultApiClient implements.
 */
package ro.cyvivan.components.network.api;

public interface ApiClient2 {
}
