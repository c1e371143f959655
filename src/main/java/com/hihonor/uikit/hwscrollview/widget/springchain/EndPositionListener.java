/*
 * A one-shot watcher is put on the edge spring when a fling overshoots the scroll range. It
 * ignores updates until that spring crosses its target. It then drops itself, restarts the chain
 * from that spring with the over-control damping and stiffness, and animates the head back to the
 * target with the current velocity.
 */
package com.hihonor.uikit.hwscrollview.widget.springchain;

import com.hihonor.dynamicanimation.CameraListener;
import com.hihonor.dynamicanimation.ChainSpring;
import com.hihonor.dynamicanimation.DynamicAnimation$OnAnimationUpdateListener;

import java.util.ArrayList;

class EndPositionListener implements DynamicAnimation$OnAnimationUpdateListener {
    final HwSpringChainManager owner;

    final boolean forward;

    final float target;
    final int index;

    public EndPositionListener(
            HwSpringChainManager owner,
            boolean forward,
            float target,
            int index) {
        this.owner = owner;
        this.forward = forward;
        this.target = target;
        this.index = index;
    }

    @Override
    public void onAnimationUpdate(CameraListener animation, float value, float velocity) {
        // It goes on only when moving forward with value >= target, or moving backward with value
        // <= target. For example, with target 0 going forward, -20 is ignored and 3 triggers.
        if (!forward || value < target) {
            if (forward || value > target) {
                return;
            }
        }

        ChainSpring spring = HwSpringChainManager.getSpringChain(owner).springs.get(index);
        ArrayList list = spring.updateListeners;
        int listenerIndex = list.indexOf(this);
        if (listenerIndex >= 0) {
            // Nulling the slot instead of removing the entry keeps the listener list the same
            // size.
            list.set(listenerIndex, null);
        }

        HwSpringChainManager.getSpringChain(owner).reset();
        HwSpringChainManager.getSpringChain(owner).setActiveIndex(index);
        HwSpringChainManager.getSpringChain(owner)
                .setDamping(HwSpringChainManager.getParams(owner).getOverControlDamping());
        HwSpringChainManager.getSpringChain(owner)
                .setStiffness(HwSpringChainManager.getParams(owner).getOverControlStiffness());
        HwSpringChainManager.getSpringChain(owner).getHeadSpring().animateTo(target, velocity);
    }
}
