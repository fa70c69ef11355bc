package ro.cyvivan.app.modules.common.stories.presentation.ui.contract

/** The story's candidate (its title or contact button): a signed-in company opens the CV. */
object StoriesRefreshAction : StoriesAction
