package app.mirror;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import app.display.ActivityUtils;
import app.mirror.preview.CallStateListener;
import app.mirror.ui.DrawingView;
import app.mirror2.FogEffect;
import app.mirror2.MirrorEffect;
import mirror.ui.MirrorCallbacks;

import com.hihonor.mirror.Mirror;
import com.hihonor.mirror.model.PhoneStateController$OnPhoneStateChangedListener;

/**
 * 服务功能实现
 */
public final class SteamyController implements PhoneStateController$OnPhoneStateChangedListener {

    public boolean enabled;
    public EventRouter eventRouter;

    public Mirror activity;
    public CallStateListener phoneMonitor;
    public Handler uiHandler;
    public FogEffect engine;
    public MirrorCallbacks effectListener;
    public MirrorEffect layer;

    /**
     * The flag is stored before resume or pause runs. Resume may then set it to true again on its
     * own.
     */
    public final void setEnabled(boolean enabled) {
        Log.d("c", "enable, isEnable: " + enabled);
        this.enabled = enabled;
        if (enabled) {
            resume();
            return;
        }
        pause();
    }

    @Override
    public final void onCallHook() {
    }

    @Override
    public final void onCallRing() {
        // An incoming ring resets the fog engine.
        this.engine.reset();
    }

    @Override
    public final void onHangup() {
    }

    /**
     * Order: stop sensor input, hide the layer if it is animating, recycle the ck_layoutCracks
     * view when a Mirror is attached, reset the engine, then unregister from call-state events.
     * phoneMonitor must be set before this is called; there is no null check here.
     */
    public final void pause() {
        MirrorEffect spark = this.layer;
        spark.getClass();
        Log.d("c", "onPause");
        spark.sensorListener.listening = false;
        spark.shakeListener.getClass();
        if (spark.animating) {
            spark.hide();
            spark.animating = false;
        }
        Mirror mir = spark.activity;
        if (mir != null) {
            Resources res = mir.getResources();
            String pkg = mir.getPackageName();
            View view = mir.findViewById(res.getIdentifier("ck_layoutCracks", "id", pkg));
            spark.recycleView(view);
        }

        this.engine.reset();
        this.phoneMonitor.listeners.remove(this);
    }

    /**
     * The sensor is activated before the phoneMonitor check, so it stays active even on the early
     * return that skips registration. The sound thread starts only when steamy mode is active and
     * the call state is neither ringing (1) nor offhook. Without a TelephonyManager the call state
     * is not checked. Registration happens on every path past the null check.
     */
    public final void resume() {
        MirrorEffect spark = this.layer;
        spark.getClass();
        Log.d("c", "onResume");
        spark.sensorListener.listening = true;
        spark.shakeListener.getClass();
        CallStateListener phoneMonitor = this.phoneMonitor;
        if (phoneMonitor == null) {
            return;
        }
        Mirror mir = this.activity;
        FogEffect engine = this.engine;
        if (mir != null && mir.isSteamyActive()) {
            TelephonyManager telephonyMgr = phoneMonitor.telephonyManager;
            if (telephonyMgr != null) {
                int callState = telephonyMgr.getCallState();
                if (callState == TelephonyManager.CALL_STATE_OFFHOOK || callState == 1) {
                    engine.reset();
                } else {
                    this.enabled = true;
                    engine.startSoundThread();
                }
            } else {
                this.enabled = true;
                engine.startSoundThread();
            }
        } else {
            engine.reset();
        }

        phoneMonitor.listeners.add(this);
    }

    /**
     * Needs an engine, a supported device and a layer, otherwise only the error log runs. Without
     * a Mirror activity the layer is still hidden and its rects reset, but the fog view is not
     * resized. With one, the fog view takes the real display size before the clear and hide.
     */
    public final void releaseSteamy() {
        FogEffect engine = this.engine;
        if (engine != null && ActivityUtils.isSupported()) {
            MirrorEffect layer = this.layer;
            if(null != layer){
                layer.hide();
                layer.initRects();
                Activity activity = this.activity;
                if (activity == null) {
                    Log.d("SteamyService", "release activity is null");
                } else {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                    DrawingView fogView = engine.fogView;
                    int pixels = displayMetrics.widthPixels;
                    int height = displayMetrics.heightPixels;
                    fogView.viewWidth = pixels;
                    fogView.viewHeight = height;
                    engine.clearFog();
                    engine.setShown(false);
                }
                return;
            }
        }
        Log.e("c", "releaseSteamyService is null");
    }
}
