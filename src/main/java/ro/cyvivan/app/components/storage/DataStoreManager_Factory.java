/*
 * Dagger factory that builds a DataStoreManager from a Context provider. get() asks the provider
 * for a context on every call and hands it to newInstance, and nothing is cached here.
 */
package ro.cyvivan.app.components.storage;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataStoreManager_Factory implements Factory {
  private final Provider contextProvider;

  private DataStoreManager_Factory(Provider contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public DataStoreManager get() {
    return newInstance((Context) contextProvider.get());
  }

  public static DataStoreManager_Factory create(Provider contextProvider) {
    return new DataStoreManager_Factory(contextProvider);
  }

  public static DataStoreManager newInstance(Context context) {
    return new DataStoreManager(context);
  }
}
