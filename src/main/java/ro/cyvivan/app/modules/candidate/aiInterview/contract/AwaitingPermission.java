/*
 * Stateless ContractState value, shared through its single INSTANCE.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.contract;

public final class AwaitingPermission implements ContractState {
    public static final AwaitingPermission INSTANCE = new AwaitingPermission();
}
