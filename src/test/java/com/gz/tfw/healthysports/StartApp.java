/*
 * Boots the app from its launcher intent with every permission the manifest requests, and walks
 * the start-up path: the launcher screen, the agreement dialog after four idle seconds, the login
 * screen and the screens it starts, then every main-screen tab after the first. Each screen's
 * visible text is printed as it is reached, by walking its view tree depth first. `next` hands
 * over activity starts in order, and `open` builds each one from its intent, so the order of
 * `next` calls must follow the order in which the app starts screens.
 */
package com.gz.tfw.healthysports;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start: boots the app under Robolectric from the manifest's launcher intent against the stub
 * server and prints each screen's visible text, from the splash through the agreement dialog and
 * WeChat login to the main screen's tabs. Runs only when asked: mvn -q test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void start() throws Exception {
        // The value returned by `Host.startServer` is printed so the output shows which server the
        // run used.
        System.out.println("stub server: " + Host.startServer());
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity welcome = open(launch);
        // Four idle seconds let the launcher screen's delayed work run, after which the agreement
        // dialog is expected to be the latest dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog agreement = ShadowDialog.getLatestDialog();
        print("agreement dialog", agreement.getWindow().getDecorView());
        agreement.findViewById(R.id.tv_agree).performClick();
        Activity login = open(next());
        login.findViewById(R.id.btn_login).performClick();
        // Login is followed by two screen starts, and the second one is the main screen.
        open(next());
        Activity main = open(next());
        RadioGroup tabs = main.findViewById(R.id.rg_main);
        // Starts at index 1 because the first tab is already showing. Labels count from 1, so
        // index 1 prints as tab 2.
        for (int i = 1; i < tabs.getChildCount(); i++) {
            tabs.getChildAt(i).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            print(main.getClass().getSimpleName() + " tab " + (i + 1), main.getWindow().getDecorView());
        }
    }

    private Intent next() throws InterruptedException {
        Intent[] started = new Intent[1];
        Host.waitUntil(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    private Activity open(Intent intent) throws Exception {
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        Host.waitUntil(() -> true);
        print(type.getSimpleName(), activity.getWindow().getDecorView());
        return activity;
    }

    private static void print(String screen, View root) {
        StringBuilder text = new StringBuilder();
        collect(root, text);
        System.out.println("== " + screen + ":" + text);
    }

    static void collect(View view, StringBuilder text) {
        // A view that isn't visible is skipped together with its whole subtree, so hidden screens
        // add no text.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty text is added, each piece in brackets, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
