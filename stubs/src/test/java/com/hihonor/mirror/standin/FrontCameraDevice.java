/*
 * Stand-in for the camera device's request templates under Robolectric (the device is not here):
 * a device fills every new request with its template defaults; here the flash starts off and
 * auto-exposure on, as in the preview and still-capture templates of a phone's front camera.
 */
package com.hihonor.mirror.standin;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.impl.CameraDeviceImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCameraDeviceImpl;

@Implements(CameraDeviceImpl.class)
public class FrontCameraDevice extends ShadowCameraDeviceImpl {
    @Implementation
    @Override
    protected CaptureRequest.Builder createCaptureRequest(int templateType) {
        CaptureRequest.Builder builder = super.createCaptureRequest(templateType);
        // Flash off and auto-exposure on for every templateType here, whereas Android's
        // TEMPLATE_MANUAL starts with auto-exposure off.
        builder.set(CaptureRequest.FLASH_MODE, CaptureRequest.FLASH_MODE_OFF);
        builder.set(CaptureRequest.CONTROL_AE_MODE, CaptureRequest.CONTROL_AE_MODE_ON);
        return builder;
    }
}
