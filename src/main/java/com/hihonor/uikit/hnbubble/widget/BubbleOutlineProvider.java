/*
 * Gives the bubble view an outline shaped by the layout's bubble path, so shadows and outline
 * clipping follow the bubble shape.
 */
package com.hihonor.uikit.hnbubble.widget;

import android.graphics.Outline;
import android.os.Build;
import android.view.View;
import android.view.ViewOutlineProvider;

class BubbleOutlineProvider extends ViewOutlineProvider {
    final HnBubbleFrameLayout layout;

    public BubbleOutlineProvider(HnBubbleFrameLayout layout) {
        this.layout = layout;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Outline.setPath accepts arbitrary paths only from API level R. On older releases, and
        // for a null outline, the outline is left unchanged.
        if (outline == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return;
        }
        outline.setPath(HnBubbleFrameLayout.getBubblePath(layout));
    }
}
