/*
 * Runs a full-screen mirror screen: a camera preview in a GL surface view, two touch effects (a
 * crack effect driven by gestures, accelerometer listeners and a sound pool, and a fog effect
 * erased by finger strokes and fed by a sound monitor thread), and a control layer for skin,
 * brightness, zoom and saving. onCreate must run first, because it builds the effect controller,
 * the control layer, the camera link and the call-state listener, and later callbacks use them
 * without null checks. onResume and onPause are mirror images. Each registers or unregisters the
 * same receivers, sensors, listeners and delayed tasks, and the shared `paused` flag gates the
 * permission and configuration callbacks. Settings survive pauses through shared preferences:
 * steamy state, zoom with its timestamp, brightness and skin index.
 */
package com.hihonor.mirror;

import mirror.ui.MirrorCallbacks;
import mirror.ui.MirrorDisplayModeListener;
import mirror.ui.MirrorOrientationListener;
import mirror.ui.MirrorPreviewCallback;
import mirror.ui.MirrorTask;
import mirror.ui.PermissionActivity;

import app.mirror.CameraController;
import app.mirror.EventRouter;
import app.mirror.MirrorBarChangeListener;
import app.mirror.MirrorBroadcastReceiver;
import app.mirror.MirrorClickListener;
import app.mirror.MirrorController;
import app.mirror.ReceiverRegistration;
import app.mirror.SoundLoadTask;
import app.mirror.SteamyController;

import app.display.ActivityUtils;
import app.display.StentSensorListener;
import app.display.DisplayUtils;
import app.display.SensorState;

import app.mirror.ui.DispatchRunnable;
import app.mirror.ui.DrawingView;
import app.mirror.ui.ShapeHistory;

import app.mirror2.FogEffect;
import app.mirror2.MirrorEffect;
import app.mirror2.MirrorTouchListener;
import app.mirror2.TypedAttrs;
import app.mirror2.FixedCrackAttr;
import app.mirror2.SoundMonitorThread;
import app.mirror2.TurnSensorListener;

import app.ui.ControlClickListener;
import app.ui.SteamyHandler;

import app.state.StatusCell;

import app.mirror.preview.CallStateListener;
import app.mirror.preview.SeekBarVisibilityControl;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.BlurMaskFilter;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.Range;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.hihonor.android.fsm.HwFoldScreenManagerEx;
import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.mirror.model.PhoneStateController$OnPhoneStateChangedListener;
import com.hihonor.mirror.util.ZoomFromPref;
import com.hihonor.mirror.view.CameraGlSurfaceView;

import java.io.File;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.LockSupport;

/**
 * Mirror activity.
 */
public class Mirror
    extends PermissionActivity
    implements PhoneStateController$OnPhoneStateChangedListener, ZoomFromPref
{
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the crack and fog effects. It is built once in onCreate, and onPause and onDestroy use
     * it without a null check, so they depend on that creation.
     */
    public SteamyController controller;
    /**
     * Preview surface found in onCreate. Its camera controller becomes cameraModel, and it is
     * paused and resumed along with the activity.
     */
    public CameraGlSurfaceView previewView;
    /**
     * Ringer-mode receiver wrapper. onResume sets its context and registers it unless the
     * isMuteIgnoreVolume setting reads "true". onPause unregisters it and drops the context.
     */
    public ReceiverRegistration ringerModeReceiver;
    public View animationFrame;
    /**
     * Call-state listener. onResume subscribes it for call-state changes and adds this activity to
     * its listeners, onPause undoes both, and onDestroy clears its telephony manager and listener
     * list.
     */
    public CallStateListener phoneState;
    /**
     * Enabled in onResume and disabled in onPause, so orientation updates arrive only while the
     * activity is in the foreground.
     */
    public MirrorOrientationListener orientationListener;
    /**
     * Control layer created in onCreate from the preferences and camera model. initLayout fills
     * its view references on every resume and fold change.
     */
    public MirrorController mainUi;
    /**
     * Taken from previewView in onCreate. A missing controller throws there, so the rest of the
     * class assumes it is set.
     */
    public CameraController cameraModel;
    public boolean previewToggled;
    /**
     * Hinge-angle sensor state, created only on devices reporting a hinge sensor. Its registered
     * flag stops double registration across onCreate and onResume, and onStop and onDestroy clear
     * it.
     */
    public SensorState foldSensor;
    /**
     * The device orientation snapped to a quarter turn; -1 means none has been snapped yet. It is
     * passed to pausePreview as it stands.
     */
    public int lastOrientation = -1;
    /**
     * Starts true, so callbacks before the first onResume are ignored. onResume clears it and
     * onPause sets it, and both copy it into cameraModel.paused.
     */
    public boolean paused = true;

    /**
     * Preview callback for the camera model.
     */
    public final MirrorPreviewCallback previewListener = new MirrorPreviewCallback(this);
    /**
     * Time of the last accepted save during monkey runs. It is compared against the click interval
     * in savePicture.
     */
    public long lastSaveTime = 0L;
    public final DispatchRunnable resumePreviewTask = new DispatchRunnable(4, this);

    /**
     * Task posted one minute after the last user interaction.
     */
    public final MirrorTask screenOnTimeout = new MirrorTask(1, this);
    /**
     * onResume posts the screen-on timeout and the status-cell messages here. onDestroy sets it to
     * null, which is why every use checks for null first.
     */
    public SteamyHandler uiHandler = new SteamyHandler(1, this);
    /**
     * Registered for fold display-mode changes in onResume on fold products, and unregistered in
     * onDestroy.
     */
    public final MirrorDisplayModeListener foldModeListener = new MirrorDisplayModeListener(this);
    public final MirrorPreviewCallback gestureCallback = new MirrorPreviewCallback(this);
    /**
     * Registered for battery broadcasts in onResume and unregistered in onPause. The pair must
     * stay balanced, because unregistering a receiver that is not registered throws
     * IllegalArgumentException.
     */
    public final MirrorBroadcastReceiver batteryReceiver = new MirrorBroadcastReceiver(2, this);

    /**
     * Called when the permissions are granted.
     * This method returns immediately if the activity is paused.
     * Otherwise the controller is resumed, and if the phone is in a call while the steamy effect
     * is active, a tip is shown.
     */
    @Override
    public final void onPermissionGranted()
    {
        // A grant delivered while paused leaves the controller in the paused state that onPause
        // put it in.
        if (paused) {
            return;
        }

        if (controller != null) {
            controller.resume();
        }

        // The manager is null when the phone service was not a TelephonyManager in onCreate, or
        // after onDestroy cleared it; no tip is shown then.
        TelephonyManager telephonyManager = this.phoneState.telephonyManager;
        if (telephonyManager != null) {
            int callState = telephonyManager.getCallState();
            // The fog tip only appears when a call is ringing or active.
            if ((callState == TelephonyManager.CALL_STATE_OFFHOOK) || (callState == TelephonyManager.CALL_STATE_RINGING)) {
                // isSteamyActive needs both the saved steamy preference and RECORD_AUDIO, so a
                // call alone shows nothing.
                if (isSteamyActive() && (this.mainUi != null)) {
                    this.mainUi.showToast(getResources().getString(R.string.pref_mirror_show_fog_disable_tips));
                }
            }
        }
    }

    /**
     * Saves a picture.
     */
    @Override
    public final void onSecondaryPermissionGranted() {
        // Runs the save that was waiting on the second permission; without a camera model nothing
        // happens.
        if (this.cameraModel != null) {
            this.cameraModel.savePicture();
        }
    }

    /**
     * Override method to handle touch events.
     * The fog and crack effects receive the event first (or a cancel event when their touch is
     * disabled), then the main UI decides whether the event is consumed.
     *
     * @param event The MotionEvent being dispatched.
     * @return true if the event is consumed here, otherwise the result of the normal dispatch.
     */
    @Override
    public final boolean dispatchTouchEvent(MotionEvent event) {
        // The effects see touches only while the controller is enabled; otherwise the event goes
        // straight to the control-layer checks below.
        SteamyController steamy = controller;
        if ((steamy != null) && steamy.enabled) {
            FogEffect fog = steamy.fogEffect;
            DrawingView fogView = fog.fogView;
            if (fogView != null) {
                // With the fog effect off, the fog view gets a cancelled copy instead of the real
                // event, so a stroke already in progress is ended rather than left open.
                if (fog.effectEnabled) {
                    fogView.handleTouch(event);
                } else {
                    // The copy is taken so the original event reaches the window dispatch below
                    // unchanged. The copy is recycled right after use.
                    MotionEvent cancelEvent = MotionEvent.obtain(event);
                    cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                    fog.fogView.handleTouch(cancelEvent);
                    cancelEvent.recycle();
                }
            }
            MirrorEffect effect = steamy.crackEffect;
            // Same pattern for the crack gestures: real events while enabled, a cancelled copy
            // otherwise. A null event skips the copy in this branch only.
            if (effect.enabled) {
                effect.gestureDetector.onTouchEvent(event);
            } else if (event != null) {
                MotionEvent cancelEvent = MotionEvent.obtain(event);
                cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
                effect.gestureDetector.onTouchEvent(cancelEvent);
                cancelEvent.recycle();
            }
        }

        if (mainUi == null) {
            return super.dispatchTouchEvent(event);
        } else if (mainUi.dismissBubbles()) {
            return true;
        } else if (mainUi.paused) {
            // While the control layer is paused, views get a cancelled copy so pending presses
            // end, and the event still reports as consumed.
            MotionEvent cancelEvent = MotionEvent.obtain(event);
            cancelEvent.setAction(MotionEvent.ACTION_CANCEL);
            super.dispatchTouchEvent(cancelEvent);
            cancelEvent.recycle();
            return true;
        } else {
            return super.dispatchTouchEvent(event);
        }
    }

    /**
     * Saves the requested steamy state only when recording is allowed. Enabling without
     * RECORD_AUDIO saves false and runs the stop branch, for example a request of true with the
     * microphone denied ends with false stored and no sound thread. When enabling succeeds, the
     * sound thread starts only if the controller is enabled.
     */
    @Override
    public final void onSteamyStateChanged(boolean enabled) {
        if (enabled && (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED)) {
            saveSteamyState(true);
            if (controller != null) {
                if (!controller.enabled) {
                    Log.d("c", "startSteamyService, isEnable is false!");
                } else {
                    controller.fogEffect.startSoundThread();
                }
            }
        } else {
            saveSteamyState(false);
            if (controller != null) {
                FogEffect fog = controller.fogEffect;
                SoundMonitorThread thread = fog.soundThread;
                if (thread != null) {
                    // The recordingOk flag is cleared while holding the thread's monitor, and the
                    // thread is then unparked. A thread parked inside LockSupport.park wakes up,
                    // sees the flag, and exits instead of sleeping indefinitely.
                    synchronized (thread) {
                        thread.recordingOk = false;
                        LockSupport.unpark(thread);
                    }
                    // Dropping the reference makes later calls find no thread, so the stop
                    // sequence runs only once per started thread.
                    fog.soundThread = null;
                }
            }
        }
    }

    /**
     * Returns the saved zoom only within 30 minutes of when it was saved. Saved at time T and read
     * at T plus 31 minutes, the gap is 1,860,000 ms against a limit of 1,800,000, so it returns 1
     * and resets the camera's zoom to 1. Read at T plus 10 minutes, it returns the saved value. A
     * missing timestamp defaults to 0, so it counts as expired.
     */
    @Override
    public final int getZoomFromPref()
    {
        // preferences is assigned in onCreate, so a call before that returns the default zoom of
        // 1.
        if (preferences == null) {
            Log.e("Mirror", "getZoomFromPref usedPreference is null!");
            return 1;
        }
        int zoom = preferences.getInt("sZoomValueKey", 1);
        long time = preferences.getLong("sZoomTimeKey", 0L);
        long current = System.currentTimeMillis();
        if (current - time > 30 * 60 * 1000) {
            if ( cameraModel != null) {
                cameraModel.zoomValue = 1;
            }
            return 1;
        }
        return zoom;
    }

    @Override
    public final void onCameraPermissionDenied() {
        if (mainUi != null) {
            // The prompt is shown only while CAMERA is still denied and the prompt is not already
            // on screen.
            if (mainUi.mirror.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                if ((mainUi.permissionPrompt != null) && !mainUi.permissionPrompt.isShown()) {
                    mainUi.permissionPrompt.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Saves the user preferences and sets up the layout for a flip or a normal device,
     * then initializes the controls of the main UI.
     */
    public final void initLayout() {
        // Current brightness and zoom are stored before the layout is replaced. On a resume that
        // follows a pause, this writes the same values again.
        savePreferences();
        mainUi.dismissBubbles();
        FrameLayout mainViewLayout = findViewById(R.id.mirror_main_view_replace);
        LayoutInflater inflater = LayoutInflater.from(this);
        // The flip layout stops the fog sound thread and the normal layout may restart it.
        // Switching between the two layouts on a configuration change therefore toggles sound
        // monitoring.
        boolean isFlipDevice = ActivityUtils.isFlipDevice();
        if (isFlipDevice) {
            View flipLayout = inflater.inflate(R.layout.mirror_main_flip, null, false);
            mainViewLayout.removeAllViews();
            mainViewLayout.addView(flipLayout);

            if (controller != null) {
                FogEffect fog = controller.fogEffect;
                SoundMonitorThread thread = fog.soundThread;
                if (thread != null) {
                    synchronized (thread) {
                        thread.recordingOk = false;
                        LockSupport.unpark(thread);
                    }
                    fog.soundThread = null;
                }
            }
        } else {
            View normalLayout = inflater.inflate(R.layout.mirror_main_normal, null, false);
            mainViewLayout.removeAllViews();
            mainViewLayout.addView(normalLayout);

            // The thread restarts only when the steamy preference is set, recording is allowed and
            // the controller is enabled.
            if (isSteamyActive() && controller != null) {
                if (!controller.enabled) {
                    Log.d("c", "startSteamyService, isEnable is false!");
                } else {
                    controller.fogEffect.startSoundThread();
                }
            }
        }

        MirrorController ui = mainUi;
        Mirror mirror = ui.mirror;
        SharedPreferences prefs = ui.prefs;
        // Help and skin controls are wired only on the normal layout. On a flip device the skin
        // view is hidden if it exists.
        if (!isFlipDevice) {
            (ui.helpButton = mirror.findViewById(R.id.mirror_help_button))
                    .setOnClickListener(new MirrorClickListener(0, ui));
            (ui.skinButton = mirror.findViewById(R.id.change_skin)).setVisibility(View.VISIBLE);
            ui.skinButton.setEnabled(true);
            (ui.skinView = mirror.findViewById(R.id.skin_view))
                    .setVisibility(ActivityUtils.isFlipDevice() ? View.GONE : View.VISIBLE);
            ui.skinButtonDrawables = ActivityUtils.getResourceIds(R.array.skin_buttom_drawables, mirror);
            ui.skinDrawables = ActivityUtils.getResourceIds(R.array.skin_drawables, mirror);
            // The system setting supplies the default skin index, reset to 0 when out of range.
            // With 5 skin drawables, a setting of 7 fails the check 7 > 4 and becomes 0.
            int defaultIndex = Settings.System.getInt(mirror.getContentResolver(), "hn_mirror_default_frame", 0);
            if (defaultIndex < 0 || defaultIndex > ui.skinButtonDrawables.length - 1) {
                defaultIndex = 0;
            }
            Log.v("n", "getSkinIndex,default index=" + defaultIndex);
            int skinIndex = ui.skinIndex = prefs.getInt("sSkinIndexKey", defaultIndex);
            ui.skinButton.setImageResource(ui.skinButtonDrawables[skinIndex]);
            ui.skinButton.setOnClickListener(new MirrorClickListener(3, ui));
        } else {
            View skinView = ui.skinView;
            if (skinView != null) {
                skinView.setVisibility(View.GONE);
            }
        }
        ui.previewLayout = mirror.findViewById(R.id.camera_preview_layout);
        // The curved-edge margin is applied to both sides of the preview layout, and only when it
        // is positive and the layout uses FrameLayout parameters.
        int margin = curvedMargin();
        if (margin > 0) {
            Log.d("n", "curvedMargin = " + margin);
            ViewGroup.LayoutParams layoutParams = ui.previewLayout.getLayoutParams();
            if (layoutParams instanceof FrameLayout.LayoutParams) {
                ViewGroup.MarginLayoutParams params = (FrameLayout.LayoutParams) layoutParams;
                Log.d("n", "lp direction = " + params.getLayoutDirection());
                params.setMarginStart(margin);
                params.setMarginEnd(margin);
                ui.previewLayout.setLayoutParams(params);
            }
        }
        ui.saveButton = mirror.findViewById(R.id.save_picture);
        ui.glSurfaceView = mirror.findViewById(R.id.camera_preview);
        ui.permissionPrompt = mirror.findViewById(R.id.permission_prompt_layout);
        ui.container = mirror.findViewById(R.id.top_view);
        // The bar is created once and kept across calls. Its existence is also what
        // savePreferences checks before storing brightness.
        if (ui.brightnessBar == null) {
            SeekBarVisibilityControl created = new SeekBarVisibilityControl();
            created.clickListener = new ControlClickListener(1, created);
            created.seekBarListener = new EventRouter(7, created);
            ui.brightnessBar = created;
            created.changeListener = ui.brightnessBarListener;
        }

        // Restore the saved screen brightness, 0.7 when none was saved.
        float brightness = prefs.getFloat("sBrightnessKey", -1.0F);
        Log.v("n", "initializeScreenBrightness, before brightness: " + brightness);
        // -1.0 is the missing-value default of the getFloat call above, so only an absent key
        // takes the 0.7 fallback.
        if (brightness == -1.0F) {
            brightness = 0.7F;
        }
        Window window = ui.mirror.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = brightness;
        window.setAttributes(attributes);

        SeekBarVisibilityControl bar = ui.brightnessBar;
        View barLayout = mirror.findViewById(R.id.mirror_change_brightness_layout);
        bar.container = (ViewGroup) barLayout;
        // The bar works in tenths: progress is brightness times ten, truncated. 0.7 gives 7, 0.75
        // also gives 7, and 1.0 gives the maximum of 10.
        bar.range = new Range<>(0.0F, 10.0F);
        bar.plusButton = bar.container.findViewById(R.id.zoombar_plus);
        bar.minusButton = bar.container.findViewById(R.id.zoombar_minus);
        ControlClickListener clickListener = bar.clickListener;
        bar.plusButton.setOnClickListener(clickListener);
        bar.minusButton.setOnClickListener(clickListener);
        bar.seekBar = bar.container.findViewById(R.id.zoombar_seekbar);
        if (ActivityUtils.isFlipDevice()) {
            bar.seekBar.setVertical(true);
        } else {
            bar.seekBar.setVertical(false);
        }
        bar.seekBar.setMax(10);
        // The same truncated value is kept in the bar's own progress field and shown on the seek
        // bar.
        int progress = bar.progress = (int) (10.0F * brightness);
        bar.seekBar.setProgress(progress);
        bar.seekBar.setOnSeekBarChangeListener(bar.seekBarListener);
        (ui.brightnessButton = mirror.findViewById(R.id.change_brightness))
                .setContentDescription(ui.formatBrightnessPercent(brightness));
        (ui.brightnessButton = mirror.findViewById(R.id.change_brightness))
                .setVisibility(ui.batteryOk ? View.VISIBLE : View.GONE);
        ui.zoomButton = mirror.findViewById(R.id.change_zoom);
        ui.brightnessButton.setOnClickListener(new MirrorClickListener(1, ui));
        ui.zoomButton.setOnClickListener(new MirrorClickListener(2, ui));
        // The screen counts as long when the preview aspect ratio lies within 0.07 of 2.1111, or
        // matches the screen ratio. A ratio of 2.1667 differs by about 0.056 and passes. A ratio
        // of 2.0 differs by about 0.111, so the result then depends on matchesScreenRatio.
        ui.longScreen = Math.abs((ui.aspectRatio = ActivityUtils.getAspectRatio(ui.camera.previewSize)) - 2.1111111640930176)
                < 0.07000000029802322
                || ActivityUtils.matchesScreenRatio(mirror.getApplicationContext(), ui.aspectRatio);
        if (ui.isRealFullScreenSupported()) {
            WindowManager.LayoutParams cutoutAttributes = mirror.getWindow().getAttributes();
            // The short-edges cutout mode lets the window extend into a cutout on the short edges.
            cutoutAttributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            mirror.getWindow().setAttributes(cutoutAttributes);
        }
    }

    /**
     * Calculate the margin for the curved screen sides.
     *
     * @return the margin for the curved screen.
     */
    private int curvedMargin() {
        // Reads a comma-separated system property. Fields 0 and 2 are summed and scaled from field
        // 3 to the current long edge, then the result is halved. For "100,0,100,2400" on a 2340 px
        // long edge: 200*2340/2400 = 195, halved by integer division to 97. A non-string or empty
        // value gives 0.
        Object config = ActivityUtils.getSystemProperty("", "msc.config.curved_side_disp", String.class);
        int margin = 0;
        if (config instanceof String) {
            String configString = (String) config;
            if (!"".equals(configString)) {
                String[] parts = configString.split(",");
                try {
                    // If this parse succeeds but a later field is missing, the array exception
                    // leaves the unscaled sum. For "100,0,100" the sum is 200 and the method
                    // returns 100.
                    margin = Integer.parseInt(parts[0]) + Integer.parseInt(parts[2]);
                    Point screenSize = new Point();
                    Context context = this;
                    Object windowManager = context.getSystemService(Context.WINDOW_SERVICE);
                    if (windowManager instanceof WindowManager) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                            ActivityUtils.getRealSize(context, screenSize);
                        } else {
                            ((WindowManager) windowManager).getDefaultDisplay().getRealSize(screenSize);
                        }
                        int currentMaxSize;
                        // The larger screen dimension is used as the current size to compare with
                        // field 3. A square screen takes x.
                        boolean isPortrait = screenSize.y > screenSize.x;
                        if (!isPortrait) {
                            currentMaxSize = screenSize.x;
                        } else {
                            currentMaxSize = screenSize.y;
                        }
                        int createdSize = Integer.parseInt(parts[3]);
                        // No scaling happens when the sizes already match or field 3 is 0; the
                        // zero check also avoids division by zero.
                        if (currentMaxSize != createdSize && createdSize != 0) {
                            margin = (margin * currentMaxSize) / createdSize;
                        }
                    }
                } catch (NumberFormatException e) {
                    Log.e("Util", " int parse exception " + e.getLocalizedMessage());
                } catch (ArrayIndexOutOfBoundsException e) {
                    Log.d("Util", "arrar index out of bounds");
                }
            }
        }
        margin = margin / 2;
        Log.d("n", "curvedMargin = " + margin);
        return margin;
    }

    /**
     * Both conditions are needed: a saved true without RECORD_AUDIO counts as inactive.
     */
    public final boolean isSteamyActive() {
        return preferences.getBoolean("sSteamyKey", false) && (checkSelfPermission(Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED);
    }

    /**
     * Method to save the user's preferred settings, such as screen brightness and zoom value.
     */
    public final void savePreferences() {
        SharedPreferences.Editor editor = preferences.edit();

        if (mainUi != null && mainUi.brightnessBar != null) {
            Window window = getWindow();
            // Brightness is saved only once the brightness bar exists, that is once initLayout has
            // applied the saved value to this window; before that the window's -1.0 would replace
            // it. A missing window stores 0.0 rather than the -1.0 sentinel.
            editor.putFloat("sBrightnessKey", window != null ? window.getAttributes().screenBrightness : 0.0F);
        }

        // Zoom and the save time are written together, so getZoomFromPref can expire the zoom 30
        // minutes after this call.
        if (cameraModel != null) {
            editor.putInt("sZoomValueKey", cameraModel.zoomValue);
            editor.putLong("sZoomTimeKey", System.currentTimeMillis());
        }
        editor.apply();
        editor.commit();
    }

    /**
     * Back is consumed by the effects first. A running crack animation is hidden. A shown fog is
     * cleared if painted, or plays its fog animation if not. If either effect handled it, nothing
     * else happens. For example, with the crack animating and the fog hidden, back only hides the
     * crack.
     */
    @Override
    public final void onBackPressed() {
        SteamyController steamy = controller;
        if (steamy != null) {
            MirrorEffect effect = steamy.crackEffect;
            Log.d("c", "onBackPressed");
            boolean crackHandled = false;
            if (effect.animating) {
                effect.hide();
                effect.animating = false;
                crackHandled = true;
            }
            boolean fogHandled = true;
            FogEffect fog = steamy.fogEffect;
            if (!fog.shown) {
                fogHandled = false;
            } else if (fog.painted) {
                fog.clearFog();
                fog.setShown(false);
            } else {
                // The cast needs the ck_fog_2 drawable to be an animation list; scheduleFrameCheck
                // then watches the started animation from frame 0.
                fog.fogView.setBackgroundResource(R.drawable.ck_fog_2);
                AnimationDrawable background = (AnimationDrawable) fog.fogView.getBackground();
                background.start();
                fog.fogView.drawFog(0);
                fog.scheduleFrameCheck(background, 0);
            }
            if (crackHandled || fogHandled) {
                return;
            }
        }
        // Back leaves the activity when there is no camera, when the preview is running, or when
        // the permission prompt is visible. Otherwise pausePreview is called with lastOrientation and
        // the activity stays open.
        if ((this.cameraModel == null) || this.cameraModel.previewing || ((this.mainUi.permissionPrompt != null) && this.mainUi.permissionPrompt.isShown())) {
            super.onBackPressed();
        } else {
            this.cameraModel.pausePreview(lastOrientation);
        }
    }

    /**
     * The ringing, off-hook and hang-up call-state notifications from the phone state controller
     * do nothing in this activity.
     */
    @Override
    public final void onCallHook() {}

    @Override
    public final void onCallRing() {}

    /**
     * Only fold products react, and only while resumed. The layout is rebuilt for the new screen,
     * then the camera is stopped, released and opened again.
     */
    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.d("Mirror", "onConfigurationChanged");
        if (paused) {
            Log.d("Mirror", "onConfigurationChanged onPaused return");
            return;
        }
        if (!ActivityUtils.isFoldProduct()) {
            Log.i("Mirror", "Not fold product no need to handle configuration");
            return;
        }
        if (newConfig != null) {
            Log.d("Mirror", "onConfigurationChanged screenWidth = " + newConfig.screenWidthDp + " screenHeight = " + newConfig.screenHeightDp);
        }
        if (!ActivityUtils.isFoldProduct()) {
            if (mainUi != null) {
                int color = getResources().getColor(R.color.fold_product_mask_color);
                if (previewView != null) {
                    if (mainUi.mirror != null) {
                        previewView.setBackgroundColor(color);
                    }
                }
            }
        }
        if (cameraModel != null) {
            // A stopped preview is reported to the preview callback before the camera restart.
            if (!cameraModel.previewing) {
                if (previewListener != null) {
                    previewListener.onPreviewPause(false);
                }
            }
            // On hinge-sensor devices the stent state is reset to -1 before the layout is rebuilt.
            if (ActivityUtils.hasHingeSensor()) {
                ActivityUtils.setStentState(-1);
            }
            // The layout is rebuilt first, and only then is the preview stopped, the camera
            // released and reopened, in that order.
            initLayout();
            cameraModel.stopPreview();
            cameraModel.releaseCamera();
            cameraModel.openCamera();
        }
    }

    /**
     * Window flags and the no-title feature are set before super.onCreate and setContentView,
     * because window features must be requested before content is added. The steamy controller,
     * camera link, control layer, receivers and hinge sensor are then built here.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        Log.i("Mirror", "onCreate begin");
        WindowManager.LayoutParams params = getWindow().getAttributes();
        WindowManagerEx.LayoutParamsEx paramsEx = new WindowManagerEx.LayoutParamsEx(params);
        paramsEx.setDisplayDecoMode(1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        // Permission status cells with codes 0 and 1. onResume sends the code of each active cell
        // to uiHandler once and then deactivates it.
        permissionStates.put("android.permission.CAMERA", new StatusCell(0));
        permissionStates.put("android.permission.RECORD_AUDIO", new StatusCell(1));
        orientationListener = new MirrorOrientationListener(this, this);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        // Rename an old preference file to the default preference file name, before the default
        // preferences are loaded, so the loaded values are the old file's.
        String preferenceName = PreferenceManager.getDefaultSharedPreferencesName(this) + ".xml";
        String dataPath = getFilesDir().getParent() + "/shared_prefs/";
        File sharedPreferenceFileDir = new File(dataPath);
        if (sharedPreferenceFileDir.exists() && sharedPreferenceFileDir.isDirectory()) {
            File[] files = sharedPreferenceFileDir.listFiles();
            if ((files == null) || (files.length == 0)) {
                Log.w("d", "not get sp file.");
            } else {
                for (File spFile : files) {
                    if (spFile.isFile() && spFile.canWrite()) {
                        // Any writable file whose name ends in mirror_preferences.xml, other than
                        // the default name, is renamed to the default name. Only the rename result
                        // is logged.
                        if (spFile.getName().endsWith("mirror_preferences.xml") && !spFile.getName().equals(preferenceName)) {
                            String renameSharedPreferenceFile = dataPath + File.separator + preferenceName;
                            boolean spResult = spFile.renameTo(new File(renameSharedPreferenceFile));
                            Log.i("d", "rename sp result:" + spResult + " sp:" + preferenceName);
                        }
                    }
                }
            }
        } else {
            Log.w("d", "not get sp dir.");
        }
        preferences = PreferenceManager.getDefaultSharedPreferences(this);
        showPermissionTipsThen(this.requestCameraTask);
        setContentView(R.layout.mirror_main);
        getWindow().setBackgroundDrawable(null);
        // The call-state listener is built by hand. Its telephony manager stays null when the
        // phone service is not a TelephonyManager.
        CallStateListener callStateListener = new CallStateListener();
        callStateListener.inCall = false;
        callStateListener.listeners = new CopyOnWriteArrayList<>();
        if (getSystemService("phone") instanceof TelephonyManager) {
            callStateListener.telephonyManager = (TelephonyManager) getSystemService("phone");
        }
        this.phoneState = callStateListener;
        previewView = findViewById(R.id.camera_preview);
        this.animationFrame = findViewById(R.id.animation_frame);
        // controller is still null at this point, so this call only saves the steamy state; no
        // sound thread starts during creation.
        onSteamyStateChanged(this.preferences.getBoolean("sSteamyKey", false));
        // A fresh activity has no controller yet, so the construction branch below runs.
        if (this.controller != null) {
            this.controller.releaseSteamy();
        } else {
            MirrorCallbacks callbacks = new MirrorCallbacks(this);
            CallStateListener stateListener = this.phoneState;
            SteamyController steamy = new SteamyController();
            steamy.enabled = true;
            // The router becomes the listener for both effects, linking crack and fog events back
            // to the controller.
            EventRouter router = steamy.eventRouter = new EventRouter(0, steamy);
            steamy.activity = this;
            steamy.effectListener = callbacks;
            Looper mainLooper = steamy.activity.getMainLooper();
            steamy.uiHandler = new Handler(mainLooper);

            // Crack effect.
            Mirror effectActivity = steamy.activity;
            MirrorEffect effect = new MirrorEffect();
            effect.animating = false;
            effect.skipNextEnd = false;
            effect.fastShaken = false;
            effect.turnedDown = false;
            effect.enabled = true;
            effect.rectMap = new HashMap<>();
            // Twelve arrays of eight resource keys, one per cell of a four-row by three-column
            // grid; initRects is called only after all of them are set.
            effect.cellKeyRow0Col0 = new String[]{"ck_a01", "ck_a02", "ck_a03", "ck_a04", "ck_a05", "ck_a07", "ck_a06", "ck_a08"};
            effect.cellKeyRow0Col1 = new String[]{"ck_b01", "ck_b02", "ck_b03", "ck_b04", "ck_b05", "ck_b06", "ck_b07", "ck_b08"};
            effect.cellKeyRow0Col2 = new String[]{"ck_c01", "ck_c02", "ck_c03", "ck_c04", "ck_c05", "ck_c06", "ck_c07", "ck_c08"};
            effect.cellKeyRow1Col0 = new String[]{"ck_d01", "ck_d02", "ck_d03", "ck_d04", "ck_d05", "ck_d06", "ck_d07", "ck_d08"};
            effect.cellKeyRow1Col1 = new String[]{"ck_e01", "ck_e02", "ck_e03", "ck_e04", "ck_e05", "ck_e06", "ck_e07", "ck_e08"};
            effect.cellKeyRow1Col2 = new String[]{"ck_f01", "ck_f02", "ck_f03", "ck_f04", "ck_f05", "ck_f06", "ck_f07", "ck_f08"};
            effect.cellKeyRow2Col0 = new String[]{"ck_g01", "ck_g02", "ck_g03", "ck_g04", "ck_g05", "ck_g06", "ck_g07", "ck_g08"};
            effect.cellKeyRow2Col1 = new String[]{"ck_h01", "ck_h02", "ck_h03", "ck_h04", "ck_h05", "ck_h06", "ck_h07", "ck_h08"};
            effect.cellKeyRow2Col2 = new String[]{"ck_i01", "ck_i02", "ck_i03", "ck_i04", "ck_i05", "ck_i06", "ck_i07", "ck_i08"};
            effect.cellKeyRow3Col0 = new String[]{"ck_j01", "ck_j02", "ck_j03", "ck_j04", "ck_j05", "ck_j06", "ck_j07", "ck_j08"};
            effect.cellKeyRow3Col1 = new String[]{"ck_k01", "ck_k02", "ck_k03", "ck_k04", "ck_k05", "ck_k06", "ck_k07", "ck_k08"};
            effect.cellKeyRow3Col2 = new String[]{"ck_l01", "ck_l02", "ck_l03", "ck_l04", "ck_l05", "ck_l06", "ck_l07", "ck_l08"};
            effect.hideRunnable = new DispatchRunnable(6, effect);
            effect.touchListener = new MirrorTouchListener(effect);
            effect.activity = effectActivity;
            // Volume keys adjust the music stream, which is the stream the sound pool below plays
            // on.
            effectActivity.setVolumeControlStream(AudioManager.STREAM_MUSIC);
            effect.effectListener = router;
            effect.initRects();

            // Shared list of sounds, created once.
            Context soundContext = effect.activity;
            TypedAttrs bank;
            // The sound list is a process-wide singleton built under the class lock, so only the
            // first activity creates it. It holds the ck_crack raw sound in its source list.
            synchronized (TypedAttrs.class) {
                if (TypedAttrs.instance == null) {
                    TypedAttrs created = new TypedAttrs();
                    created.context = new ArrayList<>();
                    ArrayList list = new ArrayList<>();
                    created.source = list;
                    // The bank keeps two lists and a SecureRandom in its generic fields; which
                    // list is read as what is decided by the code using the bank.
                    created.extra = new SecureRandom();
                    TypedAttrs.instance = created;
                    int identifier = soundContext.getResources().getIdentifier("ck_crack", "raw", soundContext.getPackageName());
                    list.add(new FixedCrackAttr(identifier));
                }
                bank = TypedAttrs.instance;
            }
            effect.soundBank = bank;
            // A separate pool per activity, allowing up to 10 simultaneous streams. Each sound in
            // the bank's two lists is loaded by its own background task; with the bank as built
            // above, the first list is empty and the second holds one entry, so one load task
            // runs.
            TypedAttrs player = new TypedAttrs();
            effect.soundPlayer = player;
            player.context = effect.activity;
            player.source = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
            player.extra = new HashMap<>();
            ArrayList firstSounds = (ArrayList) bank.context;
            if (firstSounds != null) {
                Iterator iterator = firstSounds.iterator();
                while (iterator.hasNext()) {
                    FixedCrackAttr[] items = {(FixedCrackAttr) iterator.next()};
                    new SoundLoadTask(player).execute(items);
                }
            }
            ArrayList secondSounds = (ArrayList) bank.source;
            if (secondSounds != null) {
                Iterator iterator = secondSounds.iterator();
                while (iterator.hasNext()) {
                    FixedCrackAttr[] items = {(FixedCrackAttr) iterator.next()};
                    new SoundLoadTask(player).execute(items);
                }
            }

            Mirror turnActivity = effect.activity;
            // Face-up/face-down listener registered on the accelerometer at UI rate. onDestroy
            // unregisters it from every accelerometer sensor.
            TurnSensorListener turnListener = new TurnSensorListener();
            turnListener.listening = true;
            turnListener.faceUp = false;
            turnListener.faceDown = false;
            turnListener.z = 0.0;
            turnListener.activity = turnActivity;
            if (turnActivity != null) {
                Object systemService = turnActivity.getSystemService("sensor");
                if (systemService instanceof SensorManager) {
                    SensorManager manager = (SensorManager) systemService;
                    manager.registerListener(turnListener, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
                }
            }
            turnListener.effect = effect;
            effect.sensorListener = turnListener;

            Mirror shakeActivity = effect.activity;
            // A second accelerometer listener for shaking, also registered at UI rate and
            // unregistered in onDestroy.
            StentSensorListener shakeListener = new StentSensorListener();
            shakeListener.activity = shakeActivity;
            Object sensorService = shakeActivity.getSystemService("sensor");
            if (sensorService instanceof SensorManager) {
                SensorManager manager = (SensorManager) sensorService;
                manager.registerListener(shakeListener, manager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
            }
            effect.shakeListener = shakeListener;

            Mirror layoutActivity = effect.activity;
            // The crack container is looked up by the resource name ck_layoutCracks rather than a
            // generated id.
            effect.container = layoutActivity.findViewById(layoutActivity.getResources()
                    .getIdentifier("ck_layoutCracks", "id", layoutActivity.getPackageName()));
            MirrorTouchListener touchListener = effect.touchListener;
            // This detector receives the touch events forwarded by dispatchTouchEvent, using the
            // effect's touch listener.
            effect.gestureDetector = new GestureDetector(effectActivity, touchListener);
            Looper effectLooper = effectActivity.getMainLooper();
            effect.handler = new Handler(effectLooper);
            steamy.crackEffect = effect;

            // Fog effect.
            Mirror fogActivity = steamy.activity;
            EventRouter fogRouter = steamy.eventRouter;
            FogEffect fog = new FogEffect();
            fog.handler = new SteamyHandler(2, fog);
            fog.soundThread = null;
            fog.effectEnabled = true;
            fog.painted = false;
            fog.effectListener = fogRouter;
            DisplayMetrics metrics = new DisplayMetrics();
            // Real metrics include system-bar areas, so the fog view is sized to the whole
            // display.
            fogActivity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
            fog.container = fogActivity.findViewById(fogActivity.getResources()
                    .getIdentifier("ck_layoutFogs", "id", fogActivity.getPackageName()));
            int widthPixels = metrics.widthPixels;
            int heightPixels = metrics.heightPixels;
            DrawingView fogView = new DrawingView(fogActivity);
            fogView.pathMode = false;
            // Every touch coordinate starts at -10, outside the view, so no stroke point exists
            // before the first touch.
            fogView.downX = -10.0F;
            fogView.downY = -10.0F;
            Context viewContext = fogView.getContext();
            // Stroke width of 50dp, rounded to whole pixels.
            float strokeWidth = viewContext == null ? 0 : (int) (50.0F * viewContext.getResources().getDisplayMetrics().density + 0.5F);
            fogView.startX = -10.0F;
            fogView.startY = -10.0F;
            fogView.touchX = -10.0F;
            fogView.touchY = -10.0F;
            fogView.upX = -10.0F;
            fogView.upY = -10.0F;
            fogView.viewWidth = widthPixels;
            fogView.viewHeight = heightPixels;
            (fogView.paint = new Paint()).setAntiAlias(true);
            fogView.paint.setDither(true);
            // Opaque white. With DST_OUT only the alpha matters, so every stroke erases the fog
            // underneath it completely.
            fogView.paint.setColor(Color.WHITE);
            // At density 2.75 the width is (int)(137.5 + 0.5) = 138 px.
            fogView.paint.setStrokeWidth(strokeWidth);
            BlurMaskFilter.Blur blur = BlurMaskFilter.Blur.INNER;
            // An inner blur of radius 10 softens the stroke edges, and the corner path effect
            // rounds path corners with the same radius.
            BlurMaskFilter filter = new BlurMaskFilter(10.0F, blur);
            fogView.paint.setMaskFilter(filter);
            fogView.paint.setPathEffect(new CornerPathEffect(10.0F));
            fogView.paint.setStyle(Paint.Style.STROKE);
            Paint paint = fogView.paint;
            PorterDuff.Mode mode = PorterDuff.Mode.DST_OUT;
            paint.setXfermode(new PorterDuffXfermode(mode));
            fogView.paint.setStrokeJoin(Paint.Join.ROUND);
            fogView.paint.setStrokeCap(Paint.Cap.ROUND);
            fogView.path = new Path();
            // Shape history and the recorded x and y points begin empty for each new fog view.
            fogView.shapes = new LinkedList<>();
            fogView.xPoints = new ArrayList<>();
            fogView.yPoints = new ArrayList<>();
            fog.fogView = fogView;
            fogView.setId(R.id.fog_view);
            // The fog view starts hidden and is added to the fog container found by resource name.
            // The fog effect then becomes its paint listener.
            fog.fogView.setVisibility(View.GONE);
            fog.container.addView(fog.fogView);
            fog.fogView.paintListener = fog;
            steamy.fogEffect = fog;
            steamy.phoneMonitor = stateListener;
            this.controller = steamy;
        }
        // The camera controller comes from the preview view; if it is null, onCreate stops here
        // with an exception.
        CameraController cameraController = previewView.cameraController;
        if (cameraController == null) {
            throw new NullPointerException("CameraModel is null");
        }
        this.cameraModel = cameraController;
        this.cameraModel.previewCallback = previewListener;
        SharedPreferences preferences = this.preferences;
        CameraController model = this.cameraModel;
        MirrorController mi = new MirrorController();
        mi.longScreen = false;
        mi.hideHeadBar = false;
        Looper mainLooper = Looper.getMainLooper();
        mi.handler = new Handler(mainLooper);
        // Defaults for the control layer. batteryOk starts true, so the brightness button is
        // visible in initLayout until something clears it; buttonGap starts at -1.
        mi.flashUnavailable = true;
        mi.batteryOk = true;
        mi.buttonGap = -1;
        mi.zoomBarListener = new MirrorBarChangeListener(mi);
        mi.brightnessBarListener = new MirrorBarChangeListener(mi);
        mi.mirror = this;
        mi.prefs = preferences;
        mi.camera = model;
        mainUi = mi;

        // The ringer registration starts unregistered and without a context; onResume supplies
        // both.
        ReceiverRegistration registration = new ReceiverRegistration();
        registration.registered = false;
        registration.filter = new IntentFilter("android.media.RINGER_MODE_CHANGED");
        registration.receiver = new MirrorBroadcastReceiver(0, registration);
        this.ringerModeReceiver = registration;
        // This task runs on the shared AsyncTask thread pool, off the main thread.
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new MirrorTask(0, this));
        // The hinge listener samples at game rate and is registered immediately if a sensor
        // manager exists. onResume skips registration when no hinge sensor was found.
        if (ActivityUtils.hasHingeSensor()) {
            SensorState state = new SensorState();
            state.registered = false;
            Context applicationContext = getApplicationContext();
            state.listener = new StentSensorListener(this);
            state.samplingRate = SensorManager.SENSOR_DELAY_GAME;
            Object systemService = applicationContext.getSystemService("sensor");
            if (systemService instanceof SensorManager) {
                state.sensorManager = (SensorManager) systemService;
            }
            SensorManager manager = state.sensorManager;
            if (manager != null) {
                state.sensor = manager.getDefaultSensor(Sensor.TYPE_HINGE_ANGLE);
            }
            if (!state.registered) {
                SensorManager registerManager = state.sensorManager;
                if (registerManager != null) {
                    registerManager.registerListener(state.listener, state.sensor, state.samplingRate);
                    state.registered = true;
                }
            }
            this.foldSensor = state;
        }
        Log.i("Mirror", "onCreate end");
    }

    /**
     * Teardown order: fold listener, hinge sensor, crack effect sounds and sensors, fog thread and
     * views, phone state, then the image reader before super.onDestroy.
     */
    @Override
    public final void onDestroy()
    {
        Log.i("Mirror", "onDestroy begin");
        // Both an invalid-listener error and a missing platform method are caught and logged, so
        // teardown continues.
        if (ActivityUtils.isFoldProduct()) {
            MirrorDisplayModeListener listener = this.foldModeListener;
            try {
                HwFoldScreenManagerEx.unregisterFoldDisplayMode(listener);
            } catch (IllegalArgumentException e) {
                Log.e("Util", "Unregister fold display state change listener error with IllegalArgumentException");
            } catch (NoSuchMethodError e) {
                Log.e("Util", "Error. Not found such method. ");
            }
        }

        SensorState sensorState = this.foldSensor;
        if (sensorState != null) {
            if (sensorState.sensor == null) {
                Log.w("b", "Cannot detect sensors. Invalid disable");
            } else if (sensorState.registered) {
                SensorManager manager = sensorState.sensorManager;
                if (manager != null) {
                    manager.unregisterListener(sensorState.listener);
                    sensorState.registered = false;
                }
            }
        }

        // Release the crack effect.
        SteamyController steamy = this.controller;
        MirrorEffect effect = steamy.crackEffect;
        Log.d("c", "onDestroy");
        try {
            ((SoundPool) effect.soundPlayer.source).release();
        } catch (Exception e) {
            Log.e("c", "local exception.");
        }
        // The listener is removed from every accelerometer the manager lists, not only the default
        // one it was registered on.
        TurnSensorListener turnListener = effect.sensorListener;
        try {
            Object systemService = turnListener.activity.getSystemService("sensor");
            if (systemService instanceof SensorManager) {
                SensorManager manager = (SensorManager) systemService;
                List<Sensor> sensorList = manager.getSensorList(Sensor.TYPE_ACCELEROMETER);
                if (sensorList != null) {
                    for (Sensor sensor : sensorList) {
                        manager.unregisterListener(turnListener, sensor);
                    }
                }
            }
        } catch (Exception e) {
            Log.w("TurnListener", "Exception is occured in unregister, the detail is " + ActivityUtils.getStackTraceString(e));
        }
        StentSensorListener shakeListener = effect.shakeListener;
        try {
            Object systemService = shakeListener.activity.getSystemService("sensor");
            if (systemService instanceof SensorManager) {
                SensorManager manager = (SensorManager) systemService;
                List<Sensor> sensorList = manager.getSensorList(Sensor.TYPE_ACCELEROMETER);
                if (sensorList != null) {
                    for (Sensor sensor : sensorList) {
                        manager.unregisterListener(shakeListener, sensor);
                    }
                }
            }
        } catch (Exception e) {
            Log.w("ShakeListener", "Exception is occured in unregister, the detail is " + ActivityUtils.getStackTraceString(e));
        }
        // The effect's references to the activity and router are cleared so it does not keep them
        // after destruction.
        effect.activity = null;
        effect.effectListener = null;

        // Release the fog effect.
        FogEffect fog = steamy.fogEffect;
        SoundMonitorThread thread = fog.soundThread;
        if (thread != null) {
            // The same stop sequence as in onSteamyStateChanged: clear the flag under the thread's
            // lock, then unpark it.
            synchronized (thread) {
                thread.recordingOk = false;
                LockSupport.unpark(thread);
            }
            fog.soundThread = null;
        }
        fog.container = null;
        View fogView = fog.fogView;
        if (fogView != null) {
            fogView.setBackground(null);
        }
        fog.fogView = null;
        fog.effectListener = null;
        steamy.activity = null;

        // Clearing the manager and listener list leaves the call-state listener with no targets.
        phoneState.telephonyManager = null;
        phoneState.listeners.clear();
        this.cameraModel.releaseImageReader();
        super.onDestroy();

        // Later callbacks check uiHandler for null, so they skip posting once it is cleared here.
        if (uiHandler != null) {
            uiHandler = null;
        }
        Log.i("Mirror", "onDestroy end");
    }

    @Override
    public final void onHangup() {}

    /**
     * Method to pause the Mirror activity.
     * It performs various cleanup and state saving operations.
     */
    @Override
    public final void onPause() {
        // paused is set first, so onPermissionGranted and onConfigurationChanged ignore anything
        // that arrives during teardown.
        Log.i("Mirror", "onPause begin");
        this.paused = true;

        // Dismiss any visible bubble popup.
        if (mainUi != null) {
            mainUi.dismissBubbles(); // 关闭气泡弹窗
            if (mainUi.saveButton != null) {
                mainUi.saveButton.setVisibility(View.GONE); // 隐藏快门面板
            }
        }

        // Update camera model state.
        if (cameraModel != null) {
            // The camera model sees the same paused value before its camera is released.
            cameraModel.paused = paused; // 更新暂停状态
            if (cameraModel.isFlashOn() && mainUi != null) {
                mainUi.setSoftLightActivated(false); // 关闭手电筒
            }
            cameraModel.releaseCamera(); // 释放相机资源
        }

        // controller must exist here; it is created in onCreate.
        controller.pause();

        // Disable listeners.
        OrientationEventListener listener = orientationListener;
        if (listener != null) {
            listener.disable(); // 禁用方向监听器
        }

        // Cancel the delayed task.
        if (uiHandler != null) {
            // The pending screen-on timeout is removed so it cannot run while paused.
            uiHandler.removeCallbacks(screenOnTimeout);
        }

        // Without this flag the screen can time out normally while the activity is in the
        // background.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON); // 清除屏幕常亮标志

        // Brightness and zoom are saved after the camera release; the zoom is read from the camera
        // model's field, which still holds its value.
        savePreferences(); // 保存用户偏好

        // The undo and redo stacks are static, so clearing them drops drawing history when leaving
        // the screen.
        ShapeHistory.redoStack.clear();
        ShapeHistory.undoStack.clear();

        // This matches the registration in onResume; unregistering without that registration would
        // throw.
        unregisterReceiver(batteryReceiver); // 注销电池广播接收器

        // Every pending callback and message on the control layer's handler is dropped.
        if ((mainUi != null) && (mainUi.handler != null)) {
            mainUi.handler.removeCallbacksAndMessages(null);
        }

        this.phoneState.listeners.remove(this);

        // Stop listening to phone state changes.
        this.phoneState.telephonyManager.listen(this.phoneState, PhoneStateListener.LISTEN_NONE);

        // Unregister the ringer mode receiver if it is registered.
        ReceiverRegistration registration = ringerModeReceiver;
        if (registration != null) {
            Context context = registration.context;
            boolean muteIgnoreVolume;
            if (context == null) {
                Log.w("Util", "isMuteIgnoreVolume context == null");
                muteIgnoreVolume = false;
            } else {
                // Only the exact string "true" counts; a missing setting reads as false.
                muteIgnoreVolume = "true".equals(Settings.System.getString(context.getContentResolver(), "isMuteIgnoreVolume"));
            }
            // When the isMuteIgnoreVolume setting reads "true" and nothing is registered, only the
            // context reference is dropped.
            if (muteIgnoreVolume && !registration.registered) {
                registration.context = null;
            } else {
                if (registration.registered) {
                    registration.context.unregisterReceiver(registration.receiver);
                    registration.registered = false;
                }
                registration.context = null;
            }
        }

        // super.onPause runs after the app's own teardown, and the GL surface pauses after it.
        super.onPause();

        // Pause OpenGL preview.
        GLSurfaceView glView = previewView;
        if (glView != null) {
            glView.onPause(); // 暂停 GL 预览
        }

        // Remove all delayed tasks.
        if (uiHandler != null) {
            // This also drops any status-cell messages posted in onResume that have not yet been
            // handled.
            uiHandler.removeCallbacksAndMessages(null);
        }

        Log.i("Mirror", "onPause end");
    }

    /**
     * Called when requested permissions are granted or denied.
     *
     * @param requestCode The request code passed in requestPermissions(String[], int).
     * @param permissions The requested permissions.
     * @param grantResults The grant results for the requested permissions.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
    {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 2 enables the controller; the grant results are not examined here.
        if (requestCode == 2) {
            if (controller != null) {
                controller.setEnabled(true);
            }

        }
    }

    /**
     * Called when the activity resumes from a paused state.
     * This method configures the layout, restores the controls and registers event listeners.
     */
    @Override
    public final void onResume() {
        // paused is cleared before initLayout, so the controls and camera model see the activity
        // as active.
        Log.i("Mirror", "onResume begin");
        this.paused = false;
        // The layout is rebuilt on every resume, which also saves preferences and starts or stops
        // the fog sound thread.
        initLayout();
        if (ActivityUtils.isFlipDevice()) {
            DisplayUtils.reportEvent(8);
        }
        if (cameraModel != null) {
            cameraModel.paused = paused;
        }
        if (ActivityUtils.isFoldProduct()) {
            ActivityUtils.registerFoldDisplayMode(this.foldModeListener);
        }
        // super.onResume runs after the layout is ready; the GL surface resumes after it.
        super.onResume();
        GLSurfaceView glView = previewView;
        if (glView != null) {
            glView.onResume();
        }
        // Subscribes to call-state changes and adds this activity as a target. onPause undoes
        // both.
        phoneState.telephonyManager.listen(phoneState, PhoneStateListener.LISTEN_CALL_STATE);
        phoneState.listeners.add(this);
        OrientationEventListener listener = orientationListener;
        if (listener != null) {
            listener.enable();
        }
        showPermissionTipsThen(checkCameraTask);
        if (mainUi != null) {
            mainUi.refreshControls();

            if (mainUi.helpButton != null) {
                mainUi.helpButton.setVisibility(View.VISIBLE);
                mainUi.helpButton.setEnabled(true);
            }

            if (mainUi.skinButton != null) {
                mainUi.skinButton.setVisibility(View.VISIBLE);
                mainUi.skinButton.setEnabled(true);
            }

            // Real full-screen mode is turned off again on each resume.
            mainUi.realFullEnabled = false;

            if (mainUi.permissionPrompt != null) {
                if (mainUi.mirror.checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                    mainUi.permissionPrompt.setVisibility(View.GONE);
                } else if (!mainUi.permissionPrompt.isShown()) {
                    SharedPreferences preferences = mainUi.prefs;
                    // With CAMERA still denied, the prompt appears only when the stored permission
                    // value is "reject_forever".
                    boolean rejectedForever = "reject_forever".equals(preferences != null ? preferences.getString(Manifest.permission.CAMERA, null) : null);
                    if (rejectedForever) {
                        mainUi.permissionPrompt.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

        // Without RECORD_AUDIO permission the saved steamy state is set to false.
        if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            saveSteamyState(false);
        }

        // Reapplies the saved steamy state. A stored true with the microphone granted starts the
        // sound thread if the controller is enabled; a stored false stops any running thread.
        onSteamyStateChanged(preferences.getBoolean("sSteamyKey", false));

        // The real display metrics here are only logged.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getRealMetrics(metrics);

        Log.v("Mirror", "window Size wh:(" + metrics.widthPixels + "," + metrics.heightPixels + ")");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        if (uiHandler != null) {
            // The screen-on timeout runs one minute after resume. onUserInteraction posts it again, and
            // onPause removes it.
            uiHandler.postDelayed(screenOnTimeout, 60 * 1000L);
        }

        // The battery receiver is registered with the exported flag, and onPause unregisters it.
        registerReceiver(batteryReceiver,
            new IntentFilter("android.intent.action.BATTERY_CHANGED"),
            Context.RECEIVER_EXPORTED);

        // Check if any of the permission statuses are active.
        for (String permission : PERMISSIONS) {
            StatusCell statusCell = (StatusCell) permissionStates.get(permission);
            if ((statusCell != null) && statusCell.active) {
                if (uiHandler != null) {
                    uiHandler.sendEmptyMessage(statusCell.code);
                }
                statusCell.active = false;
            }
        }

        // Listen for ringer mode changes if the receiver exists and the volume mute is not ignored.
        ReceiverRegistration registration = ringerModeReceiver;
        if (registration != null) {
            registration.context = this;
            // The receiver is registered only when the isMuteIgnoreVolume setting is not "true"
            // and it is not already registered.
            if (!"true".equals(Settings.System.getString(getContentResolver(), "isMuteIgnoreVolume")) && !registration.registered) {
                registration.context.registerReceiver(registration.receiver, registration.filter, Context.RECEIVER_EXPORTED);
                registration.registered = true;
            }
        }

        SensorState sensorState = foldSensor;
        if (sensorState != null) {
            Log.i("b", "resume");
            Sensor sensor = sensorState.sensor;
            if (sensor == null) {
                Log.w("b", "Cannot detect sensors. Not enabled");
            } else if (!sensorState.registered) {
                SensorManager manager = sensorState.sensorManager;
                if (manager != null) {
                    manager.registerListener(sensorState.listener, sensor, sensorState.samplingRate);
                    sensorState.registered = true;
                }
            }
        }
        Log.i("Mirror", "onResume end");
    }

    /**
     * Dismisses any open tips dialog, releases the image reader when finishing, and unregisters
     * the hinge listener until the next resume.
     */
    @Override
    public final void onStop() {
        Log.i("Mirror", "onStop begin");
        super.onStop();
        // Dismiss dialog.
        Dialog dialog = tipsDialog;
        if ((dialog != null) && dialog.isShowing()) {
            tipsDialog.dismiss();
        }
        // Release the ImageReader when the activity is finishing.
        if (isFinishing()) {
            // The image reader is released here only when the activity is finishing; onDestroy
            // releases it too.
            cameraModel.releaseImageReader();
        }
        SensorState sensorState = foldSensor;
        if (sensorState != null) {
            Log.i("b", "pause");
            if (sensorState.sensor == null) {
                Log.w("b", "Cannot detect sensors. Invalid disable");
            } else if (sensorState.registered) {
                SensorManager manager = sensorState.sensorManager;
                if (manager != null) {
                    manager.unregisterListener(sensorState.listener);
                    sensorState.registered = false;
                }
            }
        }
        Log.i("Mirror", "onStop end");
    }

    @Override
    public final void onUserInteraction() {
        super.onUserInteraction();
        // Any interaction keeps the screen on and queues the screen-on timeout again for one minute later.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (uiHandler != null)
        {
            // Removing before posting keeps a single pending timeout, which always ends one minute
            // after the latest interaction.
            uiHandler.removeCallbacks(screenOnTimeout);
            uiHandler.postDelayed(screenOnTimeout, 60 * 1000L);
        }
    }

    /**
     * Called when the Save button is clicked.
     */
    public void savePicture(View view)
    {
        // Throttling applies only during monkey runs: 200 ms between saves on flip devices and 400
        // ms otherwise. On a normal device, clicks at 0, 300 and 600 ms save at 0, drop the 300
        // click, and save at 600, because a dropped click does not update lastSaveTime.
        if (ActivityManager.isUserAMonkey()) {
            long currentTime = System.currentTimeMillis();
            int interval = ActivityUtils.isFlipDevice() ? 200 : 400;
            if (currentTime - lastSaveTime < interval) {
                Log.w("Mirror", "Avoid rapid repeated clicks, return!");
                return;
            }
            lastSaveTime = currentTime;
        }
        if (this.cameraModel != null)
        {
            // The picture is saved first, then the preview callback is told the capture completed,
            // if one is set.
            this.cameraModel.savePicture();
            MirrorPreviewCallback previewCallback = this.cameraModel.previewCallback;
            if (previewCallback != null)
            {
                previewCallback.onCaptureCompleted();
            }
        }
    }

}
