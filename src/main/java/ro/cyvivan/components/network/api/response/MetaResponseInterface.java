/*
 * Access to response metadata by key, or loaded as an instance of a given class.
 */
package ro.cyvivan.components.network.api.response;

public interface MetaResponseInterface {
    Object get(Object key);

    <T> T load(String meta, Class<T> classOfT);
}
