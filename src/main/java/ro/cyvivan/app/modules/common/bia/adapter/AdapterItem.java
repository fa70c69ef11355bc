/*
 * Empty abstract base type that PlaceholderAdapterItem extends; it declares no state or behaviour.
 */
package ro.cyvivan.app.modules.common.bia.adapter;

public abstract class AdapterItem {
}
