/*
 * Exposes one public static array, attrs, of thirteen fixed int values; the abstract class
 * declares nothing else and cannot be instantiated directly.
 */
package ro.cyvivan.androidapp;

public abstract class Styleable {
    public static final int[] attrs = {
            2130968641,
            2130968643,
            2130968889,
            2130969145,
            2130969363,
            2130969616,
            2130969635,
            2130969809,
            2130969829,
            2130969830,
            2130970012,
            2130970145,
            2130970163
    };
}
