/*
 * Supplies accessibility behaviour by type. Type 0 hides click and long-click from a view's node.
 * Other types present a NestedScrollView host as a ScrollView, offering the scroll actions its
 * position allows. Type 1 alone also fills scroll data into events and pages forward and backward
 * with smooth scrolls. The private scrollRange helper drives every scrollable check, maximum and
 * clamp.
 */
package app.mirror.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat.AccessibilityActionCompat;
import androidx.core.widget.NestedScrollView;

/**
 * Accessibility delegate that hides click actions (type 0) or exposes the
 * scroll state of a NestedScrollView
 */
public final class ScrollAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int type;

    /**
     * Only type 0 strips click actions in onInitializeAccessibilityNodeInfo(); every other type
     * gets the scroll node setup there,
     * and only type 1 also gets scroll events and paging.
     */
    public ScrollAccessibilityDelegate(int aType) {
        type = aType;
    }

    @Override
    public void onInitializeAccessibilityEvent(View aHost, AccessibilityEvent aEvent) {
        // Types other than 1 leave the event as the base class fills it.
        switch (type) {
            case 1:
                super.onInitializeAccessibilityEvent(aHost, aEvent);
                NestedScrollView scrollView = (NestedScrollView) aHost;
                aEvent.setClassName(ScrollView.class.getName());
                // Scrollable only while the scroll range is positive; it is also reported as the
                // maximum Y.
                boolean canScroll = scrollRange(scrollView) > 0;
                aEvent.setScrollable(canScroll);
                aEvent.setScrollX(scrollView.getScrollX());
                aEvent.setScrollY(scrollView.getScrollY());
                // Max X is set to the current horizontal offset; only the vertical axis gets a
                // range.
                aEvent.setMaxScrollX(scrollView.getScrollX());
                aEvent.setMaxScrollY(scrollRange(scrollView));
                break;
            default:
                super.onInitializeAccessibilityEvent(aHost, aEvent);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(
            View aHost, AccessibilityNodeInfoCompat aInfo) {
        switch (type) {
            case 0:
                // The compat wrapper and the raw node are the same node. After super has filled
                // it, actions are removed through the wrapper and the flags are cleared on the raw
                // node.
                AccessibilityNodeInfo info = aInfo.unwrap();
                super.onInitializeAccessibilityNodeInfo(aHost, aInfo);
                aInfo.removeAction(AccessibilityActionCompat.ACTION_CLICK);
                info.setClickable(false);
                aInfo.removeAction(AccessibilityActionCompat.ACTION_LONG_CLICK);
                info.setLongClickable(false);
                break;
            default:
                AccessibilityNodeInfo infoRaw = aInfo.unwrap();
                super.onInitializeAccessibilityNodeInfo(aHost, aInfo);
                NestedScrollView scrollView = ( NestedScrollView) aHost;
                // The ScrollView class name lets accessibility services handle the host as a
                // standard scroll view.
                infoRaw.setClassName(ScrollView.class.getName());
                // A disabled view, or one whose content fits (range 0), is left not scrollable and
                // gets no scroll actions.
                if (scrollView.isEnabled()) {
                    int height = scrollRange(scrollView);
                    if (height > 0) {
                        infoRaw.setScrollable(true);
                        // Example: with a range of 500, scrollY 0 exposes only forward and down,
                        // and scrollY 500 only backward and up.
                        if (scrollView.getScrollY() > 0) {
                            aInfo.addAction(AccessibilityActionCompat.ACTION_SCROLL_BACKWARD);
                            aInfo.addAction(AccessibilityActionCompat.ACTION_SCROLL_UP);
                        }
                        if (scrollView.getScrollY() < height) {
                            aInfo.addAction(AccessibilityActionCompat.ACTION_SCROLL_FORWARD);
                            aInfo.addAction(AccessibilityActionCompat.ACTION_SCROLL_DOWN);
                        }
                    }
                }
        }
    }

    @Override
    public boolean performAccessibilityAction(View aHost, int aAction, Bundle aArgs) {
        switch (type) {
            case 1:
                // Any action the base delegate handles wins over the paging below.
                if (super.performAccessibilityAction(aHost, aAction, aArgs)) {
                    return true;
                }
                NestedScrollView nsView = (NestedScrollView) aHost;
                if (!nsView.isEnabled()) {
                    return false;
                }
                // ACTION_SCROLL_FORWARD and accessibilityActionScrollDown page forward below;
                // ACTION_SCROLL_BACKWARD and accessibilityActionScrollUp page backward; any other
                // action is refused.
                if (aAction != AccessibilityNodeInfo.ACTION_SCROLL_FORWARD) {
                    if (aAction != AccessibilityNodeInfo.ACTION_SCROLL_BACKWARD &&
                            aAction != android.R.id.accessibilityActionScrollUp) {
                        if (aAction != android.R.id.accessibilityActionScrollDown) {
                            return false;
                        }
                    } else {
                        // A page is the visible height inside the padding. Example: height 800
                        // with padding 50 top and bottom gives 700; from scrollY 300 the target is
                        // max(-400, 0) = 0, a delta of -300.
                        int pageOffset = nsView.getHeight() - nsView.getPaddingBottom()
                                - nsView.getPaddingTop();
                        int newPage = Math.max(nsView.getScrollY() - pageOffset, 0);
                        // Already at the top there is nothing to scroll, so false is returned.
                        if (newPage == nsView.getScrollY()) {
                            return false;
                        }
                        // The X delta brings the horizontal offset back to 0, while Y moves by one
                        // page.
                        nsView.smoothScrollBy(0 - nsView.getScrollX(),
                                newPage - nsView.getScrollY());
                        return true;
                    }
                }
                int pageOffset = nsView.getHeight() - nsView.getPaddingBottom() -
                        nsView.getPaddingTop();
                // Clamped to the scroll range; with a range of 1000 and scrollY 300 the target is
                // min(1200, 1000) = 1000, a delta of 700.
                int newPage = Math.min(nsView.getScrollY() + pageOffset, scrollRange(nsView));
                // At the bottom the target equals scrollY and the action is refused.
                if (newPage != nsView.getScrollY()) {
                    nsView.smoothScrollBy(0 - nsView.getScrollX(),
                            newPage - nsView.getScrollY());
                    return true;
                } else {
                    return false;
                }
            default:
                // Type 0 and types other than 1 perform actions only through the base delegate.
                return super.performAccessibilityAction(aHost, aAction, aArgs);
        }
    }

    /**
     * How far the scroll view's child reaches past its padded height, or 0 without a child
     * (NestedScrollView keeps this calculation package-private).
     */
    private static int scrollRange(NestedScrollView scrollView) {
        // Without a child there is no content to scroll.
        if (scrollView.getChildCount() == 0) {
            return 0;
        }
        View child = scrollView.getChildAt(0);
        int childSize = child.getHeight();
        // Vertical margins count toward the child's height.
        if (child.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            childSize += lp.topMargin + lp.bottomMargin;
        }
        int parentSpace = scrollView.getHeight() - scrollView.getPaddingTop()
                - scrollView.getPaddingBottom();
        // Example: a 1500-tall child without margins, in an 800-tall view padded 50 top and
        // bottom, gives 1500 - 700 = 800. Content shorter than the space gives 0.
        return Math.max(0, childSize - parentSpace);
    }
}
