package ro.cyvivan.components.editdialog.presenter.autocomplete

/**
 * An item of an autocomplete list: filterKey is matched against the typed text, getValue is
 * what the field shows once the item is picked.
 */
interface AutocompleteSuggestion {
    fun filterKey(): String?

    fun getValue(): String?
}
