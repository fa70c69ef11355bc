/*
 * Stateless ContractState value, shared through its single INSTANCE.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.contract;

public final class PermissionDenied implements ContractState {
    public static final PermissionDenied INSTANCE = new PermissionDenied();
}
