package ro.cyvivan.components.editdialog.presenter.autocomplete;

/**
 * Declares no members of its own; its implementers are autocomplete items (filterKey, getValue).
 */
public interface AutocompleteContract extends AutocompleteSuggestion {
}
