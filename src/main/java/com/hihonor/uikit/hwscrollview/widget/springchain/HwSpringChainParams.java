/*
 * Holds the tuning the spring chain manager reads: normal and past-edge stiffness and damping, the
 * transfers that spread those values along the chain, a per-spring delay, a kval for the fling
 * solver, and fixed touch thresholds. Transfer setters either replace the transfer object or
 * change k on the current one.
 */
package com.hihonor.uikit.hwscrollview.widget.springchain;

import com.hihonor.dynamicanimation.CurveParamTransfer;
import com.hihonor.dynamicanimation.IParamTransfer;
import com.hihonor.dynamicanimation.ProportionalParamTransfer;

/**
 * HwSpringChainParams 弹簧链相关的配置参数
 *
 * Mutable settings read by HwSpringChainManager, whose setters return this for chaining. An
 * existing chain sees changes only through updateSpringChainParam or a rebuild.
 */
public class HwSpringChainParams {
    private static final int DEFAULT_CONTROL_STIFFNESS = 160;

    private static final int DEFAULT_OVER_CONTROL_STIFFNESS = 100;

    private static final int DEFAULT_CONTROL_DAMPING = 60;

    private static final int DEFAULT_OVER_CONTROL_DAMPING = 20;

    /**
     * Pixels from the down point within which onTouchMove may skip a slow move.
     */
    private static final int MIN_SPRING_DISTANCE = 20;

    /**
     * Per-frame pixel delta below which such a move is skipped.
     */
    private static final int MIN_SPRING_DELTA = 3;

    /**
     * 正常的刚度和阻尼
     */
    private float controlStiffness = DEFAULT_CONTROL_STIFFNESS;

    /**
     * Over-control values take over once a fling has passed an edge, in the manager's over-control
     * ending and in EndPositionListener.
     */
    private float overControlStiffness = DEFAULT_OVER_CONTROL_STIFFNESS;

    /**
     * Control values drive drags and flings that end inside the scroll range.
     */
    private float controlDamping = DEFAULT_CONTROL_DAMPING;
    /**
     * 越界情况下的刚度和阻尼
     */
    private float overControlDamping = DEFAULT_OVER_CONTROL_DAMPING;

    /**
     * 曲线模式下阻尼相关系数
     */
    private float curveDampingK = 0;

    /**
     * 曲线模式下刚度相关系数
     */
    private float curveStiffnessK = 0;

    /**
     * Both transfers start as default curve transfers; the manager marks its chain dirty only for
     * a transfer that is neither the same instance nor equal.
     */
    private IParamTransfer dampingTransfer = new CurveParamTransfer(); // 阻尼衰减曲线

    private IParamTransfer stiffnessTransfer = new CurveParamTransfer(); // 刚度参数衰减曲线

    /**
     * 弹簧链中弹簧逐个移动的延迟时间
     */
    private long delay = 0;

    /**
     * kval修正值
     */
    private float kval = 0;

    public int getMinSpringDelta() {
        return MIN_SPRING_DELTA;
    }

    public int getMinSpringDistance() {
        return MIN_SPRING_DISTANCE;
    }

    public float getControlDamping() {
        return controlDamping;
    }

    public float getControlStiffness() {
        return controlStiffness;
    }

    public float getOverControlDamping() {
        return overControlDamping;
    }

    public float getOverControlStiffness() {
        return overControlStiffness;
    }

    public IParamTransfer getDampingTransfer() {
        return dampingTransfer;
    }

    public IParamTransfer getStiffnessTransfer() {
        return stiffnessTransfer;
    }

    public long getDelay() {
        return delay;
    }

    public float getKval() {
        return kval;
    }

    public HwSpringChainParams setControlDamping(float controlDamping) {
        this.controlDamping = controlDamping;
        return this;
    }

    public HwSpringChainParams setControlStiffness(float controlStiffness) {
        this.controlStiffness = controlStiffness;
        return this;
    }

    public HwSpringChainParams setCurveDampingTransfer() {
        // curveDampingK has no setter and stays 0, so the new curve starts with k 0. Follow with
        // setCurveDampingTransferK to change it.
        dampingTransfer = new CurveParamTransfer(curveDampingK);
        return this;
    }

    public HwSpringChainParams setCurveDampingTransferK(float k) {
        // This does nothing unless the current damping transfer is a curve transfer. k is changed
        // on the same instance, so the manager's identity check sees the transfer as unchanged and
        // does not mark the chain dirty.
        if (dampingTransfer instanceof CurveParamTransfer) {
            ((CurveParamTransfer) dampingTransfer).k = k;
        }
        return this;
    }

    public HwSpringChainParams setCurveStiffnessTransfer() {
        // Like the damping variant, the new curve starts with k 0.
        stiffnessTransfer = new CurveParamTransfer(curveStiffnessK);
        return this;
    }

    public HwSpringChainParams setCurveStiffnessTransferK(float k) {
        // Has no effect unless the stiffness transfer is a curve transfer.
        if (stiffnessTransfer instanceof CurveParamTransfer) {
            ((CurveParamTransfer) stiffnessTransfer).k = k;
        }
        return this;
    }

    public HwSpringChainParams setDampingTransfer(
            IParamTransfer dampingTransfer) {
        // No null check is made; a null transfer is stored and handed to the chain on its next
        // update.
        this.dampingTransfer = dampingTransfer;
        return this;
    }

    public HwSpringChainParams setDelay(long delay) {
        // Copied into the chain only by updateSpringChainParam; building the chain sets its delay
        // to 0.
        this.delay = delay;
        return this;
    }

    public HwSpringChainParams setKval(float kval) {
        // A value of 0 or below leaves the solver's damping unchanged when params are applied.
        this.kval = kval;
        return this;
    }

    public HwSpringChainParams setOverControlDamping(float overControlDamping) {
        this.overControlDamping = overControlDamping;
        return this;
    }

    public HwSpringChainParams setOverControlStiffness(float overControlStiffness) {
        this.overControlStiffness = overControlStiffness;
        return this;
    }

    public HwSpringChainParams setProportionalDampingTransfer() {
        // Starts with curveDampingK, which is 0.
        dampingTransfer = new ProportionalParamTransfer(curveDampingK);
        return this;
    }

    public HwSpringChainParams setProportionalDampingTransferK(float k) {
        // Ignored unless the current damping transfer is proportional.
        if (dampingTransfer instanceof ProportionalParamTransfer) {
            ((ProportionalParamTransfer) dampingTransfer).k = k;
        }
        return this;
    }

    public HwSpringChainParams setProportionalStiffnessTransfer() {
        stiffnessTransfer = new ProportionalParamTransfer(curveStiffnessK);
        return this;
    }

    public HwSpringChainParams setProportionalStiffnessTransferK(float k) {
        // Ignored unless the current stiffness transfer is proportional.
        if (stiffnessTransfer instanceof ProportionalParamTransfer) {
            ((ProportionalParamTransfer) stiffnessTransfer).k = k;
        }
        return this;
    }

    public HwSpringChainParams setStiffnessTransfer(
            IParamTransfer stiffnessTransfer) {
        this.stiffnessTransfer = stiffnessTransfer;
        return this;
    }
}
