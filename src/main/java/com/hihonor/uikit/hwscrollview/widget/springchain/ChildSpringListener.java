/*
 * Relays each spring update for one child into view movement. A child other than the touched one
 * takes the spring value minus the manager's current offset as its translation. The touched child
 * instead scrolls the scroll view, pins the shared offset at the top and bottom edges, and passes
 * any leftover translation to its siblings. The shared offset is read and then overwritten on each
 * update, so every step builds on the one before it.
 */
package com.hihonor.uikit.hwscrollview.widget.springchain;

import android.view.View;

import com.hihonor.dynamicanimation.AnimationUpdateAdapter;
import com.hihonor.dynamicanimation.CameraListener;

class ChildSpringListener extends AnimationUpdateAdapter {
    final HwSpringChainManager owner;

    final View childView;

    public ChildSpringListener(HwSpringChainManager owner, View childView) {
        this.owner = owner;
        this.childView = childView;
    }

    @Override
    public void onAnimationUpdate(CameraListener animation, float value, float velocity) {
        // 计算子View的滑动坐标，如果滑动到了X, Y等于0的位置，就没必要改变滚动区域，只要把自身设置到X, Y等于0的位置
        int observerNum = HwSpringChainManager.getChildLayout(owner).indexOfChild(childView);

        // 非当前触摸的子View，直接跟随弹簧位置
        if (HwSpringChainManager.getTouchedView(owner) == null
                || HwSpringChainManager.getTouchedView(owner) != childView) {
            childView.setTranslationY(value - HwSpringChainManager.getCurrentOffset(owner));
            return;
        }

        if (HwSpringChainManager.getScrollView(owner).getScrollY() == 0 && value > 0) {
            HwSpringChainManager.setCurrentOffset(owner, 0);
            childView.setTranslationY(value - HwSpringChainManager.getCurrentOffset(owner));
            return;
        }

        int dragMax = HwSpringChainManager.getScrollRange(owner);
        // At the bottom edge, a value past -scrollRange is pinned. With a range of 1000, a value
        // of -1030 sets the offset to -1000 and shows the remaining -30 as translation.
        if (HwSpringChainManager.getScrollView(owner).getScrollY() == HwSpringChainManager.getScrollRange(owner)) {
            if (value < -dragMax) {
                HwSpringChainManager.setCurrentOffset(owner, -dragMax);
                childView.setTranslationY((int) (value - HwSpringChainManager.getCurrentOffset(owner)));
                return;
            }
        }

        // 滚动 HwScrollView 以跟随弹簧位置
        HwSpringChainManager.getScrollView(owner)
                .scrollBy(0, (int) (HwSpringChainManager.getCurrentOffset(owner) - value));

        // 移动其他子View
        if (Float.compare(childView.getTranslationY(), 0) != 0) {
            // This must run before the offset is updated below, because siblings shift by the old
            // offset minus the new value.
            HwSpringChainManager.moveSiblings(owner, childView, observerNum, value);
        }

        HwSpringChainManager.setCurrentOffset(owner, value);
    }
}
