// Stand-in for the Baidu location SDK (com.baidu.location) LocationClient. The stand-in device has no location source:
// after start() (and for each requestLocation() while started) every registered listener gets, on the main thread, a
// BDLocation with locType 62 (TypeCriteriaException, no basis for locating). Requests made before that answer is
// delivered share it; nothing is delivered after stop().
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;
    private boolean answerPending;

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void start() {
        started = true;
        scheduleAnswer();
    }

    /** Asks for a new result; 0 when the request was taken, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        scheduleAnswer();
        return 0;
    }

    public void stop() {
        started = false;
    }

    private void scheduleAnswer() {
        if (answerPending) {
            return;
        }
        answerPending = true;
        mainHandler.post(() -> {
            answerPending = false;
            if (!started) {
                return;
            }
            BDLocation noLocation = new BDLocation();
            noLocation.setLocType(BDLocation.TypeCriteriaException);
            for (BDLocationListener listener : new ArrayList<>(listeners)) {
                listener.onReceiveLocation(noLocation);
            }
        });
    }
}
