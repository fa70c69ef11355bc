/*
 * Empty marker interface that declares no methods for callers to use.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.activity;

public interface StoriesEntryPoint {
}
