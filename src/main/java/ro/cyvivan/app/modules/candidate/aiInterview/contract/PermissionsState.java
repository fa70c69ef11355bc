/*
 * Memberless marker interface, implemented here by PermissionsGranted.
 */
package ro.cyvivan.app.modules.candidate.aiInterview.contract;

public interface PermissionsState {
}
