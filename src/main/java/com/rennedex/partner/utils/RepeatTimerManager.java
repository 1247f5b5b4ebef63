package com.rennedex.partner.utils;

import android.os.Handler;
import android.os.Looper;

/**
 * Calls back on the main thread one period after each setTimerForRepeat, between
 * startRepeatCall and stopRepeatCall. The caller re-arms after each round.
 */
public class RepeatTimerManager {

    public interface RepeatTimerManagerCallBack {
        void onRepeatPerfrom();

        void onStopRepeatPerfrom();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final RepeatTimerManagerCallBack callBack;
    private final long period;
    private boolean isRepeating = false;
    private final Runnable repeat = new Runnable() {
        @Override
        public void run() {
            if (isRepeating) {
                callBack.onRepeatPerfrom();
            }
        }
    };

    public RepeatTimerManager(RepeatTimerManagerCallBack callBack, long period) {
        this.callBack = callBack;
        this.period = period;
    }

    public void startRepeatCall() {
        isRepeating = true;
        setTimerForRepeat();
    }

    public void setTimerForRepeat() {
        handler.removeCallbacks(repeat);
        if (isRepeating) {
            handler.postDelayed(repeat, period);
        }
    }

    public void stopRepeatCall() {
        isRepeating = false;
        handler.removeCallbacks(repeat);
        callBack.onStopRepeatPerfrom();
    }
}
