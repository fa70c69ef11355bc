/*
 * Builds an ApiResponse whose six fields are all null, through mask 63.
 */
package ro.cyvivan.components.network.api;

public final class EmptyApiResult extends ApiResponse {
    public EmptyApiResult() {
        super(null, null, null, null, null, null, 63);
    }
}
