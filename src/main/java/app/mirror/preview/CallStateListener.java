/*
 * Turns telephony call-state callbacks into notifications on a list of phone-state listeners. It
 * remembers whether a call was active, so an idle report reaches listeners as a hang-up only after
 * a ring or an off-hook. The listener list and the telephony manager are public fields assigned
 * from outside. A null list still lets the in-call flag track state.
 */
package app.mirror.preview;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.hihonor.mirror.model.PhoneStateController$OnPhoneStateChangedListener;

import java.util.concurrent.CopyOnWriteArrayList;

public final class CallStateListener extends PhoneStateListener {
    public TelephonyManager telephonyManager;
    public CopyOnWriteArrayList listeners;
    /**
     * Set by ring and off-hook and cleared on idle, so a repeated or first idle report does not
     * fire onHangup without a call.
     */
    public boolean inCall;

    @Override
    public final void onCallStateChanged(int state, String phoneNumber) {
        // Read once so every branch works on the same list; copy-on-write iteration lets listeners
        // be added or removed during a callback without concurrent-modification errors.
        CopyOnWriteArrayList list = listeners;
        switch (state) {
            case TelephonyManager.CALL_STATE_RINGING: // 1
                inCall = true;
                if (list != null) {
                    for (PhoneStateController$OnPhoneStateChangedListener listener : (CopyOnWriteArrayList<PhoneStateController$OnPhoneStateChangedListener>) list) {
                        listener.onCallRing();
                    }
                    return;
                }
                return;
            case TelephonyManager.CALL_STATE_OFFHOOK: // 2
                inCall = true;
                if (list != null) {
                    for (PhoneStateController$OnPhoneStateChangedListener listener : (CopyOnWriteArrayList<PhoneStateController$OnPhoneStateChangedListener>) list) {
                        listener.onCallHook();
                    }
                    return;
                }
                return;
            case TelephonyManager.CALL_STATE_IDLE: // 0
                // Example: ringing then idle gives onCallRing then onHangup; a second idle finds
                // inCall false and notifies no one.
                if (inCall && list != null) {
                    for (PhoneStateController$OnPhoneStateChangedListener listener : (CopyOnWriteArrayList<PhoneStateController$OnPhoneStateChangedListener>) list) {
                        listener.onHangup();
                    }
                }
                inCall = false;
                return;
        }
    }
}
