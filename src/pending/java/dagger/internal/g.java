/*
 * Collects either set contributions or map entries, depending on the kind passed at construction:
 * kind 1 uses an ArrayList of capacity 8, and any other kind uses a LinkedHashMap. Calling the
 * method meant for the other backing throws ClassCastException.
 */
package dagger.internal;

import com.stripe.android.paymentelement.confirmation.ConfirmationDefinition;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class g {
    public final Object a;

    public g(int kind) {
        switch (kind) {
            case 1:
                this.a = new ArrayList<>(8);
                return;
            default:
                // 11 / 0.75 + 1 is about 15.67, which truncates to 15, so up to 11 entries fit
                // without a resize.
                this.a = new LinkedHashMap<>((int) (11 / 0.75F + 1.0F));
                return;
        }
    }

    public void a(ConfirmationDefinition confirmationDefinition) {
        ArrayList list = (ArrayList) this.a;
        if (confirmationDefinition == null) {
            throw new NullPointerException("Set contributions cannot be null");
        }
        list.add(confirmationDefinition);
    }

    public void b(Class key, i provider) {
        AbstractMap map = (LinkedHashMap) this.a;
        if (provider == null) {
            throw new NullPointerException("provider");
        }
        // A repeated key replaces the earlier provider but keeps the key's original insertion
        // position.
        map.put(key, provider);
    }
}
