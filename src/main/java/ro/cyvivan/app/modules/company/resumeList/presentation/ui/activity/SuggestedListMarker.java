/*
 * Has no members; implementing it only marks a type.
 */
package ro.cyvivan.app.modules.company.resumeList.presentation.ui.activity;

public interface SuggestedListMarker {
}
