package ro.cyvivan.app.modules

/**
 * Entry point to the singleton component (AppComponent) from code that only has the application,
 * through EntryPoints.get(application, AppEntryPoint::class.java).
 */
interface AppEntryPoint
