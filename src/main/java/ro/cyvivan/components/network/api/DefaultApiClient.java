/*
 * Implements the marker interface ApiClient2 and adds no members of its own.
 */
package ro.cyvivan.components.network.api;

public final class DefaultApiClient implements ApiClient2 {
}
