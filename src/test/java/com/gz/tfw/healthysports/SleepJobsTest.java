/*
 * Drives the app's screens under Robolectric against the stub server, then calls the sleep music
 * service directly and reads the broadcasts it sends. Each test reaches the service through
 * music(), which waits until BaseApplication holds a service built on this test's application.
 * Time is moved only by running the main looper, either with idle, which advances its clock, or
 * with Host.waitUntil while answers arrive. The media info provider gives every source ten minutes
 * and records each source that is played, which the duration texts and assertPlayed depend on.
 */
package com.gz.tfw.healthysports;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.github.mikephil.charting.data.BarData;
import com.gz.tfw.healthysports.app.BaseApplication;
import com.gz.tfw.healthysports.bean.LoginBean;
import com.gz.tfw.healthysports.config.HttpConfig;
import com.gz.tfw.healthysports.player.PlayerList;
import com.gz.tfw.healthysports.ui.activity.MeditationMusicActivity;
import com.gz.tfw.healthysports.ui.activity.MeditationTitleActivity;
import com.gz.tfw.healthysports.ui.fragment.PersonalFragment;
import com.gz.tfw.healthysports.ui.fragment.SleepMusicFragment;
import com.gz.tfw.healthysports.ui.fragment.SportAndDevicesFragment;
import com.gz.tfw.healthysports.ui.fragment.sleep.SleepMonitorFragment;
import com.gz.tfw.healthysports.ui.fragment.sleep.SleepMusicIndexFragment;
import com.gz.tfw.healthysports.ui.service.SleepMusicService;
import com.sun.net.httpserver.HttpServer;
import com.youth.banner.Banner;
import com.youth.xframe.utils.http.HttpCallBack;
import com.youth.xframe.utils.http.XHttp;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/** Jobs of the main tabs, sleep music, meditation, monitor and video; then the music service's rules. */
@RunWith(RobolectricTestRunner.class)
public class SleepJobsTest {
    /**
     * music() compares the service's application with this one, so a service left over from an
     * earlier test is not mistaken for this test's service.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled in the order sources are prepared; assertPlayed looks only at the last entry.
     */
    private final List<DataSource> played = new ArrayList<>();
    private String server;

    @Before
    public void setUp() throws Exception {
        server = Host.startServer();
        // Tests start logged out; only the monitor test logs in.
        BaseApplication.TOKEN = null;
        // 600_000 ms reads as 10:00 on screen; the second argument is a preparation delay of zero.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> {
            played.add(ds);
            return new ShadowMediaPlayer.MediaInfo(600_000, 0);
        });
    }

    @Test
    public void eachTabShowsItsPage() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        Class<?>[] pages = {SleepMusicIndexFragment.class, SleepMusicFragment.class, SleepMonitorFragment.class,
                SportAndDevicesFragment.class, PersonalFragment.class};
        Fragment before = page(main, pages[0]);
        // Ending on page 0 also checks that the first page can be shown again after it has been
        // hidden.
        for (int i : new int[]{1, 2, 3, 4, 0}) {
            tab(main, i);
            assertTrue(page(main, pages[i]).isVisible());
            assertTrue(before.isHidden());
            before = page(main, pages[i]);
        }
    }

    /** Under a locale that writes decimals with a comma. */
    @Test
    @Config(qualifiers = "de-rDE")
    public void tappedTrackPlaysAndTheScreenFollows() throws Exception {
        View page = sleepPage();
        ((ViewGroup) page.findViewById(R.id.rlv_sleep)).getChildAt(1).performClick();
        // One and a half seconds shows one whole elapsed second, 00:01.
        idle(1.5);
        assertPlayed(102);
        assertEquals("00:01", text(page, R.id.tv_current_duration));
        assertEquals("10:00", text(page, R.id.tv_all_duration));
        View ring = page.findViewById(R.id.cmpb_sleep_music);
        // The drag runs from the ring's top centre to its right edge, a quarter turn; a quarter of
        // 10:00 is 2:30, hence the "02:3" prefix.
        drag(ring, ring.getWidth() / 2f, 1, ring.getWidth() - 1, ring.getHeight() / 2f);
        assertTrue(text(page, R.id.tv_current_duration).startsWith("02:3"));
        // The first tap pauses the track and the second resumes it.
        page.findViewById(R.id.play).performClick();
        assertFalse(music().isPlaying());
        page.findViewById(R.id.play).performClick();
        assertTrue(music().isPlaying());
        // The playing track, tapped again, is deselected and pauses.
        ((ViewGroup) page.findViewById(R.id.rlv_sleep)).getChildAt(1).performClick();
        assertFalse(music().isPlaying());
    }

    @Test
    public void sleepTimerStopsPlayback() throws Exception {
        View page = sleepPage();
        // Play with no row chosen starts the first listed track, 101.
        page.findViewById(R.id.play).performClick();
        idle(1);
        assertPlayed(101);
        page.findViewById(R.id.ll_time).performClick();
        // A five-pixel upward drag on the wheel picks the value that gives a one-minute timer, as
        // the 00:59 after one second shows.
        drag(ShadowDialog.getLatestDialog().findViewById(R.id.wheelview), 10, 100, 10, 95);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        idle(1);
        assertEquals("00:59", text(page, R.id.tv_clock));
        assertTrue(music().isPlaying());
        // That makes 60 seconds in all, so the timer has run out and the position is back at
        // 00:00.
        idle(59);
        assertFalse(music().isPlaying());
        assertEquals("00:00", text(page, R.id.tv_current_duration));
    }

    @Test
    public void meditationCourseListsAndPlaysATrack() throws Exception {
        // The second banner item opens the meditation course list, which open() then builds.
        banner(1);
        ActivityController<? extends Activity> titleScreen = open();
        Host.waitUntil(() -> count(titleScreen.get().findViewById(R.id.rlv_meditation)) == 2);
        // Re-created, as after a rotation, the screen still lists its courses.
        Activity titles = titleScreen.recreate().get();
        Host.waitUntil(() -> count(titles.findViewById(R.id.rlv_meditation)) == 2);
        ((ViewGroup) titles.findViewById(R.id.rlv_meditation)).getChildAt(0).performClick();
        // The tapped course starts the track screen, which open() picks up from the recorded
        // start.
        RecyclerView tracks = open().get().findViewById(R.id.rlv_meditation_music);
        Host.waitUntil(() -> tracks.getChildCount() == 2);
        tracks.getChildAt(1).findViewById(R.id.iv_play).performClick();
        idle(1.5);
        assertPlayed(1102);
        // The row shows elapsed time and the ten-minute length reported by the media provider.
        assertEquals("00:01/10:00", text(tracks.getChildAt(1), R.id.tv_time));
        tracks.getChildAt(1).performClick();
        Activity track = open().get();
        assertEquals("第二天 数息", text(track.findViewById(android.R.id.content), R.id.tv_moditation_content));
        track.findViewById(R.id.play).performClick();
        assertFalse(music().isPlaying());
    }

    /** Answers that parse to nothing, and track broadcasts while a course list has none. */
    @Test
    public void emptyOrLateAnswersLeaveTheScreensStanding() throws Exception {
        HttpServer empty = Host.serve(ex -> {
            // A length of -1 sends the headers with no body, so the answers parse to nothing.
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        try {
            Activity titles = Robolectric.setupActivity(MeditationTitleActivity.class);
            Host.waitUntil(() -> shown(titles.getWindow().getDecorView()).contains("[暂无数据]"));
            MainActivity main = Robolectric.setupActivity(MainActivity.class);
            tab(main, 1);
            View page = page(main, SleepMusicFragment.class).getView();
            Host.waitUntil(() -> shown(page).contains("[暂无数据]"));
            page.findViewById(R.id.play).performClick();
            assertFalse(music().isPlaying());
        } finally {
            // Restored in finally, so a failure here cannot leave later steps pointed at the empty
            // server.
            System.setProperty("app.server", server);
            empty.stop(0);
        }
        // A track plays before the screen opens, so its broadcasts reach a screen whose list
        // request fails; the test only needs nothing to throw.
        music().playMusicToUrl(track(101));
        // The stub server does not know id 999, so the screen's request fails and a toast carries
        // the 404.
        Robolectric.buildActivity(MeditationMusicActivity.class, new Intent(app, MeditationMusicActivity.class).putExtra("id", 999)).setup();
        Host.waitUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).contains("404"));
        idle(1);
        music().playMusicToUrl(track(102));
        idle(1);
    }

    @Test
    public void monitorShowsTheUsersStages() throws Exception {
        // login stores the token in BaseApplication, so the monitor loads this user's records.
        Host.login();
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        tab(main, 2);
        View page = page(main, SleepMonitorFragment.class).getView();
        ViewGroup rows = page.findViewById(R.id.rlv_sleep_record);
        Host.waitUntil(() -> rows.getChildCount() == 4);
        assertEquals("深睡", text(rows.getChildAt(2), R.id.tv_sleep_name));
        // The deep ring holds 120 of a 460 total as a percentage, about 26.09; the value is read
        // from the view's private field.
        assertEquals(120 * 100f / 460, (float) ReflectionHelpers.getField(page.findViewById(R.id.cmpb_sleep_deep), "value"), 1e-3);
        // The second bar of the first data set has a height of 210.
        assertEquals(210, ((BarData) ReflectionHelpers.getField(page.findViewById(R.id.bc_chats_bar), "data")).getDataSets().get(0).getEntries().get(1).getY(), 0);
    }

    @Test
    public void leavingTheVideoScreenReleasesThePlayer() throws Exception {
        // Cache-only images: the cover is not on this machine.
        Glide.init(app, new GlideBuilder().setDefaultRequestOptions(new RequestOptions().onlyRetrieveFromCache(true)));
        // The first banner item opens the video screen.
        banner(0);
        ActivityController<? extends Activity> video = open();
        JzvdStd player = video.get().findViewById(R.id.jz_video);
        assertEquals(HttpConfig.DERON_MEDITATION_VIDEO, player.jzDataSource.getCurrentUrl());
        // While its screen is up, the shown player is the library's current one.
        assertSame(player, Jzvd.CURRENT_JZVD);
        player.backButton.performClick();
        // Walking the controller through pause, stop and destroy lets the screen release the
        // player, which clears the current one.
        video.pause().stop().destroy();
        assertNull(Jzvd.CURRENT_JZVD);
        // Drops the cache-only setup, so it cannot reach later tests.
        Glide.tearDown();
    }

    /** setPlayTimer: DURECTION.TIME each second down to 0, then pause and STOP, no more ticks. */
    @Test
    public void timerCountsDownEachSecondThenPausesAndStops() throws Exception {
        SleepMusicService s = music();
        s.playMusicToUrl(track(101));
        // Two minutes is 120 seconds, so the first tick reports 119 and the hundred-and-twentieth
        // tick reports 0.
        s.setPlayTimer(2);
        List<Integer> left = new ArrayList<>();
        for (int i = 119; i >= 0; i--) {
            idle(1);
            left.add(i);
            assertEquals(left, sent("DURECTION.TIME", "time"));
            assertEquals(i > 0, s.isPlaying());
            assertEquals(i > 0 ? 0 : 1, sent("STOP", "").size());
        }
        // Five more seconds add no ticks, so the timer's callbacks have stopped.
        idle(5);
        assertEquals(left, sent("DURECTION.TIME", "time"));
    }

    /** On completion the list's next track plays; after the last one, STOP. */
    @Test
    public void completionPlaysTheNextTrackElseStops() throws Exception {
        SleepMusicService s = music();
        s.setPlayrList(Arrays.asList(track(1101), track(1102)));
        s.playMusicToUrl(track(1101));
        // Past 600 seconds the first track has completed and the second one is playing.
        idle(601);
        assertTrue(s.isPlaying());
        // Another 600 seconds finishes the last track, which sends one STOP.
        idle(600);
        assertEquals(1, sent("STOP", "").size());
        assertEquals(Arrays.asList(1101, 1102), sent("NAME", "id"));
    }

    private List<Integer> sent(String action, String extra) {
        List<Integer> out = new ArrayList<>();
        // The shadow keeps every broadcast sent during the test, so the lists grow over the test
        // and keep their send order.
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            if (i.getAction().equals("com.gz.tfw.healthysports.ACTION." + action)) {
                // Absent extras read as -1; STOP is queried with an empty extra only to count its
                // broadcasts.
                out.add(i.getIntExtra(extra, -1));
            }
        }
        return out;
    }

    private PlayerList track(int id) {
        PlayerList t = new PlayerList();
        t.setId(id);
        // Same URL form that assertPlayed builds, so the two can be compared.
        t.setUrl(server + "/files/" + id + ".mp3");
        return t;
    }

    private void assertPlayed(int id) {
        assertEquals(DataSource.toDataSource(server + "/files/" + id + ".mp3"), played.get(played.size() - 1));
    }

    private SleepMusicService music() throws InterruptedException {
        Host.waitUntil(() -> BaseApplication.mSleepMusicService != null && BaseApplication.mSleepMusicService.getApplication() == app);
        return BaseApplication.mSleepMusicService;
    }

    private View sleepPage() throws Exception {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        music();
        tab(main, 1);
        View page = page(main, SleepMusicFragment.class).getView();
        // count treats a list that is not yet there as empty, so the wait can start before the
        // page is built.
        Host.waitUntil(() -> count(page.findViewById(R.id.rlv_sleep)) == 3);
        return page;
    }

    private static void tab(MainActivity main, int i) {
        ((ViewGroup) main.findViewById(R.id.rg_main)).getChildAt(i).performClick();
        // The one-second idle lets the fragment transaction run before the page is checked.
        idle(1);
    }

    private static Fragment page(MainActivity main, Class<?> type) {
        // Throws if no fragment of that type has been added.
        return main.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get();
    }

    private static void banner(int pos) {
        Banner banner = Robolectric.setupActivity(MainActivity.class).findViewById(R.id.banner);
        // The loop banner starts at getStartPosition, so pos is added to that offset; idle(0) then
        // runs the pending layout so the holder exists.
        banner.setCurrentItem(banner.getStartPosition() + pos, false);
        idle(0);
        ((RecyclerView) banner.getViewPager2().getChildAt(0))
                .findViewHolderForAdapterPosition(banner.getCurrentItem()).itemView.performClick();
    }

    private static String shown(View root) {
        StringBuilder text = new StringBuilder();
        StartApp.collect(root, text);
        return text.toString();
    }

    private static int count(View list) {
        return list == null ? 0 : ((ViewGroup) list).getChildCount();
    }

    /** Down (0) at (x0, y0), move (2) and up (1) at (x1, y1). */
    private static void drag(View v, float x0, float y0, float x1, float y1) {
        for (int a : new int[]{0, 2, 1}) {
            // Down time and event time are both zero, and meta state is empty.
            v.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, a == 0 ? x0 : x1, a == 0 ? y0 : y1, 0));
            idle(1);
        }
    }

    private static void idle(double seconds) {
        // idleFor moves the looper's clock forward and runs the delayed tasks that fall due, so
        // minutes pass without any real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private ActivityController<? extends Activity> open() throws Exception {
        Intent[] next = new Intent[1];
        // Robolectric records started activities instead of launching them; the recorded intent is
        // handed back to the new controller so its extras arrive.
        Host.waitUntil(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        return Robolectric.buildActivity(Class.forName(next[0].getComponent().getClassName())
                .asSubclass(Activity.class), next[0]).setup();
    }
}
