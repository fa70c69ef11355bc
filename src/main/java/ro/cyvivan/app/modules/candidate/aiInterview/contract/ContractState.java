/*
 * Memberless marker interface, implemented here by AwaitingPermission and PermissionDenied.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.contract;

public interface ContractState {
}
