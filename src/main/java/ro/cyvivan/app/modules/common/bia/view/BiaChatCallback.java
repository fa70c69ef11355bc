/*
 * Declares an interface with no members, so implementing it adds no obligations.
 */
package ro.cyvivan.app.modules.common.bia.view;

public interface BiaChatCallback {
}
