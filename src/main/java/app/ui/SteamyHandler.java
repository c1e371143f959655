/*
 * Handles messages in one of three modes fixed at construction, each expecting its own payload
 * type. Mode 0 runs dialog button listeners or dismisses a dialog, mode 1 starts a Mirror's fog
 * sound thread, and every other mode shows or hides a FogEffect animation. The payload must match
 * the mode, or the casts throw.
 */
package app.ui;

import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import app.display.ActivityUtils;
import app.mirror.SteamyController;
import app.mirror2.FogEffect;

import com.hihonor.mirror.Mirror;
import com.hihonor.mirror.R;

import java.lang.ref.WeakReference;

public final class SteamyHandler extends Handler {
    public final int mode;
    public Object payload;

    public SteamyHandler() {
        this.mode=0;
    }

    public SteamyHandler(int mode, Object payload) {
        this.mode=mode;
        this.payload = payload;
    }

    @Override
    public final void handleMessage(Message msg) {
        switch (mode) {
            case 0:
                int itemIndex = msg.what;
                // dialog button clicks; 1: dismiss
                switch (itemIndex) {
                    case DialogInterface.BUTTON_POSITIVE:
                    case DialogInterface.BUTTON_NEGATIVE:
                    case DialogInterface.BUTTON_NEUTRAL:
                        DialogInterface.OnClickListener listener = (DialogInterface.OnClickListener) msg.obj;
                        // The dialog comes from the weak reference, so the listener receives null
                        // if the dialog has already been collected.
                        listener.onClick((DialogInterface)((WeakReference)this.payload).get(), msg.what);
                        break;
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                }
            break;
            case 1:
                Log.d("Mirror", "handleMessage msg:" + msg.what);
                switch (msg.what) {
                    case 1:
                        // For message 1, payload must be a Mirror; other message codes are only
                        // logged.
                        Mirror mirror = (Mirror) payload;
                        SteamyController controller = mirror.controller;
                        if (controller != null) {
                            if (!controller.enabled) {
                                Log.d("c", "startSteamyService, isEnable is false!");
                            } else {
                                // The service starts only when a controller exists and enabled is
                                // set. Otherwise the message only logs.
                                controller.fogEffect.startSoundThread();
                            }
                        }
                        break;
                }
            break;
            default:
            FogEffect fogEffect=((FogEffect)payload);
            // All messages are dropped while the effect is off or has no fog view.
            if (!fogEffect.effectEnabled||fogEffect.fogView==null) {
                return;
            }
            // Message 1 toggles the fog: the first one starts the animation and the next one stops
            // and clears it.
            if (msg.what == 1) {
                if (!fogEffect.shown) {
                    fogEffect.setShown(true);
                    fogEffect.fogView.setBackgroundResource(R.drawable.ck_fog_1);
                    Drawable drawable = fogEffect.fogView.getBackground();
                    if (drawable instanceof AnimationDrawable) {
                        AnimationDrawable animation = (AnimationDrawable) drawable;
                        animation.start();
                        fogEffect.scheduleFrameCheck(animation,255);
                        Message levelMessage = Message.obtain();
                        // Scales arg1 from 0..55 to 0..255. For example, arg1 11 gives
                        // (11*255)/55.0 = 51.
                        levelMessage.arg1 = (int) ((msg.arg1 * 255) / 55.0f);
                        levelMessage.what = 2;
                        // Posted back to this handler with a 1000 ms delay.
                        sendMessageDelayed(levelMessage,1000L);
                    }
                } else {
                    // Failures while stopping the animation are only logged, so the fog is still
                    // cleared and marked hidden below.
                    try {
                        Drawable background = fogEffect.fogView.getBackground();
                        if (background instanceof AnimationDrawable) {
                            AnimationDrawable animationDrawable = (AnimationDrawable) background;
                            if (animationDrawable.isRunning()) {
                                animationDrawable.stop();
                            }
                        }
                    }catch (IllegalStateException e) {
                        Log.e("SteamyService", ActivityUtils.getStackTraceString(e));
                    }catch (Exception e) {
                        Log.e("SteamyService", "Stop drawable exception");
                    }
                    // Drawing level 0 clears the fog before shown is reset, so the next message 1
                    // starts the animation again.
                    fogEffect.fogView.drawFog(0);
                    fogEffect.setShown(false);
                }
            }
        }
    }
}
