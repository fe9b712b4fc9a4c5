/*
 * Drives the sports features end to end under Robolectric against the test server: one run fed
 * simulated GPS fixes through the map screen, result and history screens, the step-counter arc,
 * the map's location dot, the guide list, the step history and the stored totals. It then checks
 * the run screen's state rules, a refused upload, path smoothing and accelerometer step detection
 * on their own. Each test starts logged out with no stored runs. The helpers share one simulated
 * clock: `fix` pushes a location one minute later than the one before, and `idle` advances the
 * main looper.
 */
package com.gz.tfw.healthysports;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;

import com.alibaba.fastjson.JSON;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.bean.PathSmoothTool;
import com.gz.tfw.healthysports.bean.SportMotionRecord;
import com.gz.tfw.healthysports.step.event.StepCount;
import com.gz.tfw.healthysports.ui.activity.sport.SportMapsActivity;
import com.gz.tfw.healthysports.ui.activity.sport.SportsActivity;
import com.gz.tfw.healthysports.ui.service.HealthStepService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.DecimalFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/** The sports jobs: runs over fed GPS fixes, steps to the arc, the guide, the histories; then their rules. */
@RunWith(RobolectricTestRunner.class)
public class SportsJobsTest {
    /**
     * Each `fix` call moves `clock` forward by 60 000 ms, so successive fixes carry increasing
     * times.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final DecimalFormat f2 = new DecimalFormat("0.00");
    private long clock;

    /**
     * Runs before every test, so no test sees login state, stored runs or a click lock left by
     * another test.
     */
    @Before
    public void setUp() {
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        BaseApplication.TOKEN = null;
        DataSupport.deleteAll(SportMotionRecord.class);
        // Butter Knife's debouncer clears this flag on a click and sets it again from a posted
        // task. Forcing it true here stops an earlier test's click from swallowing this test's
        // first click.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    @Test
    public void runIsSavedUploadedAndShown() throws Exception {
        String token = Host.login();
        SportsActivity sports = Robolectric.setupActivity(SportsActivity.class);
        sports.findViewById(R.id.btStart).performClick();
        Intent toMap = next();
        SportMapsActivity run = mapScreen(toMap);
        // Three idle seconds cover the 3-2-1 countdown, so the first fix lands after the timer has
        // started.
        idle(3);
        double m = 0;
        for (int i = 0; i < 6; i++) {
            // Each step adds 0.0045° of latitude, about 0.5 km. The six fixes make five legs,
            // roughly 2.5 km in all. `m` totals the legs with the platform's own distance formula,
            // so the expected value matches what the screen computes.
            fix(30 + 0.0045 * i, 120);
            if (i > 0) {
                float[] d = new float[1];
                Location.distanceBetween(30 + 0.0045 * (i - 1), 120, 30 + 0.0045 * i, 120, d);
                m += d[0];
            }
            idle(60);
        }
        assertEquals(f2.format(m / 1000), text(run, R.id.tvMileage));
        // The shown speed is a pace in minutes per kilometre. 301 s is the timer reading when the
        // last fix arrives, divided by 60 and then by the kilometres run.
        assertEquals(f2.format(301 / 60.0 / (m / 1000)), text(run, R.id.tvSpeed));
        run.findViewById(R.id.tv_run_pause).performClick();
        idle(1);
        run.findViewById(R.id.tv_run_complete).performClick();
        Intent result = next();
        SportMotionRecord r = DataSupport.findAll(SportMotionRecord.class).get(0);
        double km = Double.parseDouble(r.getDistance());
        assertEquals(m / 1000, km, 1e-3);
        // The stored duration is 361 s: six idles of 60 s after the countdown, plus the one second
        // idled while paused.
        assertEquals(361, r.getDuration());
        // The stored speed is km/h, so for about 2.5 km: 2.5 / (361/3600) ≈ 24.9.
        assertEquals(km / (361 / 3600.0), Double.parseDouble(r.getSpeed()), 1e-9);
        assertEquals(60 * km * 1.036, Double.parseDouble(r.getCalorie()), 1e-9);
        // One path point is stored per fix, joined by ';', so six fixes give six pieces.
        assertEquals(6, r.getPath_line().split(";").length);
        assertTrue(Host.call("sleep/run_list", token, null).contains("\"distance\":\"" + r.getDistance() + "\""));
        assertTrue(run.isFinishing());
        Activity shown = open(result);
        assertEquals(f2.format(km), text(shown, R.id.tvDistancet));
        shown.findViewById(R.id.ll_details).performClick();
        Activity history = open(next());
        assertEquals(f2.format(km), text(history, R.id.tvDistance));
        // This feeds the map screen's OK result back to the sports screen, which then recounts its
        // totals to one run of `km`.
        shadowOf(sports).receiveResult(toMap, Activity.RESULT_OK, null);
        assertEquals(f2.format(km), text(sports, R.id.tv_sport_mile));
        assertEquals("1", text(sports, R.id.tv_sport_count));
    }

    @Test
    public void sensorStepsShowOnTheArc() throws Exception {
        // A step-counter sensor is registered first so the tab's listener can find one when the
        // tab opens.
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        Sensor counter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sm).addSensor(counter);
        View arc = sportsTab().get().findViewById(R.id.stv_sport);
        for (float v : new float[]{5000, 5012}) {
            shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(counter, new float[]{v}).build(), counter);
        }
        // The arc shows steps since the first reading: 5012 − 5000 = 12.
        assertEquals(12, (int) ReflectionHelpers.getField(arc, "current"));
        // The tab's accelerometer probe is gone; only the step service listens.
        assertTrue(shadowOf(sm).getListeners().stream().allMatch(HealthStepService.class::isInstance));
    }

    @Test
    public void sportsMapShowsTheCurrentLocation() throws Exception {
        MapView map = sportsTab().get().findViewById(R.id.mapView);
        fix(30.5, 120.5);
        assertEquals(120.5, ((Location) ReflectionHelpers.getField(map.getMap(), "myLocation")).getLongitude(), 0);
    }

    @Test
    public void guideItemOpensItsArticle() throws Exception {
        // The fourth guide item (index 3) should open the article whose text is `HEALTH_SPORT_03`.
        ViewGroup guide = sportsTab().get().findViewById(R.id.rlv_sport);
        guide.getChildAt(3).performClick();
        Activity essay = open(next());
        assertEquals(app.getString(R.string.HEALTH_SPORT_03), text(essay, R.id.tv_essay_content));
    }

    @Test
    public void stepHistoryComesFromTheServer() throws Exception {
        Host.login();
        sportsTab().get().findViewById(R.id.tv_data).performClick();
        Activity steps = open(next());
        ViewGroup rows = steps.findViewById(R.id.rlv_history_step);
        // The rows arrive after the server answers, so the check waits for all five before reading
        // the first.
        Host.waitUntil(() -> rows.getChildCount() == 5);
        assertEquals("9120步", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_step_count)).getText().toString());
    }

    /** Totals sum the stored km (and minutes); the sports tab recomputes on resume. */
    @Test
    public void totalsSumStoredKilometres() throws Exception {
        ActivityController<MainActivity> main = sportsTab();
        assertEquals("0.00", text(main.get(), R.id.tv_all_km));
        // Two runs of 1.5 and 2.25 km, each with a 90 s duration: 3.75 km in total.
        for (String km : new String[]{"1.5", "2.25"}) {
            SportMotionRecord r = new SportMotionRecord();
            r.setDistance(km);
            r.setDuration(90);
            r.save();
        }
        // Totals are recomputed on resume, so a pause and resume makes the tab reread the store.
        main.pause().resume();
        assertEquals("3.75", text(main.get(), R.id.tv_all_km));
        SportsActivity sports = Robolectric.setupActivity(SportsActivity.class);
        assertEquals("3.75", text(sports, R.id.tv_sport_mile));
        assertEquals("2", text(sports, R.id.tv_sport_count));
        // 2 × 90 s = 180 s, shown as 3.00.
        assertEquals("3.00", text(sports, R.id.tv_sport_time));
    }

    /** 3-2-1, then the timer; back refused while running, asked when paused; pause; mode; guest save. */
    @Test
    public void runControlsFollowTheRunState() throws Exception {
        SportMapsActivity run = mapScreen(new Intent(app, SportMapsActivity.class));
        for (String n : new String[]{"3", "2", "1"}) {
            assertEquals(n, text(run, R.id.tv_number_anim));
            idle(1);
        }
        assertEquals(View.GONE, run.findViewById(R.id.fl_count_timer).getVisibility());
        idle(5);
        // Five seconds after the countdown, the timer already reads 6.
        assertEquals("00:00:06", text(run, R.id.cm_passtime));
        run.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("退出请点击暂停按钮，结束运动!", ShadowToast.getTextOfLatestToast());
        assertFalse(run.isFinishing());
        // One fix is given before pausing, so the run has a point to save.
        fix(30, 120);
        run.findViewById(R.id.tv_run_pause).performClick();
        idle(10);
        // The ten seconds spent paused add nothing to the timer.
        assertEquals("00:00:06", text(run, R.id.cm_passtime));
        run.findViewById(R.id.tv_run_restart).performClick();
        idle(2);
        // Two seconds after restarting, the timer moves from 06 to 09.
        assertEquals("00:00:09", text(run, R.id.cm_passtime));
        run.findViewById(R.id.tv_run_pause).performClick();
        idle(1);
        run.findViewById(R.id.ll_mode).performClick();
        // Switching mode hides the map container, and the label now offers the map mode.
        assertEquals("地图模式", text(run, R.id.tv_mode));
        assertEquals(View.GONE, run.findViewById(R.id.rlMap).getVisibility());
        // Back while paused opens a dialog. Cancel keeps the screen open.
        run.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.cancelTV).performClick();
        assertFalse(run.isFinishing());
        idle(1);
        // With `TOKEN` left null by setUp, completing saves the run as a guest and opens the
        // result screen.
        run.findViewById(R.id.tv_run_complete).performClick();
        assertTrue(next().getComponent().getClassName().endsWith("SportResultActivity"));
        assertTrue(run.isFinishing());
    }

    /** An upload the server refuses keeps the saved run, and the screen can still be left. */
    @Test
    public void refusedUploadLeavesTheRunScreenFreeToLeave() throws Exception {
        Host.startServer();
        // The server refuses this token, so the run is stored locally but the upload fails.
        BaseApplication.TOKEN = "expired";
        SportMapsActivity run = mapScreen(new Intent(app, SportMapsActivity.class));
        idle(3);
        fix(30, 120);
        run.findViewById(R.id.tv_run_pause).performClick();
        idle(1);
        run.findViewById(R.id.tv_run_complete).performClick();
        Host.waitUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, DataSupport.findAll(SportMotionRecord.class).size());
        // After the failure, Back still asks through the dialog, and confirming finishes the
        // screen.
        run.onBackPressed();
        assertEquals("保存失败", ShadowToast.getTextOfLatestToast());
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmTV).performClick();
        assertTrue(run.isFinishing());
    }

    @Test
    public void pathSmoothingDampsJitterAndDropsRepeats() {
        List<LatLng> raw = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            // Latitude climbs 0.0001° per point while longitude zigzags ±5e-5 around 120. The raw
            // jitter is therefore 20 × 5e-5 = 1e-3.
            raw.add(new LatLng(30 + i * 0.0001, 120 + (i % 2 == 0 ? 5e-5 : -5e-5)));
        }
        // Repeating the last point checks that the duplicate is dropped: 21 points in, 20 out.
        raw.add(raw.get(19));
        PathSmoothTool tool = new PathSmoothTool();
        tool.setIntensity(4);
        List<LatLng> smooth = tool.pathOptimize(raw);
        assertEquals(20, smooth.size());
        // The smoothed points must stray from 120 by less than half the raw total, that is, under
        // 5e-4.
        assertTrue(jitter(smooth) < jitter(raw) / 2);
    }

    @Test
    public void accelerometerPeaksAboveThresholdAndApartAreSteps() {
        StepCount count = new StepCount();
        int[] steps = {0};
        count.setStepListener(n -> steps[0] = n);
        SensorEventListener detector = count.getStepDetector();
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // 100 ms samples: three walking peaks, a sub-threshold sway, a double peak 200 ms apart.
        float[] g = {9.8f, 13, 9.8f, 9.8f, 9.8f, 9.8f, 13, 9.8f, 9.8f, 9.8f, 9.8f, 13, 9.8f, 9.8f, 9.8f,
                9.8f, 11, 9.8f, 9.8f, 9.8f, 9.8f, 13, 12, 13, 9.8f, 9.8f};
        // Peaks of 13 at samples 1, 6, 11 and 21 count as steps, giving 4. The peak of 11 at
        // sample 16 is below the threshold. The peak at 23 comes only 200 ms after 21 and is
        // rejected.
        for (int i = 0; i < g.length; i++) {
            detector.onSensorChanged(SensorEventBuilder.newBuilder().setSensor(acc)
                    .setValues(new float[]{0, 0, g[i]}).setTimestamp(i * 100_000_000L).build());
        }
        assertEquals(4, steps[0]);
    }

    /**
     * Sums each point's absolute longitude offset from the zigzag's centre line at 120°.
     */
    private static double jitter(List<LatLng> path) {
        double sum = 0;
        for (LatLng p : path) {
            sum += Math.abs(p.longitude - 120);
        }
        return sum;
    }

    /**
     * `setup()` does not give the window focus, so it is delivered here for code that reacts to
     * focus.
     */
    private SportMapsActivity mapScreen(Intent intent) {
        ActivityController<SportMapsActivity> c = Robolectric.buildActivity(SportMapsActivity.class, intent).setup();
        c.windowFocusChanged(true);
        return c.get();
    }

    /**
     * Starts the server, opens the main screen and selects its fourth tab (child index 3). It
     * returns the controller so tests can pause and resume the screen.
     */
    private ActivityController<MainActivity> sportsTab() throws Exception {
        Host.startServer();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ((ViewGroup) main.get().findViewById(R.id.rg_main)).getChildAt(3).performClick();
        idle(1);
        return main;
    }

    private void fix(double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        l.setAccuracy(5);
        // Location time and elapsed-realtime nanos share the same clock value, so both move
        // forward together.
        l.setTime(clock += 60_000);
        l.setElapsedRealtimeNanos(clock * 1_000_000);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        // A zero-length idle runs the location callbacks that are already posted, before the
        // caller goes on.
        idle(0);
    }

    private static void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Each call takes the next recorded activity start, waiting through `Host.waitUntil` until
     * there is one. A start is therefore consumed once.
     */
    private Intent next() throws InterruptedException {
        Intent[] started = new Intent[1];
        Host.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    /**
     * Builds whatever activity the intent names, then idles one second for its posted work.
     */
    private static Activity open(Intent intent) throws Exception {
        Activity a = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
        idle(1);
        return a;
    }
}
