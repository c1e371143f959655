/*
 * Declares three no-argument callbacks for call hook, ring and hang-up events.
 */
package com.hihonor.mirror.model;

public interface PhoneStateController$OnPhoneStateChangedListener {
    void onCallHook();

    void onCallRing();

    void onHangup();
}
