/*
 * Declares a final class with no fields, constructors or methods.
 */
package ro.cyvivan.app.repository.mvvm;

public final class MvvmBaseRepository {
}
