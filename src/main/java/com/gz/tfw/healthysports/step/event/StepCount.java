package com.gz.tfw.healthysports.step.event;

import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

/**
 * Counts steps from the accelerometer: its StepDetector takes a step at each peak of the
 * acceleration magnitude above THRESHOLD, at least MIN_INTERVAL apart, and hands the new count to
 * the listener.
 */
public class StepCount {
    private static final float THRESHOLD = 11.5f; // m/s², gravity is 9.81
    private static final long MIN_INTERVAL = 250; // ms

    public interface StepListener {
        void onStep(int steps);
    }

    private final StepDetector stepDetector = new StepDetector();
    private StepListener listener;
    private int steps;

    public SensorEventListener getStepDetector() { return stepDetector; }

    public void setStepListener(StepListener listener) { this.listener = listener; }

    private class StepDetector implements SensorEventListener {
        private float last;
        private boolean rising;
        private long lastStep = -MIN_INTERVAL;

        @Override
        public void onSensorChanged(SensorEvent event) {
            float[] v = event.values;
            float m = (float) Math.sqrt(v[0] * v[0] + v[1] * v[1] + v[2] * v[2]);
            long now = event.timestamp / 1000000;
            if (rising && m < last && last > THRESHOLD && now - lastStep >= MIN_INTERVAL) {
                lastStep = now;
                steps++;
                if (listener != null) {
                    listener.onStep(steps);
                }
            }
            rising = m > last;
            last = m;
        }

        @Override
        public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
        }
    }
}
