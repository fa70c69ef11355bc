/*
 * Declares an empty interface; implementing it adds no methods.
 */
package ro.cyvivan.app.modules.common.auth.view;

public interface AuthListener {}
