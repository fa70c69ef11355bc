package ro.cyvivan.app.modules.common.util;

public class ObjectUtils {

    // True if any of the given objects is null
    public static boolean isEmpty(Object... objects) {
        // Calling with no arguments returns false.
        boolean ret = false;
        for (Object object : objects) {
            if (object == null) {
                ret = true;
                break;
            }
        }
        return ret;
    }

}
