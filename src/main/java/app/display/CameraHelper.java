/*
 * Picks a camera id and a JPEG capture size and preview size from Camera2 characteristics, and
 * also serves as a small holder whose kind field decides what target and data contain. The static
 * methods stand alone. findCameraId and getCharacteristics wrap CameraManager. chooseImageSize
 * matches an optional fast capture size read from a system property against the JPEG sizes, and
 * otherwise picks the tallest size near the display aspect. choosePreviewSize filters
 * SurfaceTexture sizes by ratio and a height cap, then maps the choice through a full-screen size
 * table. Instances hold one of four things: the SystemProperties class with its methods for
 * reflective calls, a Size with suffix strings printed by toString, a HandlerThread with its
 * Handler, or an action mode callback plus a holder. The preview path reads and writes static
 * CameraConfig fields that cache total memory and panel orientation across calls.
 */
package app.display;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.util.Size;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.view.ActionMode;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

import app.ui.ActionModeRunnable;
import app.ui.ActionModeHolder;

import app.hardware.HwCameraKeys;
import app.config.CameraConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.stream.Stream;

/**
 * The ActionMode.Callback methods cast target to ActionMode.Callback, so they work only on
 * instances built with the holder and callback constructor.
 */
public final class CameraHelper implements ActionMode.Callback {
    /**
     * Kind 0, like any kind other than 2, makes toString fall back to Object.toString.
     */
    public static final int KIND_NONE = 0;
    private static final String TAG = "e";
    /**
     * These three tokens are cut out of the fast capture property before its numbers are parsed,
     * and each one found becomes a suffix.
     */
    private static final String ULTRA_FUSION_ID = "ultra_fusion";
    private static final String ULTRA_MONO_ID = "ultra_mono";
    private static final String UP_TO_INTEGER_ID = "up_to_integer";
    // 16:9 computed in float precision
    private static final double ASPECT_RATIO_16_9 = 1.7777777910232544;
    /**
     * Set once by a constructor: 1 for the reflection form, 2 for a size with suffixes, 3 for the
     * action mode wrapper. The int constructor accepts any value.
     */
    public final int kind;
    /**
     * Its meaning depends on kind: the SystemProperties class, a Size, the wrapped callback, or
     * the HandlerThread created by startCameraThread.
     */
    public Object target;
    /**
     * Partner of target: the Method array, the suffix ArrayList, the ActionModeHolder, or the
     * Handler on the thread's looper.
     */
    public Object data;

    /**
     * Sets only kind and leaves target and data null, which is the state in which
     * startCameraThread creates a thread.
     */
    public CameraHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Looks up android.os.SystemProperties and its methods for reflective calls.
     */
    public CameraHelper() {
        kind = 1;
        Class<?> systemProperties;
        try {
            systemProperties = Class.forName("android.os.SystemProperties");
        } catch (ClassNotFoundException ex) {
            Log.d(TAG, "ClassNotFoundException: android.os.SystemProperties");
            // When the class is missing, both fields stay null, so invokeMethod finds no method
            // and returns null.
            systemProperties = null;
        }
        target = systemProperties;
        if (systemProperties != null) {
            try {
                // getMethods lists only public methods, inherited ones included; invokeMethod
                // later searches this array by name.
                data = systemProperties.getMethods();
            } catch (SecurityException ex) {
                Log.e(TAG, "reflectInvoke SecurityException");
            }
        }
    }

    /**
     * Holds a size together with a list of suffixes.
     */
    public CameraHelper(Size size) {
        kind = 2;
        // Capacity 10 is only an initial size; chooseImageSize fills the list after construction.
        data = new ArrayList<String>(10);
        target = size;
    }

    /**
     * Wraps an action mode callback.
     */
    public CameraHelper(ActionModeHolder holder, ActionMode.Callback callback) {
        kind = 3;
        data = holder;
        target = callback;
    }

    /**
     * Scans every camera id and keeps the last one whose LENS_FACING equals lensFacing, so with
     * matching ids "0" and "2" it returns "2". With no match, or when the id list cannot be read,
     * it returns "0". A CameraAccessException while reading characteristics stops the scan but
     * keeps any id already matched.
     */
    public static String findCameraId(CameraManager cameraManager, int lensFacing) {
        if (cameraManager == null) {
            Log.e(TAG, "getCameraId, cameraManger is null!");
            // A null manager is reported by throwing, not by returning the default id.
            throw new NullPointerException("getCameraId, cameraManger is null!");
        }
        String cameraId = String.valueOf(0);
        try {
            String[] cameraIdList = cameraManager.getCameraIdList();
            for (String id : cameraIdList) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(id);
                Integer facing = characteristics.get(CameraCharacteristics.LENS_FACING);
                if (facing == lensFacing) {
                    Log.v(TAG, "getCameraId, cameraId:"+id);
                    cameraId = id;
                }
            }
        } catch (CameraAccessException ex) {
            Log.d(TAG, "getCameraId, CameraAccessException: "+ex.getLocalizedMessage());
        }
        return cameraId;
    }

    /**
     * Returns null instead of throwing when the camera cannot be accessed, so callers must check
     * the result.
     */
    public static CameraCharacteristics getCharacteristics(CameraManager cameraManager, String cameraId) {
        if (cameraManager == null) {
            Log.e(TAG, "getCameraCharacteristics, cameraManger is null!");
            throw new NullPointerException("getCameraCharacteristics, cameraManger is null!");
        }
        CameraCharacteristics characteristics = null;
        try {
            characteristics = cameraManager.getCameraCharacteristics(cameraId);
        } catch (CameraAccessException ex) {
            Log.d(TAG, "getCameraCharacteristics, CameraAccessException: "+ex.getLocalizedMessage());
        }
        return characteristics;
    }

    /**
     * Tries three choices in order. First, a supported JPEG size equal to the width and height in
     * the fast capture property. Second, the tallest JPEG size whose ratio is near the target
     * aspect. Third, the tallest JPEG size of all. Returns null for null input, and logs when
     * nothing was found.
     */
    public static Size chooseImageSize(CameraCharacteristics characteristics,
                                       Activity activity) {

        if (characteristics ==null || activity == null) {
            Log.e(TAG, "getImageSize, cameraCharacteristics or activity is null!");
            return null;
        }
        Log.v(TAG, "getImageSize");
        // get each size supported by Hardware
        StreamConfigurationMap configs = characteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] images = configs.getOutputSizes(ImageFormat.JPEG);
        // The display size is used only for its aspect ratio, taken below as long side over short
        // side.
        Size displaySize = ActivityUtils.getDisplaySize(activity);

        List<Size> deviceSupportSize = Arrays.asList(images);
        Size fastCaptureSize = null;

        Object property = ActivityUtils.getSystemProperty("", "msc.camera.fastcapture.size", String.class);
        // Only a non-empty String result enters the parsing branch.
        if (property instanceof String) {
            String fastCapture = (String)property;
            if (!fastCapture.isEmpty()) {
                CameraHelper fastCaptureSuffix = null;
                String suffixUltraFusion = null;
                String suffixUltraMono = null;
                String suffixUpToINTEGER = null;

                // Each token is removed wherever it occurs before underscores are counted, so
                // underscores inside a token add no format arguments.
                if (fastCapture.contains(ULTRA_FUSION_ID)) {
                    fastCapture = fastCapture.replace(ULTRA_FUSION_ID, "");
                    suffixUltraFusion = ULTRA_FUSION_ID;
                }

                if (fastCapture.contains(ULTRA_MONO_ID)) {
                    fastCapture = fastCapture.replace(ULTRA_MONO_ID, "");
                    suffixUltraMono = ULTRA_MONO_ID;
                }

                if (fastCapture.contains(UP_TO_INTEGER_ID)) {
                    fastCapture = fastCapture.replace(UP_TO_INTEGER_ID, "");
                    suffixUpToINTEGER = UP_TO_INTEGER_ID;
                }
                try {
                    // Each remaining underscore adds one MessageFormat argument. For 4000x3000_hdr
                    // the pattern becomes {0}x{1}_{2}.
                    StringBuilder formatStr = new StringBuilder("{0}x{1}");
                    int argIndex = 0;
                    for (int i = 0; i < fastCapture.length(); i++ ) {
                        if ("_".equals(String.valueOf(fastCapture.charAt(i)))) {
                            formatStr.append("_");
                            formatStr.append("{").append(argIndex + 2).append("}");
                            argIndex++;
                        }
                    }

                    MessageFormat format = new MessageFormat(formatStr.toString());
                    // Arguments without a format type parse as Strings, so the example yields
                    // 4000, 3000 and hdr. A string that does not fit the pattern throws
                    // ParseException, which is caught below.
                    Object[] resultArray = format.parse(fastCapture);
                    Object strWidth = resultArray[0];
                    Object strHeight = resultArray[1];
                    if (strWidth instanceof String && strHeight instanceof String) {
                        // The two String fields become the width and height of the new size.
                        Size newSize = new Size(Integer.valueOf((String)strWidth), Integer.valueOf((String)strHeight));
                        fastCaptureSuffix = new CameraHelper(newSize);
                        ArrayList<String> suffixes = (ArrayList<String>) fastCaptureSuffix.data;

                        // Suffix order is mono, then fusion, then the up-to-integer token, then
                        // the parsed parts; toString joins them in this same order.
                        if (suffixUltraMono != null) {
                            suffixes.add(suffixUltraMono);
                        }
                        if (suffixUltraFusion != null) {
                            suffixes.add(suffixUltraFusion);
                        }
                        if (suffixUpToINTEGER != null) {
                            suffixes.add(suffixUpToINTEGER);
                        }
                        // Parsed parts after index 1 are added only when an underscore survived
                        // the token removal.
                        if (fastCapture.contains("_")) {
                            for (int j = 2; j < resultArray.length; j++) {
                                Object suffixObj = resultArray[j];
                                if (suffixObj instanceof String) {
                                    String suffix = (String)suffixObj;
                                    if (suffix != null) {
                                        suffixes.add(suffix);
                                    }
                                }
                            }
                        }
                    }
                } catch (ParseException ex) {
                    Log.e(TAG, "Parse failed, resString = " + fastCapture);
                    fastCaptureSuffix = null;
                }
                // Only the width and height reach the matching below; the suffix list plays no
                // part in the choice.
                Size fastCaptureTarget = null;
                if (fastCaptureSuffix != null) {
                    fastCaptureTarget = (fastCaptureSuffix != null ? (Size) fastCaptureSuffix.target : null );
                }
                if (fastCaptureTarget != null) {
                    fastCaptureSize = ( fastCaptureTarget != null ? new Size(fastCaptureTarget.getWidth(),
                            fastCaptureTarget.getHeight()) : null);
                }
            }
        }

        Size optimalSize = null;
        // look for a supported size equal to the fast capture size
        if (fastCaptureSize != null && deviceSupportSize != null) {
            for (Size size: deviceSupportSize) {
                if (fastCaptureSize.getWidth() == size.getWidth() && fastCaptureSize.getHeight() == size.getHeight()) {
                    optimalSize = size;
                    break;
                }
            }
        }

        // A 2400x1080 display gives 2400 / 1080 ≈ 2.222 in either orientation.
        double displayAspect;
        if (displaySize.getWidth() > displaySize.getHeight()) {
            displayAspect = (double)displaySize.getWidth() / (double)displaySize.getHeight();
        } else {
            displayAspect = (double)displaySize.getHeight() / (double)displaySize.getWidth();
        }

        Size[] realSizes = getHwSupportedSizeList(
                characteristics, ImageFormat.JPEG);
        // The target stays at 16:9 unless some extended size lies within this configured tolerance
        // of the display aspect.
        double ratioTolerance = CameraConfig.getRatioTolerance();
        double shouldAspectRatio = ASPECT_RATIO_16_9;
        boolean displayAspectSupported = false;
        for (Size realSize : realSizes) {
            // displayAspectSupported is set when any size from the extended list (vendor and high resolution
            // sizes included) is within tolerance of the display aspect. The search below only
            // walks the standard JPEG sizes, so it can still find nothing and fall back to maximum
            // height.
            if (Math.abs(((float) realSize.getWidth() / (float) realSize.getHeight()) - displayAspect) < ratioTolerance) {
                displayAspectSupported = true;
                break;
            }
        }
        if (displayAspectSupported) {
            shouldAspectRatio = displayAspect;
        }

        if (optimalSize == null) {
            // look for same ShouldAspectRatio and max resolution
            int maxLength = 0;
            List<Size> sizes = Arrays.asList(images);
            if (sizes != null) {
                for (Size size: sizes) {
                    double ratio = (double) size.getWidth() / size.getHeight();
                    // In strict mode the threshold is fixed at 0.03; otherwise the configured
                    // tolerance applies. With a 16:9 target and 0.03, 4000x2250 (1.7778) passes
                    // while 4000x3000 (1.3333) is skipped.
                    double ratioThreshold = ActivityUtils.useStrictRatioTolerance() ? 0.03 : CameraConfig.getRatioTolerance();
                    if (Math.abs(ratio - shouldAspectRatio) > ratioThreshold) continue;
                    // Because of >=, a later size of equal height replaces an earlier one, so ties
                    // go to the last such size in the list.
                    if (size.getHeight() >= maxLength) {
                        optimalSize = size;
                        maxLength = size.getHeight();
                    }
                }
            }
            // look for max resolution
            if (optimalSize == null) {
                int fallbackMaxLength = 0;
                if (sizes != null) {
                    for (Size size: sizes) {
                        // Strict > keeps the first of several sizes that share the greatest
                        // height, whatever their ratio.
                        if (size.getHeight() > fallbackMaxLength) {
                            optimalSize = size;
                            fallbackMaxLength = size.getHeight();
                        }
                    }
                }
            }
        }

        if (optimalSize == null) {
            Log.e(TAG, "optimalSize is null!");
        }
        return optimalSize;
    }

    /**
     * Collects the capture sizes for the format, merged with the extra sizes reported by the
     * vendor stream configurations and, when available, the high resolution sizes.
     */
    private static Size[] getHwSupportedSizeList(CameraCharacteristics characteristics, int format) {
        StreamConfigurationMap map = characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // Without a configuration map, an empty array is returned.
        if (map == null) {
            return new Size[0];
        }
        ArrayList<Size> hwCaptureList = new ArrayList<>();
        int[] streamConfigurations;
        try {
            // A key the device does not define is reported through IllegalArgumentException and
            // treated like an absent value.
            streamConfigurations = characteristics.get(HwCameraKeys.STREAM_CONFIGURATIONS);
        } catch (IllegalArgumentException ex) {
            Log.e("c", "getHwSupportedSizeListByFormat, get(ACME_STREAM_CONFIGURATIONS) exception.");
            streamConfigurations = null;
        }
        if (streamConfigurations != null) {
            // entries of four ints; entries starting with 2 carry width and height
            int count = streamConfigurations.length / 4;
            for (int i = 0; i < count; i++) {
                int offset = i * 4;
                if (streamConfigurations[offset] == 2) {
                    hwCaptureList.add(new Size(streamConfigurations[offset + 1], streamConfigurations[offset + 2]));
                }
            }
        }
        Size[] captureSizes = map.getOutputSizes(format);
        Size[] allSizes = Arrays.copyOf(captureSizes, captureSizes.length);
        if (hwCaptureList.size() > 0) {
            // Vendor sizes come first, and distinct uses Size.equals, so a size present in both
            // lists appears once, at its vendor position.
            allSizes = Stream.concat(Stream.of(hwCaptureList.toArray()), Stream.of(captureSizes)).distinct()
                    .toArray(Size[]::new);
        }
        boolean lowCapabilityPlatform = false;
        try {
            Byte lowCapability = characteristics.get(HwCameraKeys.LOW_CAPABILITY_PLATFORM);
            Log.d("c", "isLowCapabilityPlatform: " + lowCapability);
            // Only a byte value of 1 sets the flag; null or any other value leaves it false.
            lowCapabilityPlatform = lowCapability != null && lowCapability.byteValue() == 1;
        } catch (IllegalArgumentException ex) {
            Log.e("c", "isLowCapabilityPlatform, get(LOW_CAPABILITY_PLATFORM) exception.");
        }
        Size[] highResolutionSizes = null;
        if (lowCapabilityPlatform) {
            // High resolution sizes are read only when the flag is set.
            highResolutionSizes = map.getHighResolutionOutputSizes(format);
        }
        Size[] copiedSizes = Arrays.copyOf(allSizes, allSizes.length);
        // High resolution sizes, when present, are placed in front of the merged list with
        // duplicates removed; otherwise a copy of the merged list is returned.
        Size[] result = highResolutionSizes != null && highResolutionSizes.length > 0
                ? Stream.concat(Stream.of(highResolutionSizes), Stream.of(allSizes)).distinct()
                .toArray(Size[]::new) : copiedSizes;
        Log.i("c",
                "hwCaptureList=" + hwCaptureList + System.lineSeparator() + ", captureSizes="
                + Arrays.toString(captureSizes) + System.lineSeparator() + ", highResolutionSizes="
                + Arrays.toString(highResolutionSizes));
        return result;
    }

    /**
     * Lists and logs the SurfaceTexture output sizes, then leaves the choice to
     * getOptimalPreviewSize with the display's height over width as the ratio; a 1080x2400
     * portrait display gives about 2.222. Returns null for null input.
     */
    public static Size choosePreviewSize(CameraCharacteristics characteristics,
                                         Activity activity) {
        if (characteristics ==null || activity == null) {
            Log.e(TAG, "getPreviewSize, cameraCharacteristics or activity is null!");
            return null;
        }
        Log.v(TAG, "getPreviewSize");
        StreamConfigurationMap configs = characteristics.get(
                CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        Size[] images =configs.getOutputSizes(SurfaceTexture.class);
        if (images != null) {
            for (Size previewSize : images) {
                Log.v("dumpPreviewSize", String.format(Locale.ENGLISH, "PreviewSize (w,h) : (%d,%d)",
                        previewSize.getWidth(), previewSize.getHeight()));
            }
        }

        Size displaySize = ActivityUtils.getDisplaySize(activity);
        double displayRatio = displaySize.getHeight() / (double) displaySize.getWidth();
        List<Size> deviceSupportSize = Arrays.asList(images);
        Size optimalSize = getOptimalPreviewSize(activity, deviceSupportSize,
                displayRatio, characteristics);
        return optimalSize;
    }

    /**
     * Picks a supported size below a height cap that depends on memory and display, with width
     * over height within tolerance of displayRatio. Among those it prefers the size closest in
     * height to the display's short side, then in width to its long side. It then swaps that size
     * for a full-screen size when the table maps it to one that is also supported. Returns null
     * for an empty list.
     */
    private static Size getOptimalPreviewSize(Activity activity,
                                              List<Size> deviceSupportSize,
                                              double displayRatio, CameraCharacteristics characteristics) {
        if (deviceSupportSize.isEmpty()) {
            Log.e("c", "getOptimalPreviewSize, deviceSupportSize or characteristics is null!");
            return null;
        }
        double ratioTolerance = ActivityUtils.useStrictRatioTolerance() ? 0.03 : CameraConfig.getRatioTolerance();
        // A 3:2 display widens the tolerance to 0.1, and a 16:11 one (1.4545) narrows it to 0.03.
        boolean isAspectRatio3_2 = Math.abs(displayRatio - 1.5) < 1e-5;
        if (isAspectRatio3_2) {
            ratioTolerance = 0.1f;
        }
        // The two checks cannot both fire: a ratio of 1.5 is 0.045 away from 1.4545, outside the
        // 0.03 window.
        if (Math.abs(displayRatio - 1.454545497894287) < 0.03f) {
            ratioTolerance = 0.03f;
        }
        Size displaySize = ActivityUtils.getDisplaySize(activity);
        Log.d("c", "getOptimalPreviewSize, displaySize: "+
                displaySize.toString()+", targetRatio: "+displayRatio);
        Size optimalSize = null;
        double minHeightDiff = Double.MAX_VALUE;
        double minWidthDiff = Double.MAX_VALUE;
        // Short and long sides are used whatever the orientation, so 1080x2400 and 2400x1080 give
        // the same targets.
        final int displayHeight = Math.min(displaySize.getWidth(), displaySize.getHeight());
        final int displayWidth = Math.max(displaySize.getWidth(), displaySize.getHeight());
        int maxPreviewHeight;
        int[] fullscreenArray = getFullScreenPreviewSize(characteristics);
        boolean[] isExistNewPreviewSize;
        // A missing, ragged or empty table, including the empty array from the lookup's exception
        // path, yields a single false flag.
        if (fullscreenArray == null || fullscreenArray.length % 4 != 0 ||
                fullscreenArray.length / 4 == 0) {
            isExistNewPreviewSize = new boolean[1];
        } else {
            // One flag per four-int entry, true when the entry's full-screen size (ints 2 and 3)
            // is among the supported preview sizes.
            isExistNewPreviewSize = new boolean[fullscreenArray.length / 4];
            for (int i = 0; i < fullscreenArray.length; i += 4) {
                int index = i / 4;
                Size resolutionSize = new Size(fullscreenArray[i + 2], fullscreenArray[i + 3]);
                for (Size size : deviceSupportSize) {
                    if (size.getWidth() == resolutionSize.getWidth() && size.getHeight() == resolutionSize.getHeight()) {
                        isExistNewPreviewSize[index] = true;
                        break;
                    }
                }
            }
        }

        int displayMatchWidth = displaySize.getWidth();
        int displayMatchHeight = displaySize.getHeight();
        // This caps preview height at maxPreviewHeight. Short side under 1000 gives 730. The lite property gives
        // 1088. Under 2.5 GB of RAM gives 730. Otherwise a panel orientation of 90 gives 1200, and
        // anything else gives 1088.
        if (Math.min(displayMatchWidth, displayMatchHeight) < 1000) {
            Log.i("c", "hard condition ,use 720p");
            maxPreviewHeight = 730;
        } else {
            Object property = ActivityUtils.getSystemProperty(Boolean.FALSE, "ro.build.hn_camera2G.enable", Boolean.class);
            boolean liteCamera2GEnable = property instanceof Boolean ? (boolean)property : false;
            if (liteCamera2GEnable) {
                Log.i("c", "lite specific feature, use 1080p");
                maxPreviewHeight = 1088;
            } else {
                // only measured while the memory size still has its default value
                if (Math.abs(CameraConfig.totalMemoryGb - 100.0) < 0.05) {
                    ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
                    ActivityManager activityManager;
                    // If the service is unavailable, totalMem stays 0, the cached value becomes 0,
                    // and the 730 cap is chosen.
                    activityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                    if (activityManager != null) {
                        activityManager.getMemoryInfo(memInfo);
                    }
                    Log.i("c", "total memory : " + memInfo.totalMem);
                    // Converts bytes to GiB; 6442450944 bytes gives 6.0. The result stays in the
                    // static field for later calls.
                    CameraConfig.totalMemoryGb = (double)memInfo.totalMem / (1024 * 1024 * 1024);
                }
                // True below 2.5 GB. For example, 2.0 gives true and the 730 cap.
                boolean is2GAvailableRam = (CameraConfig.totalMemoryGb - 2.5 < 0);
                if (!is2GAvailableRam) {
                    // -1 means the property has not been read yet. If the property is not an
                    // Integer, the mode stays -1, maxPreviewHeight becomes 1088, and the read is retried on the
                    // next call.
                    if (CameraConfig.panelOrientationMode == -1) {
                        property = ActivityUtils.getSystemProperty(0, "msc.panel.orientation", Integer.class);
                        if (property instanceof Integer) {
                            int displayOrientation = (int)property;
                            if (displayOrientation == 90) {
                                CameraConfig.panelOrientationMode = 1;
                            } else {
                                CameraConfig.panelOrientationMode = 0;
                            }
                        }
                    }
                    int cameraPreviewMode = CameraConfig.panelOrientationMode;
                    boolean isPortraitmode = (cameraPreviewMode == 1);
                    maxPreviewHeight = isPortraitmode ? 1200 : 1088;
                } else {
                    Log.i("c", "2g ram, use 720p");
                    maxPreviewHeight = 730;
                }

            }
        }

        Size tempSize = null;
        for (Size size : deviceSupportSize) {
            // This exact size is never chosen, whatever the cap and ratio.
            if (size.getWidth() == 1088 && size.getHeight() == 1080) {
                continue;
            }

            // With a 1088 cap, 1920x1080 passes and 2560x1440 is skipped.
            if (size.getHeight() > maxPreviewHeight) {
                continue;
            }

            float widthHeightRatio = size.getWidth() / (float)size.getHeight();
            // On a 3:2 display, sizes within 0.1 of 1.5 are marked isSame and dropped by the check
            // below, as are sizes outside the tolerance.
            boolean isSame = isAspectRatio3_2 && Math.abs(widthHeightRatio - 1.5f) < 0.1f;
            // Filter resolution with ooffset between window size of upper layer and defined ratio.
            if (isSame || Math.abs(widthHeightRatio - displayRatio) > ratioTolerance) {
                continue;
            }
            double tempHeightDiff = Math.abs(
                    size.getHeight() - displayHeight);
            double tempWidthDiff = Math.abs(
                    size.getWidth() - displayWidth);
            // Height distance decides first; width distance only breaks exact height ties. For a
            // 1080x2400 display with a 1088 cap and ratio 2.222, 2400x1080 (height distance 0)
            // beats 1920x864 (distance 216).
            if (tempHeightDiff < minHeightDiff) {
                minHeightDiff = tempHeightDiff;
                minWidthDiff = tempWidthDiff;
                optimalSize = size;
                tempSize = size;
            } else if (tempHeightDiff == minHeightDiff
                    && tempWidthDiff < minWidthDiff) {
                minWidthDiff = tempWidthDiff;
                optimalSize = size;
                tempSize = size;
            } else {
                Log.d("c", "no need to optimize width and height");
            }
        }
        Log.d("c", "getOptimalPreviewSize, isExistNewPreviewSize: "+
                Arrays.toString(isExistNewPreviewSize)+", tempSize = "+tempSize);

        // index holds the int offset of the matching entry, not its entry number, hence index + 2
        // and index + 3 below.
        int index = -1;
        if (fullscreenArray != null && fullscreenArray.length % 4 == 0) {
            for (int i = 0; i < fullscreenArray.length; i += 4) {
                Size desSize = new Size(fullscreenArray[i], fullscreenArray[i + 1]);
                // The chosen size must equal an entry's first two ints, and that entry's
                // full-screen size must be supported.
                if (tempSize != null && tempSize.equals(desSize) && isExistNewPreviewSize[i / 4]) {
                    index = i;
                    break;
                }
            }
        }

        // For an entry {1920, 1080, 2400, 1080} with 1920x1080 chosen and 2400x1080 supported, the
        // result is 2400x1080. Otherwise tempSize, which may be null, is returned.
        optimalSize = Optional.ofNullable(index == -1 ? null : new Size(fullscreenArray[index + 2], fullscreenArray[index + 3])).orElse(tempSize);
        return optimalSize;
    }

    /**
     * Reads the full screen preview size entries: groups of four ints, the requested width and
     * height followed by the full screen width and height.
     */
    private static int[] getFullScreenPreviewSize(CameraCharacteristics characteristics) {
        try {
            // CameraCharacteristics.get returns null for an absent key, and the catch returns an
            // empty array. getOptimalPreviewSize treats both as having no table.
            return characteristics.get(HwCameraKeys.FULL_SCREEN_PREVIEW_SIZE);
        } catch (IllegalArgumentException ex) {
            Log.e("c", "getFullScreenPreviewSize, get(FULL_SCREEN_PREVIEW_SIZE) exception.");
            return new int[0];
        }
    }

    /**
     * Calls the first public SystemProperties method named methodName with args, passing the class
     * as receiver; Method.invoke ignores the receiver for static methods. Overloads are not told
     * apart: whichever comes first in the getMethods array is used. Returns null when data is
     * null, when no method matches, or when the call fails.
     */
    public Object invokeMethod(String methodName, Object... args) {
        Method method = null;
        if (data != null){
            for (Method m : (Method[])data) {
                if (m.getName().equals(methodName)) {
                    method = m;
                    break;
                }
            }
            if (method == null) {
                Log.e(TAG, "Can't findMethod method: ".concat(methodName));
            }
        }
        if (method != null) {
            try {
                // Exceptions thrown by the invoked method arrive wrapped in
                // InvocationTargetException and are only logged.
                return method.invoke((Class) target, args);
            } catch (IllegalAccessException ex) {
                Log.e(TAG, String.format(Locale.ENGLISH, "reflectInvoke(%s) IllegalAccessException",methodName));
            } catch (InvocationTargetException ex) {
                Log.e(TAG, String.format(Locale.ENGLISH, "reflectInvoke(%s) InvocationTargetException",methodName));
            } catch (IllegalArgumentException ex) {
                Log.e(TAG, String.format(Locale.ENGLISH, "reflectInvoke(%s) IllegalArgumentException: ", methodName));
            }
        }
        return null;
    }

    /**
     * reflectInvoke, invoked system's method
     */
    public Object reflectInvoke(Object...args) {
        // Expects data to hold one Method and target a Class. Returns the call's result, or null
        // when either field is null or the call fails.
        if (target != null && data != null) {
            Method method = (Method) data;
            try {
                return method.invoke((Class) target, args);
            } catch (IllegalAccessException ex) {
                Log.e("ReflectMethod", String.format(Locale.ENGLISH, "reflectInvoke(%s) IllegalAccessException", method.getName()));
            } catch (InvocationTargetException ex) {
                Log.e("ReflectMethod", String.format(Locale.ENGLISH, "reflectInvoke(%s) InvocationTargetException", method.getName()));
            } catch (IllegalArgumentException ex) {
                Log.e("ReflectMethod", String.format(Locale.ENGLISH, "reflectInvoke(%s) IllegalArgumentException", method.getName()));
            }
        }
        return null;
    }

    public void startCameraThread() {
        // A thread starts only when target or data is null; a second call after a successful start
        // does nothing.
        if (target == null || data == null) {
            Log.v(TAG, "startCameraThread");
            HandlerThread thread = new HandlerThread("cameraThread");
            target = thread;
            thread.start();
            // getLooper blocks until the started thread has prepared its looper, so the Handler is
            // bound to that thread.
            data = new Handler(thread.getLooper());
        }
    }

    public void stopCameraThread() {
        Log.v(TAG, "stopCameraThread");
        HandlerThread thread = (HandlerThread) target;
        if (thread != null) {
            // quitSafely lets messages already due run before the looper stops; join then waits
            // for the thread to end.
            thread.quitSafely();
            try {
                thread.join();
                // The fields are cleared only after join returns. An interrupted wait leaves them
                // set, and startCameraThread will then not start a new thread.
                target = null;
                data = null;
            } catch (InterruptedException ex) {
                Log.d(TAG, "stopCameraThread, InterruptedException: " + ex.getLocalizedMessage());
            }
        }
    }

    @Override
    public String toString() {
        // Kind 2 prints the size with its suffixes; every other kind, including 1 and 3, uses
        // Object.toString.
        switch (kind) {
            case KIND_NONE:
            default:
                return super.toString();
            case 2:
                Size size = (Size)this.target;
                ArrayList<String> modeList = (ArrayList)this.data;
                String str = "";
                // Suffixes are printed only when the first one is non-blank, so a blank first
                // entry hides the rest. For example, 4000x3000 with ultra_mono and hdr prints
                // 4000x3000_ultra_mono_hdr.
                if (modeList.size() != 0 && modeList.get(0) != null && modeList.get(0).trim().length() != 0) {
                    StringBuilder extraInfo = new StringBuilder(size.getWidth() + "x" +
                            size.getHeight());

                    Iterator<String> modeIterator = modeList.iterator();
                    while(modeIterator.hasNext()) {
                        String mode = modeIterator.next();
                        // Null and blank suffixes further along the list are skipped.
                        if (mode != null && mode.trim().length() != 0) {
                            extraInfo.append("_").append(mode);
                        }
                    }

                    str = extraInfo.toString();
                } else {
                    str = size.getWidth() + "x" + size.getHeight();
                }
                return str;
        }
    }

    /**
     * Forwards to the wrapped callback first, then drops any pending popup display, fades the
     * action mode view to transparent, and clears the holder's mode.
     */
    @Override
    public void onDestroyActionMode(ActionMode mode) {
        ((ActionMode.Callback)target).onDestroyActionMode(mode);
        ActionModeHolder holder = (ActionModeHolder) data;
        if (holder.actionModePopup != null) {
            // removeCallbacks on the decor view drops a queued showActionModePopup that has not
            // yet run.
            holder.window.getDecorView().removeCallbacks(holder.showActionModePopup);
        }
        if (holder.actionModeView != null) {
            if (holder.fadeAnim != null) {
                // A running fade is cancelled before a new fade-out replaces it in
                // holder.fadeAnim.
                holder.fadeAnim.cancel();
            }
            ViewPropertyAnimatorCompat animator = ViewCompat.animate(holder.actionModeView);
            animator.alpha(0.0F);
            holder.fadeAnim = animator;
            // The listener is attached to the same animator that the holder now stores.
            holder.fadeAnim.setListener(new ActionModeRunnable(2, this));
        }
        // The mode reference is cleared even when no action mode view exists.
        holder.actionMode = null;
    }

    /**
     * Pure forwarding to the wrapped callback, as in the two methods below; the result is returned
     * unchanged.
     */
    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return ((ActionMode.Callback)target).onCreateActionMode(mode, menu);
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        return ((ActionMode.Callback)target).onPrepareActionMode(mode, menu);
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return ((ActionMode.Callback)target).onActionItemClicked(mode, item);
    }
}
