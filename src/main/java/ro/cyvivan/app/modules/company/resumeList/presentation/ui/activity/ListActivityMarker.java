/*
 * Declares no members, so implementing it only adds a type tag.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

public interface ListActivityMarker {
}
