/*
 * Marker annotation with no values, kept at runtime and inherited by subclasses.
 */
package ro.cyvivan.app.components.annotations

import java.lang.annotation.Inherited

@Target(
    AnnotationTarget.CLASS,
    AnnotationTarget.FILE,
    AnnotationTarget.TYPE
)
@Retention(AnnotationRetention.RUNTIME)
@Inherited
annotation class NoMissingInfoCheck
