/*
 * Declares an empty interface; implementing it adds no methods to satisfy.
 */
package ro.cyvivan.app.modules.company.profile.view;

public interface EmployerProfileCallbacks {}
