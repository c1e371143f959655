/*
 * Gives the tests one way to run the Mirror activity as a user meets it: launch installs the front
 * camera, the microphone and an accelerometer, open builds the activity with its AsyncTasks sent
 * to a paused executor, and settle runs every queue the app uses until the work has passed through
 * them. The touch helpers send MotionEvents through the activity at window coordinates and move
 * the main looper's clock between them, so the app's gesture timing sees real holds and double-tap
 * gaps. The permission and dialog answers, relaunch and fogSwitchedOn act for the user and the
 * system between lifecycle steps. A host's controller and mirror belong to one activity instance,
 * so relaunch returns a new host.
 */
package com.hihonor.mirror;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;

import com.hihonor.mirror.standin.FrontCamera;
import com.hihonor.mirror.standin.GlRenderThread;
import com.hihonor.mirror.standin.Microphone;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.util.concurrent.PausedExecutorService;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

/**
 * The host's part of running Mirror under Robolectric: stand-ins in place, the activity launched
 * as from its launcher icon, and the user's answers to the first-run prompts.
 */
public final class MirrorHost {
    public final ActivityController<Mirror> controller;
    public final Mirror mirror;
    /**
     * The last request answered through this host, kept so that a repeated call does not answer
     * the same request twice.
     */
    private ShadowActivity.PermissionsRequest answered;
    /** The app's AsyncTasks (sound loading, picture saving) run here when the host settles. */
    private final PausedExecutorService background = new PausedExecutorService();

    /**
     * mirror is the controller's single activity instance for the host's whole life; after
     * relaunch it is a destroyed activity.
     */
    private MirrorHost(ActivityController<Mirror> controller) {
        this.controller = controller;
        this.mirror = controller.get();
    }

    /** Launches Mirror through create, start and resume with the phone's cameras in place. */
    public static MirrorHost launch(boolean withFlash) {
        // Setting the system property mirror.log to true sends the framework log to standard
        // output.
        if (Boolean.getBoolean("mirror.log")) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        FrontCamera.install(RuntimeEnvironment.getApplication(), withFlash);
        Microphone.install();
        SensorManager sensors = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        // Registers an accelerometer only when none exists, so the app finds one and a second
        // launch in the same test adds no duplicate.
        if (sensors.getDefaultSensor(Sensor.TYPE_ACCELEROMETER) == null) {
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        }
        return open();
    }

    /** Opens Mirror from its launcher icon: create, start, resume. */
    private static MirrorHost open() {
        MirrorHost host = new MirrorHost(Robolectric.buildActivity(Mirror.class));
        // The executor is swapped in before create, so AsyncTasks the app starts while it is being
        // created are queued here and run only in settle.
        ShadowPausedAsyncTask.overrideExecutor(host.background);
        // visible() attaches the window, which gives views the sizes and positions that tapView
        // and drawWindow rely on.
        host.controller.create().start().resume().visible();
        host.settle();
        return host;
    }

    /** Starts Mirror, agrees to the tips and grants the camera (and the microphone if asked). */
    public static MirrorHost launchGranted(boolean withFlash) {
        MirrorHost host = launch(withFlash);
        host.answerTips(DialogInterface.BUTTON_POSITIVE);
        host.answerPermissionRequest(true);
        return host;
    }

    /** Lets the main looper, the GL and camera threads and the background tasks run until done. */
    public void settle() {
        // Three rounds, because work on one queue posts to the next: main looper, GL thread,
        // camera handler, then background tasks whose results come back to the main looper. A
        // chain longer than three rounds stays queued until the next settle.
        for (int i = 0; i < 3; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            GlRenderThread.waitForIdle();
            // Before the camera model exists, or before it has a handler, there is no camera
            // looper to drain.
            Handler camera = mirror.cameraModel == null ? null : mirror.cameraModel.handler;
            if (camera != null) {
                shadowOf(camera.getLooper()).idle();
            }
            background.runAll();
        }
        // A last pass runs what the final round's background tasks posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the given time pass on the main looper, then settles. */
    public void letTimePass(Duration time) {
        // Moves the paused main looper's clock, running every message that falls due in that span.
        shadowOf(Looper.getMainLooper()).idleFor(time);
        settle();
    }

    /** A finger touches the window at (x, y) and lifts after the given time. */
    public void press(float x, float y, Duration hold) {
        // SystemClock.uptimeMillis follows the looper clock, so advancing it by hold between down
        // and up makes the app see a press held for exactly that long.
        long down = SystemClock.uptimeMillis();
        mirror.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(hold);
        long up = SystemClock.uptimeMillis();
        mirror.dispatchTouchEvent(MotionEvent.obtain(down, up, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** A finger goes down at the first point, moves through the others and lifts at the last. */
    public void drag(float[]... points) {
        // points needs at least one entry; with only one, the finger goes down and lifts at the
        // same place. Moves are 20 ms apart on the looper clock.
        long down = SystemClock.uptimeMillis();
        mirror.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, points[0][0], points[0][1], 0));
        for (int i = 1; i < points.length; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            mirror.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    points[i][0], points[i][1], 0));
            // A draw pass after each move draws what that move changed before the next one
            // arrives.
            drawWindow();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        float[] last = points[points.length - 1];
        mirror.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, last[0], last[1], 0));
        settle();
    }

    /** What the screen shows: the window drawn as the display draws it on each frame. */
    public Bitmap drawWindow() {
        View decor = mirror.getWindow().getDecorView();
        // The decor must already have a nonzero size, which it gets from the visible() step in
        // open, since a bitmap needs a positive width and height.
        Bitmap picture = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(picture));
        return picture;
    }

    /** A single tap, confirmed once the double-tap timeout has passed. */
    public void tap(float x, float y) {
        press(x, y, Duration.ofMillis(50));
        // 400 ms is longer than the platform's default 300 ms double-tap timeout, so a gesture
        // detector stops waiting for a second tap and reports the single one.
        letTimePass(Duration.ofMillis(400));
    }

    public void doubleTap(float x, float y) {
        press(x, y, Duration.ofMillis(50));
        // The second press begins 100 ms after the first lift, inside the double-tap timeout; the
        // final wait lets the detector finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        press(x, y, Duration.ofMillis(50));
        letTimePass(Duration.ofMillis(400));
    }

    /** A user taps the middle of a view that is on screen. */
    public void tapView(View view) {
        int[] at = new int[2];
        // Window coordinates are what the activity's dispatchTouchEvent expects; no extra wait
        // follows, since a view's click is taken on the lift.
        view.getLocationInWindow(at);
        press(at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f, Duration.ofMillis(50));
    }

    /** The user leaves the mirror and opens it again from the launcher later. */
    public MirrorHost relaunch(Duration away) {
        // The old activity goes all the way to destroy first, so whatever it stores on pause or
        // stop is written before the timestamp is moved.
        controller.pause().stop().destroy();
        // The app measures the time away with the wall clock, which Robolectric does not move: the
        // time stamp it stored is moved back instead.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mirror);
        // Example: for a 30-minute absence a stored stamp T becomes T - 1800000; a missing key
        // starts from 0 and goes negative.
        preferences.edit().putLong("sZoomTimeKey", preferences.getLong("sZoomTimeKey", 0L) - away.toMillis()).commit();
        // The looper clock moves by the same amount, so uptime-based timers also see the time
        // away.
        shadowOf(Looper.getMainLooper()).idleFor(away);
        // The returned host holds the new activity; callers must use it instead of this one.
        return open();
    }

    /** Taps the middle of the preview. */
    public void tapPreview() {
        tap(540, 1170);
    }

    /** Presses a button of the first-run permission tips dialog. */
    public void answerTips(int which) {
        // The latest dialog must be the tips AlertDialog; any other dialog on top would be clicked
        // instead, or would fail the cast.
        AlertDialog tips = (AlertDialog) ShadowDialog.getLatestDialog();
        tips.getButton(which).performClick();
        settle();
    }

    /**
     * Answers the app's last permission request as the system dialog would: the activity is paused
     * while the dialog shows, gets the result, then resumes.
     */
    public void answerPermissionRequest(boolean grant) {
        // Nothing is answered or settled when the app made no new request since the last answer.
        if (answerPermissionRequest(controller, answered, grant)) {
            answered = shadowOf(mirror).getLastRequestedPermission();
            settle();
        }
    }

    /** The same for any activity; false when there is no new request to answer. */
    public static boolean answerPermissionRequest(ActivityController<? extends Activity> activity,
            ShadowActivity.PermissionsRequest alreadyAnswered, boolean grant) {
        // Requests are compared by identity, so each requestPermissions call counts as new even
        // when it asks for the same permissions.
        ShadowActivity.PermissionsRequest request = shadowOf(activity.get()).getLastRequestedPermission();
        if (request == null || request == alreadyAnswered) {
            return false;
        }
        // Paused first, as the system permission dialog covers the activity while it asks.
        activity.pause();
        int[] results = new int[request.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (grant) {
                // A grant is also made on the application, so later permission checks in the app
                // agree with the answer; a denial revokes nothing granted earlier.
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions[i]);
            }
            results[i] = grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
        }
        // Every permission in the request gets the same answer, one result per requested
        // permission in the same order.
        activity.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        activity.resume();
        // Only the main looper is drained here; the instance method settles the other threads,
        // which this static form does not know.
        shadowOf(Looper.getMainLooper()).idle();
        return true;
    }

    /** Before the launch: the microphone is allowed and the fog was switched on in the help screen. */
    public static void fogSwitchedOn() {
        // Call it before launch, so the new activity starts with the microphone granted and the
        // fog key already set.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("sSteamyKey", true).commit();
    }
}
