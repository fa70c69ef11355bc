/*
 * Empty marker interface that InjectableApplication casts the singleton component to.
 */
package ro.cyvivan.app.modules;

public interface ApplicationComponent {
}
