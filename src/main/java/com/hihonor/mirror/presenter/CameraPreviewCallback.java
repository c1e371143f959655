/*
 * Declares callbacks for capture completion, a paused flag, and preview start with its Size.
 */
package com.hihonor.mirror.presenter;

import android.util.Size;

public interface CameraPreviewCallback {
    void onCaptureCompleted();

    void onPreviewPause(boolean paused);

    void onPreviewStarted(Size size);
}
