/*
 * A marker interface that declares no methods for implementers to provide.
 */
package ro.cyvivan.app.modules.company.cvView.view;

public interface CvViewListener {
}
