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
    public FogEffect fogEffect;
    public MirrorCallbacks effectListener;
    public MirrorEffect crackEffect;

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
        // An incoming ring resets the fog.
        this.fogEffect.reset();
    }

    @Override
    public final void onHangup() {
    }

    /**
     * Order: stop sensor input, hide the crack if it is animating, recycle the ck_layoutCracks
     * view when a Mirror is attached, reset the fog, then unregister from call-state events.
     * phoneMonitor must be set before this is called; there is no null check here.
     */
    public final void pause() {
        MirrorEffect crack = this.crackEffect;
        crack.getClass();
        Log.d("c", "onPause");
        crack.sensorListener.listening = false;
        crack.shakeListener.getClass();
        if (crack.animating) {
            crack.hide();
            crack.animating = false;
        }
        Mirror mirror = crack.activity;
        if (mirror != null) {
            Resources res = mirror.getResources();
            String pkg = mirror.getPackageName();
            View view = mirror.findViewById(res.getIdentifier("ck_layoutCracks", "id", pkg));
            crack.recycleView(view);
        }

        this.fogEffect.reset();
        this.phoneMonitor.listeners.remove(this);
    }

    /**
     * The sensor is activated before the phoneMonitor check, so it stays active even on the early
     * return that skips registration. The sound thread starts only when steamy mode is active and
     * the call state is neither ringing nor offhook. Without a TelephonyManager the call state
     * is not checked. Registration happens on every path past the null check.
     */
    public final void resume() {
        MirrorEffect crack = this.crackEffect;
        crack.getClass();
        Log.d("c", "onResume");
        crack.sensorListener.listening = true;
        crack.shakeListener.getClass();
        CallStateListener phoneMonitor = this.phoneMonitor;
        if (phoneMonitor == null) {
            return;
        }
        Mirror mirror = this.activity;
        FogEffect fog = this.fogEffect;
        if (mirror != null && mirror.isSteamyActive()) {
            TelephonyManager telephonyMgr = phoneMonitor.telephonyManager;
            if (telephonyMgr != null) {
                int callState = telephonyMgr.getCallState();
                if (callState == TelephonyManager.CALL_STATE_OFFHOOK || callState == TelephonyManager.CALL_STATE_RINGING) {
                    fog.reset();
                } else {
                    this.enabled = true;
                    fog.startSoundThread();
                }
            } else {
                this.enabled = true;
                fog.startSoundThread();
            }
        } else {
            fog.reset();
        }

        phoneMonitor.listeners.add(this);
    }

    /**
     * Needs a fog, a supported device and a crack, otherwise only the error log runs. Without
     * a Mirror activity the crack is still hidden and its rects reset, but the fog view is not
     * resized. With one, the fog view takes the real display size before the clear and hide.
     */
    public final void releaseSteamy() {
        FogEffect fog = this.fogEffect;
        if (fog != null && ActivityUtils.isSupported()) {
            MirrorEffect crack = this.crackEffect;
            if(null != crack){
                crack.hide();
                crack.initRects();
                Activity activity = this.activity;
                if (activity == null) {
                    Log.d("SteamyService", "release activity is null");
                } else {
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getRealMetrics(displayMetrics);
                    DrawingView fogView = fog.fogView;
                    fogView.viewWidth = displayMetrics.widthPixels;
                    fogView.viewHeight = displayMetrics.heightPixels;
                    fog.clearFog();
                    fog.setShown(false);
                }
                return;
            }
        }
        Log.e("c", "releaseSteamyService is null");
    }
}
