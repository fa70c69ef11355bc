/*
 * Declares no members; ActivityInjectionBase casts its generated component to this type for
 * injector id 0.
 */
package ro.cyvivan.app.modules.candidate.editCv.view;

public interface EditCvItem {}
