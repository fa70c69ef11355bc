/*
 * Dagger factory that builds a TrackHelper from a provider of the device UUID helper. create wraps
 * the provider, and each get() pulls a fresh value from it and passes that value to newInstance.
 */
package ro.cyvivan.app.components.helpers.trackingMicroservice;

import dagger.internal.Factory;
import dagger.internal.Provider;

import ro.cyvivan.app.modules.common.device.helper.DeviceUuidProvider;

public final class TrackHelper_Factory implements Factory {
  private final Provider deviceUuidHelperProvider;

  private TrackHelper_Factory(Provider deviceUuidHelperProvider) {
    this.deviceUuidHelperProvider = deviceUuidHelperProvider;
  }

  @Override
  public TrackHelper get() {
    // The cast throws ClassCastException if the provider yields anything but a DeviceUuidProvider.
    return newInstance((DeviceUuidProvider) deviceUuidHelperProvider.get());
  }

  public static TrackHelper_Factory create(Provider deviceUuidHelperProvider) {
    return new TrackHelper_Factory(deviceUuidHelperProvider);
  }

  public static TrackHelper newInstance(DeviceUuidProvider deviceUuidHelper) {
    return new TrackHelper(deviceUuidHelper);
  }
}
