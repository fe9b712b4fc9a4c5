/*
 * Runs in the foreground and keeps the running step total in steps, fed by whichever step source
 * the device has. onCreate picks the source once. With the hardware counter, the total is the
 * counter minus its first reading. With the detector, each event adds one, and with neither,
 * StepCount's listener sets the total. Every change goes through updateSteps, which stores it and
 * forwards it to the single registered callback. Clients reach the service through StepBinder to
 * read the total or to register.
 */
package com.gz.tfw.healthysports.ui.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.gz.tfw.healthysports.R;
import com.gz.tfw.healthysports.step.callback.UpdateUiCallBack;
import com.gz.tfw.healthysports.step.event.StepCount;

/**
 * 计步服务 (foreground): counts steps from the step counter, else the step detector, else the
 * accelerometer through StepCount, and reports each step to the registered callback.
 */
public class HealthStepService extends Service implements SensorEventListener {

    private static final String CHANNEL_ID = "health_step";
    private SensorManager sensorManager;
    private UpdateUiCallBack callBack;
    private StepCount stepCount;
    private int steps;
    /** The step counter's value when the service started (it counts since boot). */
    private float counterOffset = -1;

    @Override
    public void onCreate() {
        super.onCreate();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android 8.0 (API 26), where a foreground
            // notification needs one. IMPORTANCE_LOW keeps it silent.
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, "计步", NotificationManager.IMPORTANCE_LOW);
            ((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(channel);
        }
        // Moves the service to the foreground with notification id 1 before any sensor is
        // registered.
        startForeground(1, new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher).setContentTitle("计步中").build());
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        Sensor counter = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_COUNTER);
        Sensor detector = sensorManager.getDefaultSensor(Sensor.TYPE_STEP_DETECTOR);
        // Only one source is registered: the counter wins over the detector, and the detector wins
        // over the accelerometer.
        if (counter != null) {
            sensorManager.registerListener(this, counter, SensorManager.SENSOR_DELAY_NORMAL);
        } else if (detector != null) {
            sensorManager.registerListener(this, detector, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            stepCount = new StepCount();
            // StepCount reports its own totals, and updateSteps stores each one in place of steps.
            stepCount.setStepListener(this::updateSteps);
            sensorManager.registerListener(stepCount.getStepDetector(),
                    sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new StepBinder();
    }

    public int getStepCount() {
        return steps;
    }

    public void registerCallback(UpdateUiCallBack callBack) {
        // Only one callback is kept, so a later registration replaces the earlier one.
        this.callBack = callBack;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_STEP_COUNTER) {
            // The first reading becomes the offset. For example, a first event of 5000 and a later
            // one of 5012 give 12 steps.
            if (counterOffset < 0) {
                counterOffset = event.values[0];
            }
            updateSteps((int) (event.values[0] - counterOffset));
        } else if (event.values[0] == 1.0f) {
            updateSteps(steps + 1);
        }
    }

    /**
     * All three sources end here, so steps and the callback always see the same value.
     */
    private void updateSteps(int count) {
        steps = count;
        if (callBack != null) {
            callBack.updateUi(steps);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onDestroy() {
        // Unregisters this listener from every sensor. The accelerometer listener belongs to
        // StepCount, so it is removed separately.
        sensorManager.unregisterListener(this);
        if (stepCount != null) {
            sensorManager.unregisterListener(stepCount.getStepDetector());
        }
        super.onDestroy();
    }

    public class StepBinder extends Binder {
        public HealthStepService getService() {
            return HealthStepService.this;
        }
    }
}
