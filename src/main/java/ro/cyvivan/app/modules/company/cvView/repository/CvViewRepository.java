/*
 * An empty final class with no fields or methods; CvViewViewModel creates one for itself.
 */
package ro.cyvivan.app.modules.company.cvView.repository;

public final class CvViewRepository {
}
