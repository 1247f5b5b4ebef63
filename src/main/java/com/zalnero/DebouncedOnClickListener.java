/*
 * Debounces clicks per view: a subclass gets onDebouncedClick only when that view's previous click
 * is more than the interval old, 1500 ms by default. Weak keys let views be collected.
 */
package com.zalnero;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class DebouncedOnClickListener implements View.OnClickListener {
    private final long minimumIntervalMillis;
    private Map<View, Long> lastClickMap;


    public DebouncedOnClickListener(long minimumIntervalMillis) {
        this.minimumIntervalMillis = minimumIntervalMillis;
        this.lastClickMap = new WeakHashMap<>();
    }

    public DebouncedOnClickListener() {
        this.minimumIntervalMillis = 1500;
        this.lastClickMap = new WeakHashMap<>();
    }

    public abstract void onDebouncedClick(View view);

    @Override
    public void onClick(View view) {
        Long previousClickTimestamp = lastClickMap.get(view);
        long currentTime = SystemClock.uptimeMillis();
        // Suppressed clicks also refresh the timestamp, so taps every 1000 ms under the 1500 ms
        // default keep being ignored.
        lastClickMap.put(view, currentTime);
        if (previousClickTimestamp == null ||
                Math.abs(currentTime - previousClickTimestamp) > minimumIntervalMillis) {
            onDebouncedClick(view);
        }
    }

}
