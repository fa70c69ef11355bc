/*
 * Empty marker interface that declares no methods for callers to use.
 */
package ro.cyvivan.app.modules.common.splash.ui;

public interface SplashEntryPoint {
}
