/*
 * Wraps a list and a variant code as a one-argument function that looks up an item by a numeric
 * index and returns null. The list reference is stored as given, so each call sees the list's
 * current contents.
 */
package ro.cyvivan.app.modules.candidate.jobAiInterview.compose.presentation.ui.screen;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class IndexedListAccessor implements Function1 {
    public final int variant;
    /**
     * This list is indexed on every invoke. An index outside 0 to size minus 1 makes get throw
     * IndexOutOfBoundsException.
     */
    public final List items;

    public IndexedListAccessor(List list, int variant) {
        this.variant = variant;
        this.items = list;
    }

    // Every variant reads the item at the given index and discards it.
    @Override
    public final Object invoke(Object indexArg) {
        // The variant only picks the branch. Values other than 0, 1 and 2 fall through to default.
        switch (variant) {
            case 0:
                {
                    // The argument must be a Number, or the cast throws ClassCastException.
                    // intValue truncates fractions, so 2.7 reads index 2.
                    int index = ((Number) indexArg).intValue();
                    items.get(index);
                    break;
                }
            case 1:
                {
                    int index = ((Number) indexArg).intValue();
                    items.get(index);
                    break;
                }
            case 2:
                {
                    int index = ((Number) indexArg).intValue();
                    items.get(index);
                    break;
                }
            default:
                {
                    int index = ((Number) indexArg).intValue();
                    items.get(index);
                    break;
                }
        }
        return null;
    }
}
