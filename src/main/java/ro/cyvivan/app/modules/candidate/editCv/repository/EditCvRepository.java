package ro.cyvivan.app.modules.candidate.editCv.repository;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public final class EditCvRepository {}
