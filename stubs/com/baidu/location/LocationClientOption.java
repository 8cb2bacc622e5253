// Stand-in for the Baidu location SDK (a device): it hands on to Android's LocationManager, whose fixes it
// passes on as they come, without turning them into the coordinate type that the option names.
package com.baidu.location;

import android.location.LocationManager;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER),
		Battery_Saving(LocationManager.NETWORK_PROVIDER),
		Device_Sensors(LocationManager.GPS_PROVIDER);

		final String[] providers;

		LocationMode(String... providers) {
			this.providers = providers;
		}
	}

	LocationMode locationMode = LocationMode.Hight_Accuracy;
	int scanSpan;

	public void setLocationMode(LocationMode locationMode) {
		this.locationMode = locationMode;
	}

	public void setScanSpan(int scanSpan) {
		this.scanSpan = scanSpan;
	}

	// What these set means nothing to Android's LocationManager, so they keep nothing.
	public void setPriority(int priority) {
	}

	/**
	 * Ignored here, unlike Baidu's SDK, where true lets the client use GPS; in this stub only the
	 * location mode's provider list names GPS.
	 */
	public void setOpenGps(boolean openGps) {
	}

	public void setAddrType(String addrType) {
	}

	public void setCoorType(String coorType) {
	}

	public void disableCache(boolean disable) {
	}

	public void setIgnoreKillProcess(boolean ignore) {
	}
}
