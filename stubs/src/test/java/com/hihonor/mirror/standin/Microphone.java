/*
 * Stand-in for the phone's microphone under Robolectric (a device that is not here): the app's
 * AudioRecord reads a quiet room, or a blow while the user blows into it. Each read takes a few
 * milliseconds, as a real microphone delivers samples over time instead of at once.
 */
package com.hihonor.mirror.standin;

import org.robolectric.shadows.ShadowAudioRecord;

public final class Microphone {
    private static volatile boolean blowing;

    private Microphone() {
    }

    public static void install() {
        blowing = false;
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                try {
                    // Every read sleeps 20 ms and fills all size samples, even when blocking is
                    // false, where Android returns only what is ready.
                    Thread.sleep(20);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return 0;
                }
                short level = (short) (blowing ? 10000 : 100);
                for (int i = 0; i < size; i++) {
                    buffer[offset + i] = (short) (i % 2 == 0 ? level : -level);
                }
                return size;
            }
        });
    }

    /** The user blows into the microphone until {@link #stopBlowing()}. */
    public static void blow() {
        blowing = true;
    }

    public static void stopBlowing() {
        blowing = false;
    }
}
