/*
 * Marker type implemented by both the like and dislike actions; it declares no methods.
 */
package ro.cyvivan.app.modules.common.stories.presentation.ui.contract;

public interface StoriesAction {
}
