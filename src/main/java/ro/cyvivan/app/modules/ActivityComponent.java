/*
 * Empty marker interface for activity components. InjectableActivity casts an activity's generated
 * component to it.
 */
package ro.cyvivan.app.modules;

public interface ActivityComponent {
}
