package ro.cyvivan.app.modules.common.stories.presentation.ui.contract

/** The story's share button: a link to the story goes to the app the user picks. */
object ShareAction : StoriesAction
