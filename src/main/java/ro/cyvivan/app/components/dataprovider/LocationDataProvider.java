/*
 * Obtains the device location through a Play services client, moving from a permission check to a
 * location-settings check to a last-known or fresh fix, and reports the result through callbacks.
 * A caller starts with fetchLastLocation, which either answers from the cache or enters
 * requestLocation. requestLocation asks for permission, reads the fused last location, subscribes
 * to updates, or checks settings and may show a resolution dialog. The hosting screen must forward
 * permission results and activity results to onRequestPermissionResult and
 * onLocationStatusActivityResult, which resume the fetch. The cached location and the denial flag
 * are static, so all instances share them.
 */
package ro.cyvivan.app.components.dataprovider;

import android.Manifest;
import android.app.Activity;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStatusCodes;

public class LocationDataProvider implements GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener, LocationListener {
	/**
	 * Shared by all instances. While non-null, fetchLastLocation answers from it directly instead
	 * of querying the service, and getLastLocation never refreshes it.
	 */
	private static Location lastLocation = null;
	/**
	 * Set by onPermission when permission is refused. While true, fetches report the cached,
	 * possibly null, location and checkAndRequestPermission never asks again, until
	 * resetPermissionStatus clears it.
	 */
	private static boolean isPermissionDeniedForCurrentSession = false;

	/**
	 * Keeps the permission dialog from being opened twice before its result arrives. It is cleared
	 * when the result shows the permission granted, or by resetPermissionStatus.
	 */
	private boolean permissionRequested = false;
	/**
	 * Set once the settings resolution dialog has been started, so a later RESOLUTION_REQUIRED
	 * result reports the location instead of opening the dialog again.
	 */
	private boolean settingsUpdateRequested = false;
	/**
	 * Off by default; the system settings dialog is shown for RESOLUTION_REQUIRED only when this
	 * is turned on.
	 */
	private boolean proposeEnableLocation = false;

	private LocationInitializedCallback locationInitializedCallback;

	/**
	 * Default permission handler: on grant it restarts the fetch with the current
	 * locationCallback, and on refusal it only signals that initialization finished.
	 */
	private LocationPermissionCallback locationPermissionCallback = new LocationPermissionCallback() {
		@Override
		public void onLocationPermission(boolean success) {
			if (success) {
				fetchLastLocation(locationCallback);
			} else if (locationInitializedCallback != null) {
				locationInitializedCallback.onLocationInitialized();
			}
		}
	};
	/**
	 * Default settings handler: if the user enabled location the fetch restarts, otherwise
	 * initialization is reported as finished with no fix.
	 */
	private LocationSettingsCallback locationSettingsCallback = new LocationSettingsCallback() {
		@Override
		public void onLocationSettingsChanged(boolean isEnabled) {
			if (isEnabled) {
				fetchLastLocation(locationCallback);
			} else if (locationInitializedCallback != null) {
				locationInitializedCallback.onLocationInitialized();
			}
		}
	};
	/**
	 * Default callback ignores the location it gets and only signals that initialization finished.
	 * fetchLastLocation(cb) replaces it, so every later report goes to the caller's callback.
	 */
	private LocationCallback locationCallback = new LocationCallback() {
		@Override
		public void onLocation(@Nullable Location location) {
			if (locationInitializedCallback != null) {
				locationInitializedCallback.onLocationInitialized();
			}
		}
	};
	private GoogleApiClient googleApiClient;

	/**
	 * Registers for connection events and connects only when the client is neither connected nor
	 * connecting. onConnected then starts requestLocation.
	 */
	public LocationDataProvider(GoogleApiClient googleApiClient) {
		this.googleApiClient = googleApiClient;
		this.googleApiClient.registerConnectionCallbacks(this);

		if (!this.googleApiClient.isConnected() && !this.googleApiClient.isConnecting()) {
			this.googleApiClient.connect();
		}
	}

	/**
	 * Clears both request flags and the shared denial flag so the next fetch may ask for
	 * permission and open the settings dialog again. The cached location is kept.
	 */
	public void resetPermissionStatus() {
		setPermissionRequested(false);
		setSettingsUpdateRequested(false);
		isPermissionDeniedForCurrentSession = false;
	}

	/**
	 * Synchronous read. It queries the fused provider only when nothing is cached, the client is
	 * connected and a location permission is held; otherwise it returns the cache, which may be
	 * null.
	 */
	public Location getLastLocation() {

		if (lastLocation == null && googleApiClient.isConnected() && isPermissionGranted()) {
			lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);
		}

		return lastLocation;
	}

	public void fetchLastLocation() {
		fetchLastLocation(locationCallback);
	}

	/**
	 * Stores cb as the target of all later asynchronous reports (updates, settings, permission).
	 * With a cached fix, or after a refusal this session, it answers at once, passing null if
	 * refused before any fix.
	 */
	public void fetchLastLocation(LocationCallback cb) {
		locationCallback = cb;

		if (isPermissionDeniedForCurrentSession || lastLocation != null) {
			cb.onLocation(lastLocation);
		} else {
			requestLocation();
		}
	}

	/**
	 * Without permission this only asks for it, and the permission result path resumes the fetch.
	 * With a connected client and a known availability, it uses the last fix, subscribes to
	 * updates when that is null, or checks settings when location is unavailable. Nothing is
	 * reported here when the client is not connected or availability is null.
	 */
	private void requestLocation() {
		if (!isPermissionGranted()) {
			checkAndRequestPermission();
		} else if (googleApiClient.isConnected() && isPermissionGranted() &&
				LocationServices.FusedLocationApi.getLocationAvailability(googleApiClient) != null) {
			if (LocationServices.FusedLocationApi.getLocationAvailability(googleApiClient).isLocationAvailable()) {
				lastLocation = LocationServices.FusedLocationApi.getLastLocation(googleApiClient);

				if (lastLocation == null) {
					// This object is the listener. onLocationChanged unsubscribes after the first
					// non-null fix and reports it.
					LocationServices.FusedLocationApi.requestLocationUpdates(googleApiClient, new LocationRequest(), this);
				} else if (locationCallback != null) {
					locationCallback.onLocation(lastLocation);
				}
			} else {
				// Settings are checked only when no fix is cached. If a fix is cached while
				// location is unavailable, nothing is reported.
				if (lastLocation == null) {
					// The location is not available
					LocationRequest locationRequest = new LocationRequest();
					LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
							.addLocationRequest(locationRequest);
					PendingResult<LocationSettingsResult> result =
							LocationServices.SettingsApi.checkLocationSettings(googleApiClient, builder.build());
					result.setResultCallback(new ResultCallback<LocationSettingsResult>() {
						@Override
						public void onResult(@NonNull LocationSettingsResult result) {
							final Status status = result.getStatus();

							// Status codes other than the three handled below report nothing.
							switch (status.getStatusCode()) {
								case LocationSettingsStatusCodes.SUCCESS:
									// Settings are fine, so the fetch is retried; it goes back to
									// requestLocation while no fix is cached.
									fetchLastLocation(locationCallback);
									break;
								case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
									if (isProposeEnableLocation() && !isSettingsUpdateRequested()) {
										try {
											// Show the dialog by calling startResolutionForResult(); the result
											// comes back through onLocationStatusActivityResult().
											status.startResolutionForResult((Activity) googleApiClient.getContext(), 619);
											// Marked after the dialog starts so a second
											// RESOLUTION_REQUIRED reports the location rather than
											// reopening the dialog.
											setSettingsUpdateRequested(true);
										} catch (IntentSender.SendIntentException e) {
											// Report the current, possibly null, location.
											if (locationCallback != null) {
												locationCallback.onLocation(lastLocation);
											}
										}
									} else {
										if (locationCallback != null) {
											locationCallback.onLocation(lastLocation);
										}
									}
									break;
								// The settings cannot be changed, so the callback is told there is
								// no location.
								case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
									if (locationCallback != null) {
										locationCallback.onLocation(null);
									}
									break;
							}
						}
					});
				}
			}
		}
	}

	/**
	 * Must be called from the hosting activity's result handler. RESULT_OK counts as location
	 * enabled and any other code as refused, and the settings callback then refetches or ends
	 * initialization.
	 */
	public void onLocationStatusActivityResult(int requestCode, int resultCode) {
		// 619 is the request code of the location settings dialog
		if (requestCode == 619 && locationSettingsCallback != null) {
			locationSettingsCallback.onLocationSettingsChanged(resultCode == Activity.RESULT_OK);
		}
	}

	/**
	 * Must be forwarded from the activity's permission result. It checks the granted state again
	 * rather than reading grant results, and other request codes are ignored.
	 */
	public void onRequestPermissionResult(final int requestCode) {
		switch (requestCode) {
			// 12 is the request code of the location permission request
			case 12:
				if (isPermissionGranted()) {
					setPermissionRequested(false);
					onPermission(true);
				} else {
					onPermission(false);
				}
		}
	}

	/**
	 * A fetch started before the client connected continues here once the connection is up.
	 */
	@Override
	public void onConnected(@Nullable Bundle bundle) {
		requestLocation();
	}

	/**
	 * Suspension and connection failure both report whatever is cached, possibly null, to the
	 * current callback.
	 */
	@Override
	public void onConnectionSuspended(int i) {
		if (locationCallback != null) {
			locationCallback.onLocation(lastLocation);
		}
	}

	@Override
	public void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
		if (locationCallback != null) {
			locationCallback.onLocation(lastLocation);
		}
	}

	/**
	 * A null location is stored, but it neither stops updates nor is reported.
	 */
	@Override
	public void onLocationChanged(Location location) {
		lastLocation = location;

		if (lastLocation != null) {
			LocationServices.FusedLocationApi.removeLocationUpdates(googleApiClient, this);
		}

		if (lastLocation != null && locationCallback != null) {
			locationCallback.onLocation(lastLocation);
		}
	}

	/**
	 * Returns true when permission is held or a request is already pending, and false when refused
	 * this session or after starting a request. The dialog is shown only when the client's context
	 * is an Activity; otherwise no request is made and no callback fires from here.
	 */
	private boolean checkAndRequestPermission() {
		if (isPermissionDeniedForCurrentSession) {
			return false;
		}

		if (isPermissionRequested() || isPermissionGranted()) {
			return true;
		} else {
			if (googleApiClient.getContext() instanceof Activity) {
				setPermissionRequested(true);
				ActivityCompat.requestPermissions(
						(Activity) googleApiClient.getContext(),
						new String[]{
								Manifest.permission.ACCESS_COARSE_LOCATION,
								Manifest.permission.ACCESS_FINE_LOCATION
						},
						12
				);
			}

			return false;
		}
	}

	/**
	 * Records the outcome for the session: after a refusal, later fetches answer from the cache.
	 * The permission callback then resumes or ends the fetch.
	 */
	public void onPermission(boolean success) {
		isPermissionDeniedForCurrentSession = !success;

		if (locationPermissionCallback != null) {
			locationPermissionCallback.onLocationPermission(success);
		}
	}

	/**
	 * Holding either the coarse or the fine permission is enough.
	 */
	public boolean isPermissionGranted() {
		return (ActivityCompat.checkSelfPermission(googleApiClient.getContext(),
				Manifest.permission.ACCESS_FINE_LOCATION) ==
				PackageManager.PERMISSION_GRANTED ||
				ActivityCompat.checkSelfPermission(googleApiClient.getContext(),
						Manifest.permission.ACCESS_COARSE_LOCATION) ==
						PackageManager.PERMISSION_GRANTED);
	}

	public boolean isPermissionRequested() {
		return permissionRequested;
	}

	public void setPermissionRequested(boolean permissionRequested) {
		this.permissionRequested = permissionRequested;
	}

	public boolean isProposeEnableLocation() {
		return proposeEnableLocation;
	}

	/**
	 * These setters return this so configuration calls can be chained after construction.
	 */
	public LocationDataProvider setProposeEnableLocation(boolean proposeEnableLocation) {
		this.proposeEnableLocation = proposeEnableLocation;

		return this;
	}

	public boolean isSettingsUpdateRequested() {
		return settingsUpdateRequested;
	}

	public LocationDataProvider setSettingsUpdateRequested(boolean settingsUpdateRequested) {
		this.settingsUpdateRequested = settingsUpdateRequested;

		return this;
	}

	public LocationPermissionCallback getLocationPermissionCallback() {
		return locationPermissionCallback;
	}

	public LocationDataProvider setLocationPermissionCallback(LocationPermissionCallback locationPermissionCallback) {
		this.locationPermissionCallback = locationPermissionCallback;

		return this;
	}

	public LocationSettingsCallback getLocationSettingsCallback() {
		return locationSettingsCallback;
	}

	public LocationDataProvider setLocationSettingsCallback(LocationSettingsCallback locationSettingsCallback) {
		this.locationSettingsCallback = locationSettingsCallback;

		return this;
	}

	public LocationInitializedCallback getLocationInitializedCallback() {
		return locationInitializedCallback;
	}

	public LocationDataProvider setLocationInitializedCallback(LocationInitializedCallback locationInitializedCallback) {
		this.locationInitializedCallback = locationInitializedCallback;

		return this;
	}

	public GoogleApiClient getGoogleApiClient() {
		return googleApiClient;
	}

	public interface LocationPermissionCallback {
		void onLocationPermission(boolean success);
	}

	public interface LocationSettingsCallback {
		void onLocationSettingsChanged(boolean isEnabled);
	}

	public interface LocationCallback {
		void onLocation(@Nullable Location location);
	}

	public interface LocationInitializedCallback {
		void onLocationInitialized();
	}
}
