/* Stand-in for the vendor dynamic-animation library's spring chain (not available here). */
package com.hihonor.dynamicanimation;

import android.util.SparseArray;

import app.ui.AlertDialogBuilder;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A row of ChainSprings. The spring at activeIndex is the head; every other spring follows its
 * neighbour nearer the head, with stiffness and damping passed through the transfers by distance
 * from the head.
 */
public class SpringChain {
    public ArrayList<ChainSpring> springs = new ArrayList<>();

    /**
     * Kept for the owner; the chain does not read it.
     */
    public ArrayList<Object> entries = new ArrayList<>();

    /**
     * Head index; Integer.MIN_VALUE means none chosen yet (the first spring leads).
     */
    public int activeIndex = Integer.MIN_VALUE;

    /**
     * Longest chain the owner keeps; negative until the owner sets it.
     */
    public int maxSize = -1;

    /**
     * Set when stiffness, damping, transfers or the head change; the springs get their new
     * parameters when the head next moves.
     */
    public AtomicBoolean dirty = new AtomicBoolean(true);

    /**
     * When false the followers do not follow.
     */
    public boolean enabled = true;

    /**
     * Milliseconds each step down the chain waits before it starts to follow.
     */
    public long delay;

    public float stiffness;

    public float damping;

    /**
     * Custom rest threshold, or Float.MAX_VALUE for none.
     */
    public float valueThreshold = Float.MAX_VALUE;

    /**
     * Pools kept for the owner (the owner recycles springs through springPool).
     */
    public AlertDialogBuilder springPool;

    public AlertDialogBuilder auxiliaryPool;

    public IParamTransfer stiffnessTransfer = new CurveParamTransfer();

    public IParamTransfer dampingTransfer = new CurveParamTransfer();

    /**
     * Kept for the owner; the chain does not read it.
     */
    public SparseArray<Object> observers;

    public void setStiffness(float stiffness) {
        if (Float.compare(this.stiffness, stiffness) != 0) {
            this.stiffness = stiffness;
            dirty.set(true);
        }
    }

    public void setDamping(float damping) {
        if (Float.compare(this.damping, damping) != 0) {
            this.damping = damping;
            dirty.set(true);
        }
    }

    /**
     * Stops every spring where it is.
     */
    public void reset() {
        for (ChainSpring spring : springs) {
            if (spring.running) {
                spring.stop();
            }
        }
    }

    public void setActiveIndex(int index) {
        if (activeIndex != index) {
            activeIndex = index;
            dirty.set(true);
        }
    }

    /**
     * The spring at activeIndex (clamped to the chain), or null for an empty chain.
     */
    public ChainSpring getHeadSpring() {
        if (springs.isEmpty()) {
            return null;
        }
        return springs.get(headIndex());
    }

    /**
     * Gives spring the stiffness and damping for its distance from the head.
     */
    public void applySpringParams(ChainSpring spring, int distance) {
        spring.spring.setStiffness(transfer(stiffnessTransfer, stiffness, distance))
                .setDamping(transfer(dampingTransfer, damping, distance));
    }

    void applyDirtyParams() {
        if (dirty.compareAndSet(true, false)) {
            int head = headIndex();
            for (int i = 0; i < springs.size(); i++) {
                applySpringParams(springs.get(i), Math.abs(i - head));
            }
        }
    }

    /**
     * Starts every idle follower, each step down the chain delay milliseconds later.
     */
    void startFollowers(ChainSpring head) {
        if (!enabled) {
            return;
        }
        int headIndex = springs.indexOf(head);
        for (int i = 0; i < springs.size(); i++) {
            ChainSpring spring = springs.get(i);
            if (i != headIndex && !spring.running) {
                spring.follow(delay * Math.abs(i - headIndex));
            }
        }
    }

    /**
     * The neighbour spring trails, or null for the head, a spring not in the chain, or a
     * disabled chain.
     */
    ChainSpring getLeader(ChainSpring spring) {
        int index = springs.indexOf(spring);
        int head = headIndex();
        if (!enabled || index < 0 || index == head) {
            return null;
        }
        return springs.get(index > head ? index - 1 : index + 1);
    }

    private int headIndex() {
        return Math.max(0, Math.min(activeIndex, springs.size() - 1));
    }

    private static float transfer(IParamTransfer transfer, float value, int distance) {
        return transfer == null ? value : transfer.transfer(value, distance);
    }
}
