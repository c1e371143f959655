/*
 * Declares a player that plays a sound by integer id and can be released.
 */
package com.hihonor.mirror.util.sound;

public interface SoundClipsEnforced$Player {
    void play(int soundId);

    void release();
}
