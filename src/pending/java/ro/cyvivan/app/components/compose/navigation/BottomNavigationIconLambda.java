package ro.cyvivan.app.components.compose.navigation;

/**
 * Lambda forwarding an Integer and a KClass to ComposableSingletons$BottomNavigationBarKt$1.
 */
public final class BottomNavigationIconLambda implements kotlin.jvm.functions.Function2 {
    @Override
    public Object invoke(Object position, Object destinationClass) {
        // The KClass cast is unchecked. A position that is not an Integer throws
        // ClassCastException, while null passes both casts.
        return ComposableSingletons$BottomNavigationBarKt$1.ignoreNavigation((Integer) position, (kotlin.reflect.KClass<? extends Object>) destinationClass);
    }
}
