/*
 * Wraps one MediaActionSound and loads the shutter click up front, so the first play has no load
 * delay. Every play checks the shared CameraConfig.mute flag.
 */
package app.media;

import android.content.Context;
import android.media.MediaActionSound;

import app.config.CameraConfig;

import com.hihonor.mirror.util.sound.SoundClipsEnforced$Player;

/**
 * Camera sound player. Sound 0 is the shutter click; nothing plays while the ringer has muted
 * the camera sounds.
 */
public final class SoundPlayer implements SoundClipsEnforced$Player {
    private MediaActionSound sound = new MediaActionSound();

    public SoundPlayer(Context context) {
        sound.load(MediaActionSound.SHUTTER_CLICK);
    }

    @Override
    public void play(int soundId) {
        if (sound == null || CameraConfig.mute) {
            return;
        }
        // Any id other than 0 is ignored.
        if (soundId == 0) {
            sound.play(MediaActionSound.SHUTTER_CLICK);
        }
    }

    @Override
    public void release() {
        if (sound != null) {
            sound.release();
            // Nulling the field makes a second release do nothing and turns every later play into
            // a no-op.
            sound = null;
        }
    }
}
