/*
 * A stateless AdapterItem exposed as the shared instance INSTANCE.
 */
package ro.cyvivan.app.modules.common.bia.adapter;

public final class PlaceholderAdapterItem extends AdapterItem {
    public static final PlaceholderAdapterItem INSTANCE = new PlaceholderAdapterItem();
}
