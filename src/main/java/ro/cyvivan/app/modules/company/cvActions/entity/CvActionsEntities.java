/*
 * An empty final class with no fields or methods.
 */
package ro.cyvivan.app.modules.company.cvActions.entity;

public final class CvActionsEntities {
}
