/*
 * Handles a collection of API errors and reports whether it handled them; reset clears its state.
 */
package ro.cyvivan.components.network.api.response;

public interface ApiErrorHandlerInterface<E extends ApiErrorResponseInterface> {

    boolean handleErrors(ApiErrorResponseCollection<E> errors);

    void reset();
}
