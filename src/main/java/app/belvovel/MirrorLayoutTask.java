/*
 * Runs one of three jobs chosen by kind, on whichever thread executes it. Kind 0 passes a Typeface
 * to a ResourcesCompat.FontCallback, and kind 1 passes a font reply to the FontReplyCallback held
 * by a FontLoadPostRunnable. Any other value lays out the mirror screen for a chosen preview Size.
 * target and argument are cast in run(), so each kind must be built with matching types. The
 * layout job works on the shared MirrorController in order: cutout padding and window mode, a
 * global layout listener, preview aspect ratio and touch handler, zoom bar, then the soft-light
 * button.
 */
package app.belvovel;

import app.mirror.MirrorClickListener;
import app.mirror.MirrorLayoutListener;
import app.mirror.MirrorController;
import app.mirror.CameraController;
import app.mirror.preview.PreviewGestureListener;
import app.mirror.preview.ZoomLevelControl;
import app.display.ActivityUtils;
import app.fontloader.FontLoadPostRunnable;
import mirror.ui.MirrorPreviewCallback;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.hardware.camera2.CameraCharacteristics;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;
import android.util.Size;
import android.view.GestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.core.content.res.ResourcesCompat;

import com.hihonor.mirror.Mirror;
import com.hihonor.mirror.R;
import com.hihonor.mirror.view.PreviewFrameLayout;
import com.hihonor.uikit.hnbubble.widget.HnBubbleView;


public final class MirrorLayoutTask implements
        Runnable
{
    public final int kind; // selects the job run() does
    /**
     * Cast in run() to FontCallback for kind 0, to FontLoadPostRunnable for kind 1, and to
     * MirrorPreviewCallback otherwise.
     */
    public final Object target;
    /**
     * Typeface for kind 0, the reply object for kind 1 (null when the load threw), and the preview
     * Size otherwise.
     */
    public final Object argument;

    /**
     * Parameters come as target, argument, kind; FontLoadPostRunnable builds kind 1 as (itself,
     * reply, 1).
     */
    public MirrorLayoutTask(final Object target, final Object argument, final int kind)
    {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run()
    {
        switch (this.kind)
        {
            case 0: // typeface callback:
            {
                // hand the loaded typeface to the callback
                final ResourcesCompat.FontCallback callback = (ResourcesCompat.FontCallback) this.target;
                final Typeface result = (Typeface) this.argument;
                // Runs on the thread executing this task, so the Handler it is posted to decides
                // where onFontRetrieved is called.
                callback.onFontRetrieved(result);
                return;
            }
            case 1: // font callback:
            {
                // FontReplyCallback post result
                final FontLoadPostRunnable callback = (FontLoadPostRunnable) this.target;
                // The reply object goes to onReply unchanged, so a null from a failed load reaches
                // the callback as null.
                callback.callback.onReply(this.argument);
                return;
            }
            default: // preview ui setup:
            {
                // capture layout setup once preview size is chosen
                final MirrorPreviewCallback previewUI = (MirrorPreviewCallback) this.target;
                // mainUi is read again further down for the preview, zoom and soft-light steps.
                final MirrorController ui = previewUI.mirror.mainUi;
                // With no mainUi, the layout, zoom and flash setup are all skipped.
                if (ui != null)
                {
                    final Mirror activity = ui.mirror;
                    final Size previewSize = (Size) this.argument;
                    // The ratio and the long-screen flag are stored on the controller before any
                    // view is touched.
                    ui.aspectRatio = ActivityUtils.getAspectRatio(previewSize);
                    // The float literal widens to about 2.1111112. A ratio of 2.05 differs by
                    // about 0.061, under the 0.07 tolerance, while 2.0 differs by about 0.111 and
                    // falls through to matchesScreenRatio.
                    final double notchRatio = 2.1111111f;
                    final boolean nearNotchRatio =
                            Math.abs(ui.aspectRatio - notchRatio) < 0.07f;
                    // matchesScreenRatio is called only when the ratio is not already near the
                    // fixed ratio, since || stops at the first true operand.
                    final boolean longScreen =
                            nearNotchRatio
                                    || ActivityUtils.matchesScreenRatio(ui.mirror.getApplicationContext(),
                                    ui.aspectRatio);
                    ui.longScreen = longScreen;
                    // Padding, margins and the short-edges cutout mode are applied only when real
                    // full screen is supported; otherwise the window layout is left as it is.
                    if (ui.isRealFullScreenSupported())
                    {
                        // In portrait this condition requires skinView to be non-null, which
                        // the portrait branch below relies on.
                        if (ui.container != null
                                && (ActivityUtils.isLandscape() || ui.skinView != null))
                        {
                            final int notchHeight = ActivityUtils.getNotchHeight();
                            // navigation bar height, 0 when gesture navigation is used
                            final int nav;
                            if (activity == null)
                            {
                                Log.w("Util", "get navigation bar context is null");
                                nav = 0;
                            }
                            else if (!ActivityUtils.isLandscape()
                                    && ActivityUtils.getNavigationMode() != 3
                                    && Settings.Secure.getInt(activity.getContentResolver(),
                                    "secure_gesture_navigation", 1) != 1)
                            {
                                // Reached only in portrait, when the navigation mode is not 3 and
                                // the secure_gesture_navigation setting, read with default 1, is
                                // not 1. getIdentifier returns 0 when no such resource exists, so
                                // this tests that config_showNavigationBar is defined.
                                if (activity.getResources()
                                        .getIdentifier("config_showNavigationBar", "bool", "android") != 0)
                                {
                                    final int identifier = activity.getResources()
                                            .getIdentifier("navigation_bar_height", "dimen", "android");
                                    // The navigation_bar_height dimension is converted to whole
                                    // pixels and becomes the bottom margin and bottom padding
                                    // below.
                                    nav = activity.getResources().getDimensionPixelSize(identifier);
                                    Log.d("Util", "getNavigationBarHeight() = " + nav);
                                }
                                else
                                {
                                    Log.d("Util", "getNavigationBarHeight() = 0");
                                    nav = 0;
                                }
                            }
                            else
                            {
                                // Landscape, navigation mode 3, or the setting at 1 (also its
                                // default) all leave no bottom inset.
                                nav = 0;
                            }
                            if (!ActivityUtils.isLandscape())
                            {
                                // For example, notchHeight 80 and nav 130 give the skin view a top
                                // margin of 77 and a bottom margin of 130, and the container
                                // padding of 80 at the top and 130 at the bottom.
                                final FrameLayout.LayoutParams params =
                                        (FrameLayout.LayoutParams) ui.skinView.getLayoutParams();
                                Log.d("n",
                                        "refreshTopView, notchHeight:" + notchHeight);
                                params.topMargin = notchHeight - 3;
                                params.bottomMargin = nav;
                                ui.skinView.setLayoutParams(params);
                            }
                            // Container padding is set in both orientations, and only this path
                            // makes the container visible.
                            ui.container.setPadding(0, notchHeight, 0, nav);
                            ui.container.setVisibility(View.VISIBLE);
                        }
                        else
                        {
                            // Logged when the container is null, or in portrait when the skin view
                            // is null; the cutout mode below is still set.
                            Log.e("n", "refreshTopView view is null!");
                        }
                        // The attributes are changed and then passed back through setAttributes,
                        // which is what makes the window apply the new cutout mode.
                        final WindowManager.LayoutParams lp =
                                activity.getWindow().getAttributes();
                        // The short-edges cutout mode lets the window extend into the cutout.
                        lp.layoutInDisplayCutoutMode =
                                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        activity.getWindow().setAttributes(lp);
                    }
                    final String ratioText =
                            previewSize.getWidth() + "x" + previewSize.getHeight();
                    Log.v("n",
                            "setLayout, previewSize:" + ratioText);
                    // Each run adds another kind 0 MirrorLayoutListener, bound to the controller,
                    // to the decor view's tree observer.
                    activity.getWindow()
                            .getDecorView()
                            .getViewTreeObserver()
                            .addOnGlobalLayoutListener(
                                    new MirrorLayoutListener(0, ui));
                    final MirrorController controller = previewUI.mirror.mainUi;
                    final View preview = previewUI.mirror.previewView;
                    final MirrorPreviewCallback callback = previewUI.mirror.gestureCallback;
                    // With no preview layout, the aspect ratio, transparent background and touch
                    // handler steps are all skipped.
                    final PreviewFrameLayout layout = controller.previewLayout;
                    if (layout != null)
                    {
                        // The preview ratio is height over width, so a 1440x1080 Size gives 0.75.
                        final double ratio =
                                previewSize.getHeight() * 1.0
                                        / previewSize.getWidth();
                        Log.d("n", "resetLayout: begin");
                        if (controller.mirror != null)
                        {
                            final FrameLayout mainLayout =
                                    controller.mirror.findViewById(R.id.main_root);
                            final ViewGroup.LayoutParams lp =
                                    mainLayout.getLayoutParams();
                            final WindowManager wm = controller.mirror.getWindowManager();
                            if (Build.VERSION_CODES.R <= Build.VERSION.SDK_INT)
                            {
                                lp.width = wm.getCurrentWindowMetrics()
                                        .getBounds()
                                        .width();
                                lp.height = wm.getCurrentWindowMetrics()
                                        .getBounds()
                                        .height();
                            }
                            else
                            {
                                lp.height = wm.getDefaultDisplay().getHeight();
                                lp.width = wm.getDefaultDisplay().getWidth();
                            }
                            final int width = lp.width;
                            final int height = lp.height;
                            // A zero width makes windowRatio equal the preview ratio, giving a
                            // difference of 0 instead of an infinite value.
                            final double windowRatio =
                                    width == 0 ? ratio : height * 1.0 / width;
                            final double ratioDiff = ratio - windowRatio;
                            final double lowerTolerance = 0.05;
                            final double upperTolerance = 0.17;
                            // The window ratio is used only on a full-screen display when the
                            // difference lies strictly between -0.05 and 0.17. A 1080x2400 preview
                            // (2.2222) in a 1080x2340 window (2.1667) gives 0.0556 and uses the
                            // window ratio, while the reverse gives -0.0556 and keeps the preview
                            // ratio.
                            if (ActivityUtils.isFullScreenDisplay()
                                    && ratioDiff < upperTolerance
                                    && ratioDiff > -lowerTolerance)
                            {
                                controller.previewLayout.setAspectRatio(windowRatio);
                            }
                            else
                            {
                                controller.previewLayout.setAspectRatio(ratio);
                            }
                            mainLayout.setLayoutParams(lp);
                            Log.d("n", "resetLayout: end");
                        }
                        // The preview background is cleared only on a full-screen display, and
                        // only when the preview view exists.
                        if (preview != null && ActivityUtils.isFullScreenDisplay())
                        {
                            preview.setBackgroundColor(Color.TRANSPARENT);
                        }
                        // preview control handlers
                        final PreviewGestureListener previewTouchHandler =
                                new PreviewGestureListener();
                        previewTouchHandler.callback = callback;
                        // The listener is given to its own GestureDetector, so gestures found
                        // there come back to it; the layout reaches it through touchHandler.
                        previewTouchHandler.detector = new GestureDetector(
                                controller.mirror, previewTouchHandler);
                        controller.previewLayout.touchHandler = previewTouchHandler;
                    }
                    // Null characteristics still let the zoom control be created, but they skip
                    // all of its view wiring below.
                    final CameraCharacteristics characteristics =
                            controller.camera.characteristics;
                    Log.d("n", "initializeZoomBar");
                    // The zoom control is created once and reused on later runs; changeListener is
                    // bound only at creation.
                    if (controller.zoomBar == null)
                    {
                        controller.zoomBar = new ZoomLevelControl();
                        controller.zoomBar.changeListener = controller.zoomBarListener;
                    }
                    final ZoomLevelControl zoomUI = controller.zoomBar;
                    final View container =
                            controller.mirror.findViewById(R.id.mirror_change_zoom_layout);
                    // The stored zoom is applied both as zoomLevel and as the seek bar's progress.
                    final int lastZoom =
                            controller.mirror.getZoomFromPref();
                    if (characteristics == null)
                    {
                        Log.w("ZoomBar", "parameters is null, return");
                    }
                    else
                    {
                        zoomUI.container = (ViewGroup) container;
                        // zoomRange is filled only on API 30 and above, where
                        // CONTROL_ZOOM_RATIO_RANGE exists; on older releases it keeps its previous
                        // value.
                        if (Build.VERSION_CODES.R <= Build.VERSION.SDK_INT)
                        {
                            zoomUI.zoomRange =
                                    characteristics.get(
                                            CameraCharacteristics
                                                    .CONTROL_ZOOM_RATIO_RANGE);
                        }
                        zoomUI.plusButton =
                                zoomUI.container.findViewById(R.id.zoombar_plus);
                        zoomUI.minusButton =
                                zoomUI.container.findViewById(
                                        R.id.zoombar_minus);
                        zoomUI.plusButton.setOnClickListener(zoomUI.clickListener);
                        zoomUI.minusButton.setOnClickListener(zoomUI.clickListener);
                        zoomUI.zoomSeekBar =
                                zoomUI.container.findViewById(
                                        R.id.zoombar_seekbar);
                        zoomUI.zoomSeekBar.setOnTouchListener(zoomUI.touchListener);
                        if (ActivityUtils.isLandscape())
                        {
                            zoomUI.zoomSeekBar.setVertical(true);
                        }
                        else
                        {
                            zoomUI.zoomSeekBar.setVertical(false);
                        }
                        // The Float is unboxed and cut to an int for the seek bar maximum: 8.0
                        // gives a maximum of 8, and 4.5 gives 4.
                        final float maxZoom =
                                characteristics.get(
                                        CameraCharacteristics
                                                .SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
                        Log.v("ZoomBar",
                                "initializeSeekBar zoomMax :"
                                        + maxZoom
                                        + " currentZoom:"
                                        + lastZoom);
                        zoomUI.zoomStep = 1;
                        zoomUI.zoomSeekBar.setMax((int) maxZoom);
                        zoomUI.zoomLevel = lastZoom;
                        zoomUI.zoomSeekBar.setProgress(lastZoom);
                        // The change listener is attached after the stored progress is set, so a
                        // seek bar with no listener yet does not report the restore to it.
                        zoomUI.zoomSeekBar.setOnSeekBarChangeListener(zoomUI.seekBarListener);
                        zoomUI.updateContentDescription();
                    }
                }
                // Runs whether or not the layout block ran, but needs a camera model with flash
                // support and a non-null mainUi.
                final CameraController camController = previewUI.mirror.cameraModel;
                if (camController != null && camController.isFlashSupported() && previewUI.mirror.mainUi != null)
                {
                    final MirrorController softLightUI =
                            previewUI.mirror.mainUi;
                    final Activity activity = softLightUI.mirror;
                    softLightUI.softLightButton =
                            activity.findViewById(R.id.soft_light);
                    if (softLightUI.softLightButton != null)
                    {
                        // The button is shown only while batteryOk holds and is otherwise GONE,
                        // yet it is enabled in both cases.
                        softLightUI.softLightButton.setVisibility(
                                softLightUI.batteryOk
                                        ? View.VISIBLE
                                        : View.GONE);
                        softLightUI.softLightButton.setEnabled(true);
                        // A new tip bubble is made on each run and shown before the click
                        // listener, a kind 4 MirrorClickListener on the controller, is attached.
                        softLightUI.softLightTip =
                                new HnBubbleView(
                                        activity, 258);
                        softLightUI.softLightTip.setFocusable(false);
                        softLightUI.showSoftLightTip();
                        softLightUI.softLightButton.setOnClickListener(
                                new MirrorClickListener(
                                        4, softLightUI));
                    }
                }
                return;
            }
        }
    }
}
