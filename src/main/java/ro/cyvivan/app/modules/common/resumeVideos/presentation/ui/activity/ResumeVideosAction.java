/*
 * Declares an empty interface with no members, serving only as a common type.
 */
package ro.cyvivan.app.modules.common.resumeVideos.presentation.ui.activity;

public interface ResumeVideosAction {
}
