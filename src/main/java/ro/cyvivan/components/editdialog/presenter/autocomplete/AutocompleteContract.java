package ro.cyvivan.components.editdialog.presenter.autocomplete;

/**
 * Declares no members, so implementing it adds no obligations to a class.
 */
public interface AutocompleteContract {
}
