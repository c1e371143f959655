/*
 * Drives the fog effect through MirrorHost and the microphone controls. A blow, seen by the sound
 * monitor thread, toggles fog.shown. The fog view plays an animated background that is removed
 * after about 1.1 s, and a finger drag wipes the fog bitmap's alpha along the stroke. A blow on a
 * wiped fog hides it. Back fades out a fog nobody wiped. Switching the fog off or destroying the
 * activity ends the monitor thread. A ringing call hides the fog, and the next resume shows the
 * reason as a message.
 */
package com.hihonor.mirror;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import app.mirror.ui.DrawingView;
import app.mirror2.FogEffect;
import app.mirror2.SoundMonitorThread;

import com.hihonor.mirror.standin.Microphone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FogTest {
    /** The user blows once; returns when the mirror has reacted and the monitor listens again. */
    private static void blow(MirrorHost host) throws InterruptedException {
        FogEffect fog = host.mirror.controller.fogEffect;
        boolean shown = fog.shown;
        Thread.sleep(200); // a quiet room first, so there is a level to compare with
        Microphone.blow();
        // Waits up to 250 x 20 ms = 5 s for fog.shown to flip, settling the host each time so that
        // posted work runs.
        for (int i = 0; i < 250 && fog.shown == shown; i++) {
            Thread.sleep(20);
            host.settle();
        }
        // Blowing stops here so that the monitor hears quiet again before the next blow.
        Microphone.stopBlowing();
        // This fails if no flip came within the 5 s.
        assertNotEquals(shown, fog.shown);
        Thread.sleep(1200); // the monitor rests for a second after a blow
    }

    private static MirrorHost foggedMirror() throws InterruptedException {
        // The fog switch must be on before launch, or no monitor listens.
        MirrorHost.fogSwitchedOn();
        MirrorHost host = MirrorHost.launchGranted(false);
        blow(host);
        DrawingView fogView = host.mirror.controller.fogEffect.fogView;
        assertEquals(View.VISIBLE, fogView.getVisibility());
        assertTrue(fogView.getBackground() instanceof AnimationDrawable);
        // After 1.1 s of host time the appear animation has ended and its background is removed.
        host.letTimePass(Duration.ofMillis(1100));
        assertNull(fogView.getBackground());
        return host;
    }

    @Test
    public void aBlowFogsTheMirrorAndAFingerWipesAStroke() throws Exception {
        MirrorHost host = foggedMirror();
        DrawingView fogView = host.mirror.controller.fogEffect.fogView;
        // Alpha above 200 marks painted fog at (540, 1000).
        assertTrue(Color.alpha(fogView.cacheBitmap.getPixel(540, 1000)) > 200);
        // The drag runs along y = 1000 from x 200 to 880 through the sample point, while (540,
        // 1500) stays off the stroke.
        host.drag(new float[]{200, 1000}, new float[]{500, 1000}, new float[]{880, 1000});
        assertEquals(0, Color.alpha(fogView.cacheBitmap.getPixel(540, 1000)));
        assertTrue(Color.alpha(fogView.cacheBitmap.getPixel(540, 1500)) > 200);
    }

    @Test
    public void aSecondBlowClearsTheFogAndBackFadesItOut() throws Exception {
        MirrorHost host = foggedMirror();
        FogEffect fog = host.mirror.controller.fogEffect;
        host.drag(new float[]{200, 1000}, new float[]{880, 1000});
        blow(host);
        // The wiped fog is hidden as soon as the blow is seen, with no fade.
        assertEquals(View.GONE, fog.fogView.getVisibility());

        // The next fog was never wiped, so Back fades it out.
        blow(host);
        // This waits out the 1.1 s appear animation, so Back sees a settled fog.
        host.letTimePass(Duration.ofMillis(1100));
        host.mirror.onBackPressed();
        // Back is used to fade the fog, so the activity stays.
        assertFalse(host.mirror.isFinishing());
        // The fade-out plays on the still visible fog, then the fog is hidden.
        assertEquals(View.VISIBLE, fog.fogView.getVisibility());
        assertTrue(((AnimationDrawable) fog.fogView.getBackground()).isRunning());
        host.letTimePass(Duration.ofMillis(1100));
        assertNull(fog.fogView.getBackground());
        assertEquals(View.GONE, fog.fogView.getVisibility());
        assertFalse(fog.shown);
    }

    @Test
    public void switchingTheFogOffOrLeavingStopsTheMicrophone() throws Exception {
        MirrorHost.fogSwitchedOn();
        MirrorHost host = MirrorHost.launchGranted(false);
        SoundMonitorThread monitor = host.mirror.controller.fogEffect.soundThread;
        assertTrue(monitor.isAlive());
        host.mirror.onSteamyStateChanged(false);
        // The monitor thread is joined for up to 2 s, so a thread that keeps running fails the
        // test instead of hanging it.
        monitor.join(2000);
        assertFalse(monitor.isAlive());

        host.mirror.onSteamyStateChanged(true);
        // Switching back on starts a new thread object, so the field is read again.
        monitor = host.mirror.controller.fogEffect.soundThread;
        assertTrue(monitor.isAlive());
        // Taking the activity through pause, stop and destroy must end the monitor too.
        host.controller.pause().stop().destroy();
        monitor.join(2000);
        assertFalse(monitor.isAlive());
    }

    @Test
    public void anIncomingCallClearsTheFogAndTheMirrorSaysWhy() throws Exception {
        MirrorHost host = foggedMirror();
        FogEffect fog = host.mirror.controller.fogEffect;
        TelephonyManager phone = host.mirror.getSystemService(TelephonyManager.class);
        // A ringing call is enough to clear the fog.
        shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
        host.letTimePass(Duration.ofMillis(1100));
        assertEquals(View.GONE, fog.fogView.getVisibility());
        assertNull(fog.fogView.cacheBitmap); // not built again for the hidden fog

        // The message appears on the next resume, so the activity is paused and resumed before the
        // decor view is searched.
        host.controller.pause().resume();
        host.settle();
        TextView toast = host.mirror.getWindow().getDecorView().findViewById(R.id.message);
        assertEquals(host.mirror.getString(R.string.pref_mirror_show_fog_disable_tips), toast.getText().toString());
    }
}
