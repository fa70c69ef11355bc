package ro.cyvivan.app.modules.common.keywordSearch.presentation.ui.view.components

/** The result type that SearchResultItem shows as a header row without a click handler. */
object SearchResultType {
    const val HEADER = "header"
}
