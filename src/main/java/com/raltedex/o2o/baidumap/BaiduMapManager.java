/*
 * Singleton wrapper around the Baidu LocationClient. startLocation queues an optional one-time
 * listener and starts the client. onReceiveLocation stops the client and keeps and broadcasts a
 * successful fix. It then hands the raw result, failed or not, to every queued listener and
 * empties the queue. The short address and distance helpers use the last good fix and return null
 * or 0 until one arrives.
 */
package com.raltedex.o2o.baidumap;

import android.location.Location;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.raltedex.o2o.app.App;
import com.raltedex.o2o.event.ELocation;
import com.sunday.eventbus.SDEventManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 百度定位：每次 startLocation 取一次位置，成功的位置保存下来并以 ELocation 发出
 */
public class BaiduMapManager implements BDLocationListener {
    private static BaiduMapManager sInstance;
    /**
     * Created on the first startLocation and then reused; this manager is registered as its
     * listener only once.
     */
    private LocationClient mClient;
    private BDLocation mLocation;
    private final List<BDLocationListener> mListeners = new ArrayList<>();

    public static synchronized BaiduMapManager getInstance() {
        if (sInstance == null) {
            sInstance = new BaiduMapManager();
        }
        return sInstance;
    }

    /** listener 可为 null，收到下一次定位结果后移除 */
    public void startLocation(BDLocationListener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
        if (mClient == null) {
            mClient = new LocationClient(App.getApplication());
            mClient.registerLocationListener(this);
        }
        mClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stopping on each result means each start produces one round of callbacks.
        mClient.stop();
        if (hasLocationSuccess(location)) {
            mLocation = location;
            SDEventManager.post(new ELocation(location.getLatitude(), location.getLongitude()));
        }
        // The queue is copied and cleared before any callback runs. A listener that calls
        // startLocation again is therefore queued for the next fix, and is not called twice or
        // added to the list being iterated.
        List<BDLocationListener> listeners = new ArrayList<>(mListeners);
        mListeners.clear();
        for (BDLocationListener l : listeners) {
            l.onReceiveLocation(location);
        }
    }

    /**
     * Only GPS, network and offline fixes count as success; null or any other type code returns
     * false.
     */
    public boolean hasLocationSuccess(BDLocation location) {
        if (location == null) {
            return false;
        }
        int type = location.getLocType();
        return type == BDLocation.TypeGpsLocation || type == BDLocation.TypeNetWorkLocation || type == BDLocation.TypeOffLineLocation;
    }

    /** 当前地址，去掉开头的城市名；未定位时为 null */
    public String getCurAddressShort() {
        if (mLocation == null || mLocation.getAddrStr() == null) {
            return null;
        }
        String addr = mLocation.getAddrStr(), city = mLocation.getCity();
        // Example: address "CityXRoad 5" with city "CityX" gives "Road 5". An address equal to the
        // city, or one without that prefix, is returned whole.
        return !TextUtils.isEmpty(city) && addr.startsWith(city) && addr.length() > city.length() ? addr.substring(city.length()) : addr;
    }

    /**
     * 到当前位置的距离（米）；未定位或坐标无效时为 0
     */
    public double getDistanceFromMyLocation(String latitude, String longitude) {
        if (mLocation == null) {
            return 0;
        }
        try {
            float[] result = new float[1];
            Location.distanceBetween(mLocation.getLatitude(), mLocation.getLongitude(),
                    Double.parseDouble(latitude), Double.parseDouble(longitude), result);
            // distanceBetween writes the distance in meters into result[0]. A null or non-numeric
            // coordinate throws, and the catch returns 0, the same value as when there is no fix.
            return result[0];
        } catch (Exception e) {
            return 0;
        }
    }
}
