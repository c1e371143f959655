package app.mirror.ui;

import accessibility.NodeAction;
import accessibility.NodeInfoHolder;

import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ScrollView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.widget.NestedScrollView;

/**
 * Accessibility delegate that hides click actions (type 0) or exposes the
 * scroll state of a NestedScrollView
 */
public final class ScrollAccessibilityDelegate extends AccessibilityDelegateCompat {
    public final int type;

    /**
     * Only type 0 strips click actions in b(); every other type gets the scroll node setup in b(),
     * and only type 1 also gets scroll events and paging.
     */
    public ScrollAccessibilityDelegate(int aType) {
        super();
        type = aType;
    }

    @Override
    public void a(View aHost, AccessibilityEvent aEvent) {
        switch (type) {
            case 1:
                super.a(aHost, aEvent);
                NestedScrollView scrollView = (NestedScrollView) aHost;
                aEvent.setClassName(ScrollView.class.getName());
                // Scrollable only while h() is positive; h() is also reported as the maximum Y.
                boolean canScroll = scrollView.h() > 0;
                aEvent.setScrollable(canScroll);
                aEvent.setScrollX(scrollView.getScrollX());
                aEvent.setScrollY(scrollView.getScrollY());
                aEvent.setMaxScrollX(scrollView.getScrollX());
                aEvent.setMaxScrollY(scrollView.h());
                break;
            default:
                super.a(aHost, aEvent);
        }
    }

    @Override
    public final void b(
            View aHost, NodeInfoHolder aInfo) {
        switch (type) {
            case 0:
                View.AccessibilityDelegate mappedHost = this.a;
                AccessibilityNodeInfo info = aInfo.info;
                // Removal must follow initialization, since initialization fills in click state
                // from the view.
                mappedHost.onInitializeAccessibilityNodeInfo(aHost, info);
                info.removeAction((AccessibilityNodeInfo.AccessibilityAction) (NodeAction.click.action));
                info.setClickable(false);
                info.removeAction((AccessibilityNodeInfo.AccessibilityAction) NodeAction.longClick.action);
                info.setLongClickable(false);
                break;
            default:
                View.AccessibilityDelegate origHost = this.a;
                AccessibilityNodeInfo infoRaw = aInfo.info;
                origHost.onInitializeAccessibilityNodeInfo(aHost, infoRaw);
                NestedScrollView scrollView = ( NestedScrollView) aHost;
                infoRaw.setClassName(ScrollView.class.getName());
                if (scrollView.isEnabled()) {
                    int height = scrollView.h();
                    if (height > 0) {
                        infoRaw.setScrollable(true);
                        // Example: with h() = 500, scrollY 0 exposes only forward and down, and
                        // scrollY 500 only backward and up.
                        if (scrollView.getScrollY() > 0) {
                            infoRaw.addAction((AccessibilityNodeInfo
                                    .AccessibilityAction) (NodeAction.scrollBackward.action));
                            infoRaw.addAction((AccessibilityNodeInfo.AccessibilityAction) (NodeAction.scrollUp.action));
                        }
                        if (scrollView.getScrollY() < height) {
                            infoRaw.addAction((AccessibilityNodeInfo
                                    .AccessibilityAction) (NodeAction.scrollForward.action));
                            infoRaw.addAction((AccessibilityNodeInfo
                                    .AccessibilityAction) (NodeAction.scrollDown.action));
                        }
                    }
                }
        }
    }

    @Override
    public boolean performAccessibilityAction(View aHost, int aAction, Bundle aArgs) {
        switch (type) {
            case 1:
                // An action the base delegate already handles is not paged here.
                if (super.performAccessibilityAction(aHost, aAction, aArgs)) {
                    return true;
                }
                NestedScrollView nsView = (NestedScrollView) aHost;
                if (!nsView.isEnabled()) {
                    return false;
                }
                // 4096 and accessibilityActionScrollDown page forward below; 8192 and
                // accessibilityActionScrollUp page backward; any other action is refused.
                if (aAction != 4096) {
                    if (aAction != 8192 &&
                            aAction != android.R.id.accessibilityActionScrollUp) {
                        if (aAction != android.R.id.accessibilityActionScrollDown) {
                            return false;
                        }
                    } else {
                        // One page is the height minus vertical padding. Example: height 1000,
                        // padding 50 + 50 and scrollY 300 give page 900 and target max(-600, 0) =
                        // 0.
                        int pageOffset = nsView.getHeight() - nsView.getPaddingBottom()
                                - nsView.getPaddingTop();
                        int newPage = Math.max(nsView.getScrollY() - pageOffset, 0);
                        // Already at the top, so false reports the action as not performed.
                        if (newPage == nsView.getScrollY()) {
                            return false;
                        }
                        // Arguments are deltas from the current position: X back to 0, Y to
                        // newPage.
                        nsView.o(true, 0 - nsView.getScrollX(),
                                newPage - nsView.getScrollY());
                        return true;
                    }
                }
                int pageOffset = nsView.getHeight() - nsView.getPaddingBottom() -
                        nsView.getPaddingTop();
                // Clamped to h(); with h() = 1000 and scrollY 300 the target is min(1200, 1000) =
                // 1000, a delta of 700.
                int newPage = Math.min(nsView.getScrollY() + pageOffset, nsView.h());
                if (newPage != nsView.getScrollY()) {
                    nsView.o(true, 0 - nsView.getScrollX(),
                            newPage - nsView.getScrollY());
                    return true;
                } else {
                    return false;
                }
            default:
                return super.performAccessibilityAction(aHost, aAction, aArgs);
        }
    }
}
