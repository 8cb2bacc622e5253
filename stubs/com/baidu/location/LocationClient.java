// Stand-in for the Baidu location SDK (a device): it hands on to Android's LocationManager, whose fixes it
// passes on as they come, without turning them into the coordinate type that the option names.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class LocationClient {
	private final LocationManager manager;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option = new LocationClientOption();
	private boolean started;
	private final LocationListener fixes = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}
	};

	public LocationClient(Context context) {
		manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void start() {
		for (String provider : option.locationMode.providers) {
			manager.requestLocationUpdates(provider, option.scanSpan, 0, fixes, Looper.getMainLooper());
		}
		started = true;
	}

	public void requestLocation() {
		Location newest = null;
		for (String provider : option.locationMode.providers) {
			Location last = manager.getLastKnownLocation(provider);
			if (last != null && (newest == null || last.getTime() > newest.getTime())) {
				newest = last;
			}
		}
		if (newest != null) {
			deliver(newest);
		}
	}

	public void stop() {
		manager.removeUpdates(fixes);
		started = false;
	}

	public boolean isStarted() {
		return started;
	}

	private void deliver(Location location) {
		BDLocation fix = new BDLocation();
		// This stub only ever gives 61 for GPS and 161 for any other provider, whereas the Baidu
		// SDK also reports other codes, including failure types such as 63.
		fix.setLocType(LocationManager.GPS_PROVIDER.equals(location.getProvider()) ? 61 : 161);
		fix.setLongitude(location.getLongitude());
		fix.setLatitude(location.getLatitude());
		fix.setRadius(location.getAccuracy());
		fix.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(location.getTime())));
		for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
			listener.onReceiveLocation(fix);
		}
	}
}
