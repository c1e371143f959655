package com.hihonor.uikit.hnbubble.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.hihonor.uikit.hnbubble.R;
import com.hihonor.uikit.hnlogger.widget.HnLogger;
import com.hihonor.uikit.hwresources.utils.HwWidgetInstantiator;

/**
 * HnBubbleView
 */
public class HnBubbleView extends HnBubbleFrameLayout {
    private static final String TAG = "HnBubbleView";

    private static final int DEFAULT_TYPE = 1;

    private Handler handler;

    private Activity activity;

    private FrameLayout.LayoutParams layoutParams;

    /**
     * Always this view. Static helpers reach it through getBubbleView.
     */
    private HnBubbleView bubbleView = this;

    /**
     * True from show until cleanUpBubble. Both show and dismiss test it first.
     */
    private boolean showing;

    /**
     * Blocks a second dismiss while removal is pending.
     */
    private boolean dismissing;

    private Runnable dismissDelayRunnable;

    private Runnable dismissRunnable;

    private Runnable showDelayRunnable;

    private HnBubbleView$OnBubbleShowListener showListener;

    private HnBubbleView$OnBubbleDismissListener dismissListener;

    private View.OnLayoutChangeListener layoutChangeListener;

    /**
     * HnBubbleView: bubble view
     *
     * @param context the context contains activity
     */
    public HnBubbleView(Context context) {
        this(context, null);
    }

    /**
     * HnBubbleView: bubble view
     *
     * @param context the context contains activity
     * @param layoutId bubble layout resource id
     */
    public HnBubbleView(Context context, int layoutId) {
        this(context, null);
        // The chained constructor has already run initBubble. The layout id is applied afterwards.
        mLayoutId = layoutId;
        inflateBubbleLayout();
    }

    /**
     * HnBubbleView: bubble view
     *
     * @param context the context contains activity
     * @param attrs   the attribute set
     */
    public HnBubbleView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.hnBubbleStyle);
    }

    /**
     * HnBubbleView: bubble view
     *
     * @param context  the context contains activity
     * @param attrs    the attribute set
     * @param defStyle the default style of the view
     */
    public HnBubbleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Bound to the looper of the constructing thread. The delayed show and dismiss actions run
        // there.
        handler = new Handler();
        // Only an Activity supplies the decor view. Otherwise activity stays null, the runnables
        // are never created, and show and dismiss return early.
        if (context instanceof Activity) {
            activity = (Activity) context;
            initBubble();
        } else {
            HnLogger.error(TAG, "context needs to be the activity itself");
        }
    }

    public static void removeBubble(HnBubbleView bubbleView) {
        bubbleView.cleanUpBubble();
    }

    public static FrameLayout.LayoutParams getBubbleLayoutParams(HnBubbleView bubbleView) {
        return bubbleView.layoutParams;
    }

    public static HnBubbleView getBubbleView(HnBubbleView bubbleView) {
        return bubbleView.bubbleView;
    }

    /**
     * instantiate: create a new HnBubbleView based on DEFAULT_TYPE
     *
     * @param context the context contains activity
     * @return the HnBubbleView instance
     */
    public static HnBubbleView instantiate(Context context) {
        int type = HwWidgetInstantiator.getCurrentType(context, DEFAULT_TYPE, DEFAULT_TYPE);
        String subClassName = HwWidgetInstantiator.getDeviceClassName(context, HnBubbleView.class, type);
        Object instance = HwWidgetInstantiator.instantiate(context, subClassName, HnBubbleView.class);
        if (instance instanceof HnBubbleView) {
            return (HnBubbleView) instance;
        }
        // Returns null when the instantiator does not give an HnBubbleView.
        return null;
    }

    @Override
    public void dismiss() {
        if (!showing || activity == null) {
            HnLogger.error(TAG, "the bubble is not displayed or the context is null");
            return;
        }

        if (dismissing || isDismissAnimRunning()) {
            HnLogger.warning(TAG, "the bubble is dismissing");
            return;
        }

        dismissing = true;
        // With a show animation, removal from the decor view waits mAnimDuration so the exit
        // animation can finish first.
        if (mIsShowAnim) {
            handler.postDelayed(dismissRunnable, mAnimDuration);
        } else {
            // Without animation, the view is removed and the dismiss listener fires before
            // super.dismiss.
            this.cleanUpBubble();
        }
        super.dismiss();
    }

    /**
     * dismiss bubble after a delay
     *
     * @param delayMillis the length of delay, in millisecond
     */
    public void dismissDelay(int delayMillis) {
        // Goes through dismiss when it fires, so its guards still apply.
        handler.postDelayed(dismissDelayRunnable, delayMillis);
    }

    @Override
    public String getHonorWidgetName() {
        return HnBubbleView.class.getName();
    }

    /**
     * isShowing
     *
     * @return true if it is showing, otherwise false
     */
    public boolean isShowing() {
        return showing;
    }

    /**
     * removeDismissAction: cancel the action to dismiss the bubble
     */
    public void removeDismissAction() {
        handler.removeCallbacks(dismissRunnable);
        // Clears the flag so a later dismiss is accepted again.
        dismissing = false;
    }

    /**
     * removeDismissDelayAction: cancel the delay action to dismiss the bubble
     */
    public void removeDismissDelayAction() {
        handler.removeCallbacks(dismissDelayRunnable);
    }

    /**
     * removeShowDelayAction: cancel the delay action to show the bubble
     */
    public void removeShowDelayAction() {
        handler.removeCallbacks(showDelayRunnable);
    }

    @Override
    public void setBubbleAlpha(float alpha) {
        super.setBubbleAlpha(alpha);
        // The blur outline follows the bubble alpha only while blur is active.
        if (getBlurSwitch() != null && getBlurStatus()) {
            getBlurSwitch().setBlurOutlineAlpha(alpha);
        }
    }

    /**
     * setOnBubbleDismissListener
     *
     * @param listener the OnBubbleDismissListener instance
     */
    public void setOnBubbleDismissListener(HnBubbleView$OnBubbleDismissListener listener) {
        dismissListener = listener;
    }

    /**
     * setOnBubbleShowListener
     *
     * @param listener the OnBubbleShowListener instance
     */
    public void setOnBubbleShowListener(HnBubbleView$OnBubbleShowListener listener) {
        showListener = listener;
    }

    /**
     * setTouchOutsideDismiss: close bubble when touch outside of it
     *
     * @param pointX   the x coordinate of the touch point
     * @param pointY   the y coordinate of the touch point
     */
    public void setTouchOutsideDismiss(float pointX, float pointY) {
        // layout rect of the bubble
        RectF bubbleRect = new RectF(getLeft(), getTop(), getRight(), getBottom());
        // The bounds are in the parent's coordinates. The touch point must be in the same space.
        if (!bubbleRect.contains(pointX, pointY)) {
            this.dismiss();
        }
    }

    @Override
    public void show() {
        if (showing || activity == null) {
            HnLogger.error(TAG, "bubble is showing or context is null");
            return;
        }
        // Quits silently when the anchor does not allow a bubble.
        if (!this.isCanShowBubble()) {
            return;
        }
        if (isShowAnimRunning()) {
            HnLogger.warning(TAG, "the bubble is showing");
            return;
        }
        // Computes the offsets before they are copied into the margins below.
        updateBubbleLayout(false);
        // Keeps FrameLayout params the view already has. Otherwise the params from initBubble are
        // reused.
        if (bubbleView.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            layoutParams = (FrameLayout.LayoutParams) bubbleView.getLayoutParams();
        }
        // A start margin, so the offset mirrors in right-to-left layouts.
        layoutParams.setMarginStart(mBubbleOffsetX);
        layoutParams.topMargin = mBubbleOffsetY;
        bubbleView.setLayoutParams(layoutParams);
        // Added to the decor view so the bubble floats above the activity content.
        mDecorView.addView(bubbleView);

        showing = true;
        dismissing = false;
        // A new listener on each show. cleanUpBubble removes it from the anchor.
        layoutChangeListener = new LayoutChangeListener(this);
        if (mAnchorView != null) {
            mAnchorView.addOnLayoutChangeListener(layoutChangeListener);
        }
        if (showListener != null) {
            // The show listener runs before super.show.
            showListener.onShown();
        }
        super.show();
    }

    /**
     * show after a delay
     *
     * @param delayMillis the length of delay, in millisecond
     */
    public void showDelay(int delayMillis) {
        handler.postDelayed(showDelayRunnable, delayMillis);
    }

    /**
     * updateBubble: update the position of the bubble
     *
     * @param widthDiff  the x coordinate of the new anchor view minus old one
     * @param heightDiff the y coordinate of the new anchor view minus old one
     */
    public void updateBubble(int widthDiff, int heightDiff) {
        if (!this.isCanShowBubble()) {
            // Dismisses instead of moving when the anchor no longer allows a bubble.
            this.dismiss();
            return;
        }
        updateBubbleLayout(false);
        // Diffs are added to the freshly computed offsets. For example, an offset of 100 with a
        // diff of 12 gives 112.
        layoutParams.setMarginStart(mBubbleOffsetX + widthDiff);
        layoutParams.topMargin = mBubbleOffsetY + heightDiff;
        this.setLayoutParams(layoutParams);
    }

    /**
     * updateBubble: update the position of the bubble
     */
    public void updateBubble() {
        if (!this.isCanShowBubble()) {
            this.dismiss();
            return;
        }
        updateBubbleLayout(false);
        layoutParams.setMarginStart(mBubbleOffsetX);
        layoutParams.topMargin = mBubbleOffsetY;
        this.setLayoutParams(layoutParams);
    }

    /**
     * cleanUpBubble: clean up the parameters of the bubble.
     */
    private void cleanUpBubble() {
        // Resets both flags and detaches the layout listener before the listener runs, so the
        // listener can show the bubble again with a listener of its own.
        mDecorView.removeView(bubbleView);
        dismissing = false;
        showing = false;
        if (mAnchorView != null && layoutChangeListener != null) {
            mAnchorView.removeOnLayoutChangeListener(layoutChangeListener);
        }
        if (dismissListener != null) {
            dismissListener.onDismissed();
        }
    }

    private void initBubble() {

        // Wraps content. show sets only the start and top margins.
        layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        this.setLayoutParams(layoutParams);
        // The decor view is cast to FrameLayout. The bubble is added to it and removed from it.
        mDecorView = (FrameLayout) activity.getWindow().getDecorView();

        dismissRunnable = new DismissActionRunnable(this);

        dismissDelayRunnable = new DismissDelayRunnable(this);

        showDelayRunnable = new ShowDelayRunnable(this);
    }
}
