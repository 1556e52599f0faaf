package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the Baidu location SDK's client, i.e. the device's positioning: after start() it
 * reports the place given by the settings (system properties) o2o.lat, o2o.lng, o2o.city and
 * o2o.addr (default: a point in central Beijing), once per start(), on the main thread, unless
 * stop() came first.
 */
public class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BDLocationListener listener;
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        this.listener = listener;
    }

    public void start() {
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (started && listener != null) {
                    listener.onReceiveLocation(new BDLocation(Double.parseDouble(System.getProperty("o2o.lat", "39.9087")),
                            Double.parseDouble(System.getProperty("o2o.lng", "116.3975")), BDLocation.TypeNetWorkLocation,
                            System.getProperty("o2o.city", "北京市"), System.getProperty("o2o.addr", "北京市东城区东长安街")));
                }
            }
        });
    }

    public void stop() {
        started = false;
    }
}
