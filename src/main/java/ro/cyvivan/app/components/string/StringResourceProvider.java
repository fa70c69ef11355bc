/*
 * Returns the string for an integer resource id.
 */
package ro.cyvivan.app.components.string;

public interface StringResourceProvider {

  String getString(int resId);
}
