/*
 * Enlarges a child view's touch target by installing a TouchDelegate on the given parent. The
 * delegate's area is the child's hit rectangle grown by a separate amount on each side.
 */
package com.hihonor.uikit.hnbubble.widget;

import android.graphics.Rect;
import android.view.TouchDelegate;
import android.view.View;

class ExpandTouchAreaRunnable implements Runnable {
    final HnBubbleFrameLayout owner;
    final View view;
    final int top;
    final int bottom;
    final int left;
    final int right;
    final View parentView;

    public ExpandTouchAreaRunnable(HnBubbleFrameLayout owner, View view, int top, int bottom, int left, int right, View parentView) {
        this.owner = owner;
        this.view = view;
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
        this.parentView = parentView;
    }

    @Override
    public void run() {
        Rect rect = new Rect();
        view.setEnabled(true);
        // getHitRect gives the rectangle in the parent's coordinates, which TouchDelegate expects,
        // and it is read when this runs. For example, top 100 and bottom 140 with top 20 and
        // bottom 10 becomes 80 to 150.
        view.getHitRect(rect);
        rect.top -= top;
        rect.bottom += bottom;
        rect.left -= left;
        rect.right += right;
        TouchDelegate delegate = new TouchDelegate(rect, view);
        // Replaces any delegate the parent already had, so only one child per parent can be
        // expanded this way.
        parentView.setTouchDelegate(delegate);
    }
}
