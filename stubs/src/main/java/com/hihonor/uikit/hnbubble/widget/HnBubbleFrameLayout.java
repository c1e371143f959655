/* Stand-in for the vendor UI kit's HnBubbleFrameLayout (not available here): a tip bubble with a message and an arrow, no blur, no animation. */
package com.hihonor.uikit.hnbubble.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hihonor.uikit.hnblurswitch.widget.HnBlurSwitch;
import com.hihonor.uikit.hnlogger.widget.HnLogger;

/**
 * Base of HnBubbleView: a rounded bubble with an arrow pointing at an anchor view, showing a
 * message. It computes where the bubble goes in the decor view (mBubbleOffsetX/Y); the subclass
 * adds it there. This device has no blur, and the bubble appears and goes without animation.
 */
public class HnBubbleFrameLayout extends FrameLayout {
    private static final String TAG = "HnBubbleFrameLayout";

    /**
     * Resource ids start at package 0x01 (the framework); smaller numbers are not resources.
     */
    private static final int FIRST_RESOURCE_ID = 0x01000000;

    private static final int BUBBLE_COLOR = 0xE6303030;

    private static final float TEXT_SIZE_SP = 14.0f;

    private static final float PADDING_HORIZONTAL_DP = 16.0f;

    private static final float PADDING_VERTICAL_DP = 10.0f;

    private static final float CORNER_RADIUS_DP = 12.0f;

    private static final float ARROW_WIDTH_DP = 16.0f;

    private static final float ARROW_HEIGHT_DP = 8.0f;

    private static final float ANCHOR_GAP_DP = 4.0f;

    private static final float SCREEN_MARGIN_DP = 12.0f;

    /**
     * The view the arrow points at.
     */
    View mAnchorView;

    /**
     * Length of the show and dismiss animations, used only when mIsShowAnim is true.
     */
    long mAnimDuration;

    /**
     * Start margin of the bubble in the decor view, set by updateBubbleLayout.
     */
    int mBubbleOffsetX;

    /**
     * Top margin of the bubble in the decor view, set by updateBubbleLayout.
     */
    int mBubbleOffsetY;

    /**
     * Layout resource for the bubble content; 0 or a number that is no layout gives the default
     * message view.
     */
    int mLayoutId;

    /**
     * The decor view the bubble is added to (set by the subclass).
     */
    FrameLayout mDecorView;

    /**
     * False: this bubble has no show or dismiss animation, so dismiss removes it at once.
     */
    boolean mIsShowAnim;

    private final Paint bubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Path bubblePath = new Path();

    private final int arrowWidth;

    private final int arrowHeight;

    private final int cornerRadius;

    private final int anchorGap;

    private final int screenMargin;

    private TextView messageView;

    private CharSequence message;

    /**
     * True when the arrow is on the top edge, i.e. the bubble is below its anchor.
     */
    private boolean isArrowOnTop;

    /**
     * Horizontal position of the arrow tip inside the bubble.
     */
    private float arrowCenterX;

    /**
     * HnBubbleFrameLayout
     *
     * @param context  the context
     * @param attrs    the attribute set
     * @param defStyle the default style attribute
     */
    public HnBubbleFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        arrowWidth = dpToPx(ARROW_WIDTH_DP);
        arrowHeight = dpToPx(ARROW_HEIGHT_DP);
        cornerRadius = dpToPx(CORNER_RADIUS_DP);
        anchorGap = dpToPx(ANCHOR_GAP_DP);
        screenMargin = dpToPx(SCREEN_MARGIN_DP);
        bubblePaint.setColor(BUBBLE_COLOR);
        bubblePaint.setStyle(Paint.Style.FILL);
        // The bubble shape is drawn in onDraw, which a ViewGroup skips unless told otherwise.
        setWillNotDraw(false);
        setPadding(0, 0, 0, arrowHeight);
        inflateBubbleLayout();
    }

    /**
     * getBubblePath
     *
     * @param layout the bubble
     * @return the outline of its body and arrow, in its own coordinates
     */
    public static Path getBubblePath(HnBubbleFrameLayout layout) {
        return layout.bubblePath;
    }

    /**
     * setAnchorView
     *
     * @param anchorView the view the arrow points at
     * @return this
     */
    public HnBubbleFrameLayout setAnchorView(View anchorView) {
        mAnchorView = anchorView;
        return this;
    }

    /**
     * setMessage
     *
     * @param message the text shown in the bubble
     * @return this
     */
    public HnBubbleFrameLayout setMessage(CharSequence message) {
        this.message = message;
        if (messageView != null) {
            messageView.setText(message);
        }
        return this;
    }

    /**
     * setArrowDirection
     *
     * @param direction the edge that carries the arrow; AUTO, the only one, picks above the anchor
     *                  when it fits
     * @return this
     */
    public HnBubbleFrameLayout setArrowDirection(HnBubbleStyle.ArrowDirection direction) {
        return this;
    }

    /**
     * show: with no show animation the bubble is at full alpha at once.
     */
    public void show() {
        setBubbleAlpha(1.0f);
    }

    /**
     * dismiss: with no dismiss animation the bubble goes transparent at once (the subclass has
     * already removed it).
     */
    public void dismiss() {
        setBubbleAlpha(0.0f);
    }

    /**
     * setBubbleAlpha: alpha of the bubble's shape and message.
     *
     * @param alpha 0..1
     */
    public void setBubbleAlpha(float alpha) {
        float clamped = Math.max(0.0f, Math.min(1.0f, alpha));
        bubblePaint.setAlpha(Math.round(Color.alpha(BUBBLE_COLOR) * clamped));
        if (messageView != null) {
            messageView.setAlpha(clamped);
        }
        invalidate();
    }

    /**
     * getHonorWidgetName
     *
     * @return the widget's class name
     */
    public String getHonorWidgetName() {
        return HnBubbleFrameLayout.class.getName();
    }

    /**
     * isCanShowBubble
     *
     * @return true when there is an anchor and it is attached to a window
     */
    public boolean isCanShowBubble() {
        return mAnchorView != null && mAnchorView.isAttachedToWindow();
    }

    /**
     * isShowAnimRunning
     *
     * @return false: this bubble never animates
     */
    public boolean isShowAnimRunning() {
        return false;
    }

    /**
     * isDismissAnimRunning
     *
     * @return false: this bubble never animates
     */
    public boolean isDismissAnimRunning() {
        return false;
    }

    /**
     * getBlurSwitch
     *
     * @return null: there is no blur on this device
     */
    public HnBlurSwitch getBlurSwitch() {
        return null;
    }

    /**
     * getBlurStatus
     *
     * @return false: there is no blur on this device
     */
    public boolean getBlurStatus() {
        return false;
    }

    /**
     * inflateBubbleLayout: puts the content for mLayoutId into the bubble. An id that is not a
     * layout resource (e.g. 258) keeps the default message view.
     */
    protected void inflateBubbleLayout() {
        if (isLayoutResource(mLayoutId)) {
            removeAllViews();
            LayoutInflater.from(getContext()).inflate(mLayoutId, this, true);
            messageView = findTextView(this);
        } else {
            if (mLayoutId != 0) {
                HnLogger.warning(TAG, "not a layout resource: " + mLayoutId + ", default bubble kept");
            }
            if (messageView == null) {
                messageView = createMessageView();
                addView(messageView);
            }
        }
        if (messageView != null && message != null) {
            messageView.setText(message);
        }
    }

    /**
     * updateBubbleLayout: measures the bubble and places it in the decor view above its anchor, or
     * below it when there is no room above. The result is in
     * mBubbleOffsetX (a start margin) and mBubbleOffsetY (a top margin).
     *
     * @param isKeepSide true to stay on the side chosen last time instead of choosing again
     */
    protected void updateBubbleLayout(boolean isKeepSide) {
        if (mAnchorView == null || mDecorView == null) {
            HnLogger.error(TAG, "updateBubbleLayout: no anchor or decor view");
            return;
        }
        RectF anchor = getAnchorRectInDecor();
        int decorWidth = mDecorView.getWidth();
        int maxWidth = decorWidth - 2 * screenMargin;
        int widthSpec = maxWidth > 0 ? MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // The arrow takes the same height on either edge, so the side does not change the size.
        measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        if (!isKeepSide) {
            isArrowOnTop = anchor.top - anchorGap - height < 0;
        }
        setPadding(0, isArrowOnTop ? arrowHeight : 0, 0, isArrowOnTop ? 0 : arrowHeight);

        float left = anchor.centerX() - width / 2.0f;
        left = Math.max(screenMargin, Math.min(left, decorWidth - screenMargin - width));
        float top = isArrowOnTop ? anchor.bottom + anchorGap : anchor.top - anchorGap - height;
        float minArrowX = cornerRadius + arrowWidth / 2.0f;
        arrowCenterX = Math.max(minArrowX, Math.min(anchor.centerX() - left, width - minArrowX));

        // Margins count from the decor view's padding edge.
        mBubbleOffsetX = Math.round(left - mDecorView.getPaddingLeft());
        mBubbleOffsetY = Math.round(top - mDecorView.getPaddingTop());
        buildBubblePath(width, height);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        buildBubblePath(right - left, bottom - top);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(bubblePath, bubblePaint);
    }

    private void buildBubblePath(int width, int height) {
        bubblePath.reset();
        float bodyTop = isArrowOnTop ? arrowHeight : 0;
        float bodyBottom = isArrowOnTop ? height : height - arrowHeight;
        bubblePath.addRoundRect(new RectF(0, bodyTop, width, bodyBottom), cornerRadius, cornerRadius,
                Path.Direction.CW);
        float halfArrow = arrowWidth / 2.0f;
        if (isArrowOnTop) {
            bubblePath.moveTo(arrowCenterX - halfArrow, bodyTop);
            bubblePath.lineTo(arrowCenterX, 0);
            bubblePath.lineTo(arrowCenterX + halfArrow, bodyTop);
        } else {
            bubblePath.moveTo(arrowCenterX - halfArrow, bodyBottom);
            bubblePath.lineTo(arrowCenterX, height);
            bubblePath.lineTo(arrowCenterX + halfArrow, bodyBottom);
        }
        bubblePath.close();
    }

    /**
     * The anchor's bounds in the decor view's coordinates, following every view's position,
     * scroll and transform (a rotated anchor gives its rotated bounds).
     */
    private RectF getAnchorRectInDecor() {
        RectF rect = new RectF(0, 0, mAnchorView.getWidth(), mAnchorView.getHeight());
        View view = mAnchorView;
        while (view != mDecorView) {
            view.getMatrix().mapRect(rect);
            rect.offset(view.getLeft(), view.getTop());
            ViewParent parent = view.getParent();
            if (!(parent instanceof View)) {
                break;
            }
            view = (View) parent;
            rect.offset(-view.getScrollX(), -view.getScrollY());
        }
        return rect;
    }

    private boolean isLayoutResource(int resId) {
        if (resId < FIRST_RESOURCE_ID) {
            return false;
        }
        try {
            return "layout".equals(getResources().getResourceTypeName(resId));
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    private TextView createMessageView() {
        TextView view = new TextView(getContext());
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        int horizontal = dpToPx(PADDING_HORIZONTAL_DP);
        int vertical = dpToPx(PADDING_VERTICAL_DP);
        view.setPadding(horizontal, vertical, horizontal, vertical);
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    private static TextView findTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private int dpToPx(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }
}
