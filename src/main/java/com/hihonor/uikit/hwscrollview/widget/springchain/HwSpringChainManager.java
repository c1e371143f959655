/*
 * Drives a chain of springs, one per child of a layout inside a scroll view, so the children trail
 * and catch up with the finger. Touches on the children go through onRowTouch: down resets the
 * chain around the touched child, move feeds the damped finger position into the head spring, and
 * up adds the solver's fling distance to choose a destination and an ending path. Each
 * ChildSpringListener, and after an overshooting fling an EndPositionListener, reads and writes
 * currentOffset, touchedView and the chain through the static accessors. scrollRange should be set
 * before gestures, since every clamp reads it.
 */
package com.hihonor.uikit.hwscrollview.widget.springchain;

import android.util.Log;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.hihonor.dynamicanimation.AnimationHandler;
import com.hihonor.dynamicanimation.CameraController;
import com.hihonor.dynamicanimation.ChainSpring;
import com.hihonor.dynamicanimation.CurveParamTransfer;
import com.hihonor.dynamicanimation.HolderProperty;
import com.hihonor.dynamicanimation.IParamTransfer;
import com.hihonor.dynamicanimation.SolverState;
import com.hihonor.dynamicanimation.Spring;
import com.hihonor.dynamicanimation.SpringChain;
import com.hihonor.dynamicanimation.SpringConstants;
import com.hihonor.dynamicanimation.ValueHolder;
import com.hihonor.uikit.hnlogger.widget.HnLogger;
import com.hihonor.uikit.hwscrollview.widget.HwScrollView;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import app.ui.AlertDialogBuilder;
import com.hihonor.dynamicanimation.rate.RateCalculator;
import com.hihonor.dynamicanimation.solver.SpringSolver;

/**
 * HwSpringChainManager holds a SpringSolver.
 *
 */
public class HwSpringChainManager {
    private static final String TAG = "HwSpringChainManager";
    /**
     * Time scale handed to both the SpringSolver and the RateCalculator.
     */
    private static final int TIME_SCALE = 1000;
    private static final int VELOCITY_SCALE = 1000;
    /**
     * Cap on the velocity magnitude passed into the over-control ending.
     */
    private static final int MAX_OVER_CONTROL_OFFSET = 5000;
    private static final float HALF_RATIO = 0.5f;
    /**
     * Value that findPointerIndex returns when the tracked pointer is not in an event.
     */
    private static final int INVALID_INDEX = -1;

    /**
     * Turns the total drag distance into a factor that shrinks finger movement while pulling past
     * an edge.
     */
    private RateCalculator rateCalculator;

    /**
     * Scrollable distance in pixels; fling destinations are kept within [-scrollRange, 0]. With
     * the default 0, endToPos clamps every destination to 0.
     */
    private int scrollRange;

    private int childCount = 0;

    private SpringChain springChain;

    private HwSpringChainParams params;

    private SpringSolver springSolver;

    /**
     * Pointer recorded at touch down; move and up events that lack it are ignored.
     */
    private int pointerId;

    /**
     * Head spring position last applied to the scroll view: 0 at the top edge and -scrollRange at
     * the bottom. ChildSpringListener overwrites it on each update of the touched child's spring.
     */
    private float currentOffset = 0.0f;

    /**
     * Head position at touch down, the base to which move and up add the finger offset.
     */
    private float startOffset;

    /**
     * Child whose spring scrolls the scroll view. It is null until the first touch down and is not
     * cleared when the finger lifts.
     */
    private View touchedView;
    private LinearLayout childLayout;
    private HwScrollView scrollView;

    /**
     * 记录按下时的 y 坐标
     */
    private float downRawY;

    /**
     * 记录滑动时的 y 坐标
     */
    private float lastRawY;

    /**
     * 记录在后边应该补充的 offset
     */
    private float accumulatedOffset;

    /**
     * These static accessors let the listener classes in this package reach private state, each
     * taking the manager explicitly.
     */
    public static View getTouchedView(HwSpringChainManager manager) {
        return manager.touchedView;
    }

    public static HwScrollView getScrollView(HwSpringChainManager manager) {
        return manager.scrollView;
    }

    public static float getCurrentOffset(HwSpringChainManager manager) {
        return manager.currentOffset;
    }

    public static LinearLayout getChildLayout(HwSpringChainManager manager) {
        return manager.childLayout;
    }

    /**
     * Returns the value it just stored.
     */
    public static float setCurrentOffset(HwSpringChainManager manager, float currentOffset) {
        manager.currentOffset = currentOffset;
        return currentOffset;
    }

    public static void moveSiblings(HwSpringChainManager manager, View view, int index, float value) {
        manager.moveSiblings(view, index, value);
    }

    public static int getScrollRange(HwSpringChainManager manager) {
        return manager.scrollRange;
    }

    public static SpringChain getSpringChain(HwSpringChainManager manager) {
        return manager.springChain;
    }

    public static HwSpringChainParams getParams(HwSpringChainManager manager) {
        return manager.params;
    }

    private boolean onChildTouch(View v, MotionEvent event) {
        return onRowTouch(v, event);
    }

    /**
     * 将当前子View归位，其余子View按新的偏移量平移
     */
    private void moveSiblings(View view, int index, float value) {
        if (view == null) {
            return;
        }
        // The touched child's own displacement is now carried by the scroll, so its translation is
        // cleared.
        view.setTranslationY(0.0f);
        for (int i = 0; i < childLayout.getChildCount(); i++) {
            if (i != index) {
                View sibling = childLayout.getChildAt(i);
                if (sibling != null) {
                    // For example, currentOffset -100 and value -130 add 30 to every sibling. If
                    // currentOffset already equaled value, the shift would be zero.
                    sibling.setTranslationY(sibling.getTranslationY() + currentOffset - value);
                }
            }
        }
    }

    /**
     * Dispatches on the masked action so that secondary fingers' pointer events are told apart. It
     * returns false on every path, so the child's own touch handling still runs.
     */
    private boolean onRowTouch(View v, MotionEvent event) {
        if (v == null || event == null) {
            return false;
        }
        int action = event.getAction();
        v.getLocationOnScreen(new int[]{0, 0});
        int actionIndex = event.getActionIndex();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                onTouchDown(v, event);
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(v, event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 只处理 id 为 0 的手指
                if (event.getPointerId(actionIndex) == 0) {
                    onTouchDown(v, event);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerId(actionIndex) == 0) {
                    onTouchUp(event);
                }
                break;
            default:
                HnLogger.info(TAG, "handleRowTouch default");
                break;
        }
        // 不消费事件，交给子View继续处理
        return false;
    }

    private void onTouchDown(View v, MotionEvent event) {
        // Records the id of the event's first pointer, which later move and up events must
        // contain.
        pointerId = event.getPointerId(0);
        // Starts from where the child currently shows. For example, currentOffset -300 and a
        // translation of 12 give -288, so the head begins under the finger without a jump.
        startOffset = currentOffset + v.getTranslationY();
        touchedView = v;
        downRawY = event.getRawY();
        lastRawY = downRawY;
        accumulatedOffset = 0.0f;
        // 初始化滑动链
        int activeIndex = childLayout.indexOfChild(touchedView);
        // Resetting and making the touched child active lets the chain spread outward from it.
        springChain.reset();
        springChain.setActiveIndex(activeIndex);
        springChain.getHeadSpring().setPosition(startOffset);
    }

    private void onTouchMove(View v, MotionEvent event) {
        if (event.findPointerIndex(pointerId) == INVALID_INDEX) {
            return;
        }

        // 记录当前 move 的坐标
        float currentRawY = event.getRawY();
        // lastRawY advances even when the move is skipped below, so skipped deltas are dropped,
        // not saved for later.
        float rawYOffset = currentRawY - lastRawY;
        lastRawY = currentRawY;

        // 当手指在 20px 以内且两帧间偏移小于 3px，暂不处理 move 事件
        if (Math.abs(currentRawY - downRawY) < params.getMinSpringDistance()
                && Math.abs(rawYOffset) < params.getMinSpringDelta()) {
            return;
        }

        // 记录要补充的 offset
        float newAccumulatedOffset = accumulatedOffset + rawYOffset;
        // 到达滚动边界时施加阻尼
        int dragMax = scrollRange;

        // The edge test uses the sign of the total accumulated offset, not this frame's delta.
        // Pulling down at the top or up at the bottom scales the delta by the rate for the total
        // drag distance, so a rate of 0.5 turns a 10 px delta into 5.
        if ((scrollView.getScrollY() == 0 && newAccumulatedOffset > 0)
                || (scrollView.getScrollY() == dragMax && newAccumulatedOffset < 0)) {
            newAccumulatedOffset = accumulatedOffset
                    + rateCalculator.getRate(Math.abs(currentRawY - downRawY)) * rawYOffset;
        }
        accumulatedOffset = newAccumulatedOffset;

        // 将实时坐标传入滑动链
        float newPos = startOffset + newAccumulatedOffset;
        springChain.getHeadSpring().setPosition(newPos);
    }

    private void onTouchUp(MotionEvent event) {
        // 当 ACTION_UP 的 PointerId 不是最初记录的 PointerId 的时候，没必要处理
        if (event.findPointerIndex(pointerId) == INVALID_INDEX) {
            /* no operation */
        } else {
            // Casting to int makes any speed under 1 count as zero, which skips the fling
            // distance.
            float velocityY = scrollView.getVelocityY();
            int velocity = (int) velocityY;

            // 下面通过 solver 计算出松手动作的缓冲距离，然后补上
            float offsetDuringEnd;
            if (velocity == 0) { // 速度为 0，不需要缓冲动作
                HnLogger.error(TAG, "handleRowTouch ACTION_UP velocity is zero.");
                offsetDuringEnd = 0.0f;
            } else {
                // The controller takes speed and direction separately, and the distance it
                // computes is added as the fling's travel.
                CameraController controller = springSolver.controller;
                controller.initVelocity = Math.abs(velocityY);
                controller.direction = Math.signum(velocityY);
                controller.dirty = true;
                controller.compute();
                offsetDuringEnd = controller.distance;
            }
            // For example, startOffset -200, accumulated -50 and a distance of -400 give dest
            // -650, which endToPos then clamps or lets overshoot.
            float dest = startOffset + accumulatedOffset + offsetDuringEnd;

            // 通过滑动链移动到目标位置
            endToPos(dest, velocity);
        }
        // Cleared whether or not the tracked pointer was present.
        lastRawY = 0;
    }

    private void endToPos(float dest, int velocity) {
        HnLogger.info(
                TAG,
                "endToPos, dest "
                        + dest
                        + " velocity "
                        + velocity
                        + " mScrollRange "
                        + scrollRange);
        // dest 不在允许的范围内，将 destPos 改到范围内
        float destPos;
        // Clamps to [-scrollRange, 0]. With a range of 1000, dest 120 becomes 0 (past the top),
        // -1100 becomes -1000, and -500 is kept.
        if (dest > 0) {
            destPos = 0;
        } else if (dest < -scrollRange) {
            destPos = -scrollRange;
        } else {
            destPos = dest;
            HnLogger.info(TAG, "endToPos, destPos is not changed");
        }
        springChain.reset();
        // 在 dest 没有越界的时候，使用最基础的滑动，以链头的阻尼将内部所有子 View 移动到目标位置
        if (dest == destPos) {
            springChain.setDamping(params.getControlDamping());
            springChain.setStiffness(params.getControlStiffness());
            springChain.getHeadSpring().animateTo(destPos, velocity);
        } else { // 否则，在已经越界的情况下，使用惯性越界的滑动
            // A fling past the top is detected when the clamp lowered the value, that is dest > 0.
            // The edge spring is then the first in the chain; otherwise it is the last.
            boolean inertiaOverTop = destPos < dest;
            int observerNum = inertiaOverTop ? 0 : springChain.springs.size() - 1;
            // 这里还有另外一种极端情况，就是越界，子 View 已经拉走了，也退不回来了，使用内部越界。
            float delta = childLayout.getChildAt(observerNum).getTranslationY() + currentOffset;
            if ((inertiaOverTop && delta > destPos) || (!inertiaOverTop && delta < destPos)) {
                endWithOverControl(observerNum, destPos, velocity);
            } else {
                endWithInertiaOver(observerNum, destPos, dest, velocity, inertiaOverTop);
            }
        }
    }

    private void endWithOverControl(
            int observerNum, final float destPos, final int velocity) {
        HnLogger.info(TAG, "endToPos, use follow handle over, observerNum " + observerNum);
        int endVelocity = velocity;
        // Clamps to plus or minus 5000, so 8000 becomes 5000 and -7000 becomes -5000.
        if (velocity > MAX_OVER_CONTROL_OFFSET) {
            endVelocity = MAX_OVER_CONTROL_OFFSET;
        } else if (velocity < -MAX_OVER_CONTROL_OFFSET) {
            endVelocity = -MAX_OVER_CONTROL_OFFSET;
        }

        // 以越界的子View为活动点，变换为越界阻尼和刚度
        springChain.setActiveIndex(observerNum);
        springChain.setDamping(params.getOverControlDamping());
        springChain.setStiffness(params.getOverControlStiffness());
        springChain.getHeadSpring().animateTo(destPos, endVelocity);
    }

    private void endWithInertiaOver(
            int observerNum,
            float destPos,
            float dest, int velocity, boolean inertiaOverTop) {
        HnLogger.info(TAG, "endToPos, use inertia over, observerNum " + observerNum);

        // The head animates to the unclamped dest with normal parameters, so the content
        // overshoots. The listener on this edge spring fires when it reaches destPos and pulls
        // everything back.
        ChainSpring spring = springChain.springs.get(observerNum);

        // 到达指定位置时改变刚度和阻尼
        EndPositionListener listener =
                new EndPositionListener(this, inertiaOverTop, destPos, observerNum);

        // Listeners may be attached only while the spring is idle; a running spring makes this
        // throw.
        if (spring.running) {
            throw new UnsupportedOperationException("Error: Update listeners must be added beforethe animation.");
        }
        ArrayList updateListeners = spring.updateListeners;
        if (!updateListeners.contains(listener)) {
            updateListeners.add(listener);
        }

        springChain.setDamping(params.getControlDamping());
        springChain.setStiffness(params.getControlStiffness());
        springChain.getHeadSpring().animateTo(dest, velocity);
    }

    /**
     * 创建滑动链管理者
     *
     * @param hwScrollView 当前 HwScrollView
     * @param scrollLayout 滚动区域 View
     * @param params 滑动链参数
     */
    public HwSpringChainManager(
            HwScrollView hwScrollView,
            LinearLayout scrollLayout,
            HwSpringChainParams params) {
        // Any null argument is logged, and the manager is left with no views, params or chain.
        if (hwScrollView == null || scrollLayout == null || params == null) {
            HnLogger.error(TAG, "HwSpringChainManager, param error");
            return;
        }
        this.childLayout = scrollLayout;
        this.scrollView = hwScrollView;
        this.params = params;

        // 创建滑动链
        createChildrenSpringChains();
    }

    /**
     * 设置滚动范围
     *
     * @param scrollRange 带弹簧效果的滚动范围
     */
    public void setScrollRange(int scrollRange) {
        // Read on every move, up and spring update, so a new range applies from the next event
        // onward.
        this.scrollRange = scrollRange;
    }

    public void createChildrenSpringChains() {
        // Builds a chain for the children present now; a child added later gets no touch listener
        // or spring until this runs again.
        if (childLayout == null || scrollView == null) {
            HnLogger.error(TAG, "createChildrenSpringChains, mScrollLayout or mHwScrollView is null");
            return;
        }
        // 限定同一时间只支持一根手指
        childLayout.setMotionEventSplittingEnabled(false);
        childCount = childLayout.getChildCount();
        // Solver used by onTouchUp for the fling distance and retuned by updateSpringChainParam.
        springSolver = new SpringSolver(TIME_SCALE);
        SpringChain chain = new SpringChain();
        chain.springs = new ArrayList<>();
        // Integer.MIN_VALUE marks that no spring is active yet; it is mapped to -1 when distances
        // are computed below.
        chain.activeIndex = Integer.MIN_VALUE;
        chain.dirty = new AtomicBoolean(true);
        chain.enabled = true;
        chain.delay = 0L;
        chain.stiffness = 228.0f;
        chain.damping = 30.0f;
        chain.valueThreshold = Float.MAX_VALUE;
        if (chain.maxSize < 0) {
            chain.maxSize = 16;
        }
        chain.maxSize = childCount;
        // Both pools are sized from the child count. Springs are drawn from springPool and
        // returned to it when trimmed.
        chain.auxiliaryPool = new AlertDialogBuilder(childCount * 2);
        chain.springPool = new AlertDialogBuilder(childCount);
        chain.entries = new ArrayList<>();
        chain.stiffnessTransfer = new CurveParamTransfer();
        chain.dampingTransfer = new CurveParamTransfer();
        SparseArray<Object> observers = new SparseArray<>();
        chain.observers = observers;
        chain.enabled = true;
        springChain = chain;
        // Chain stiffness and damping are set before any spring is built, because new springs copy
        // them.
        chain.setStiffness(params.getControlStiffness());
        chain.setDamping(params.getControlDamping());

        // 参数衰减曲线发生变化时，标记滑动链参数需要刷新
        IParamTransfer dampingTransfer = params.getDampingTransfer();
        IParamTransfer oldDampingTransfer = springChain.dampingTransfer;
        // A transfer that is the same instance or equal is kept and the dirty flag is left alone.
        // A different transfer raises the flag only if it was false, so a chain that is already
        // dirty stays dirty.
        if (oldDampingTransfer == dampingTransfer
                || oldDampingTransfer != null && oldDampingTransfer.equals(dampingTransfer)) {
            dampingTransfer = oldDampingTransfer;
        } else {
            springChain.dirty.compareAndSet(false, true);
        }
        springChain.dampingTransfer = dampingTransfer;
        IParamTransfer stiffnessTransfer = params.getStiffnessTransfer();
        IParamTransfer oldStiffnessTransfer = springChain.stiffnessTransfer;
        if (oldStiffnessTransfer == stiffnessTransfer
                || oldStiffnessTransfer != null && oldStiffnessTransfer.equals(stiffnessTransfer)) {
            stiffnessTransfer = oldStiffnessTransfer;
        } else {
            springChain.dirty.compareAndSet(false, true);
        }
        springChain.stiffnessTransfer = stiffnessTransfer;

        rateCalculator = new RateCalculator(TIME_SCALE);
        for (int i = 0; i < childCount; i++) { // 创建自己的子View滚动链
            View childView = childLayout.getChildAt(i);
            if (childView != null && springChain != null) {
                // Every child present now routes its touches to onRowTouch of this manager.
                childView.setOnTouchListener(
                        (childItemView, motionEvent) -> onChildTouch(childItemView, motionEvent));
                ChildSpringListener listener = new ChildSpringListener(this, childView);
                Log.i("SpringChain", "addObject: listener=" + listener);

                // 从缓存池取出弹簧，没有则新建
                AlertDialogBuilder springPool = springChain.springPool;
                ChainSpring spring = (ChainSpring) springPool.acquire();
                // A null result from the pool means a new spring is built, with its solver spring
                // snapped to 0 and ending at 1 minus its start value. A pooled spring is instead
                // zeroed and given a fresh holder.
                if (spring == null) {
                    ValueHolder holder = new ValueHolder();
                    float stiffness = springChain.stiffness;
                    float damping = springChain.damping;
                    spring = new ChainSpring(holder);
                    spring.maxValue = Float.MAX_VALUE;
                    spring.velocity = 0.0f;
                    spring.endValue = 1.0f;
                    spring.startValue = holder.value;
                    Spring solverSpring = new Spring(stiffness, damping);
                    spring.spring = solverSpring;
                    solverSpring.updateValueThreshold(
                            Math.abs(1.0f - holder.value) * SpringConstants.DEFAULT_VALUE_THRESHOLD);
                    solverSpring.snap(0.0f);
                    solverSpring.setEndPosition(1.0f - spring.startValue, 0.0f, -1L);
                    float valueThreshold = springChain.valueThreshold;
                    // Float.MAX_VALUE, set on the chain above, means no override, so the threshold
                    // just computed stays.
                    if (Float.compare(valueThreshold, Float.MAX_VALUE) != 0) {
                        spring.spring.updateValueThreshold(valueThreshold);
                    }
                } else {
                    float stiffness = springChain.stiffness;
                    float damping = springChain.damping;
                    spring.velocity = 0.0f;
                    spring.endValue = 1.0f;
                    ValueHolder holder = new ValueHolder();
                    spring.property = new HolderProperty(holder, 1);
                    spring.startValue = 0.0f;
                    Spring solverSpring = spring.spring;
                    solverSpring.elapsedTime = 0.0f;
                    SolverState state = solverSpring.state;
                    state.position = 0.0f;
                    state.velocity = 0.0f;
                    solverSpring.setStiffness(stiffness).setDamping(damping).snap(0.0f)
                            .setEndPosition(1.0f - spring.startValue, 0.0f, -1L);
                }

                // 超出链长度时移除链首的弹簧
                ArrayList<ChainSpring> springs = springChain.springs;
                if (springs.size() > springChain.maxSize - 1) {
                    Log.i("SpringChain", "addObject: remove first");
                    spring = springs.get(0);
                    springs.remove(0);
                    spring.property = null;
                    spring.velocity = 0.0f;
                    spring.endValue = 0.0f;
                    spring.startValue = 0.0f;
                    Spring solverSpring = spring.spring;
                    solverSpring.elapsedTime = 0.0f;
                    SolverState state = solverSpring.state;
                    state.position = 0.0f;
                    state.velocity = 0.0f;
                    solverSpring.snap(0.0f).setEndPosition(1.0f, 0.0f, -1L);
                    // A trimmed spring is unhooked from the shared AnimationHandler: its delayed
                    // start is dropped and its callback slot is nulled with listDirty set. Its
                    // listeners are then cleared and it goes back to the pool.
                    AnimationHandler handler = AnimationHandler.getInstance();
                    handler.delayedStartTimes.remove(spring);
                    ArrayList callbacks = handler.callbacks;
                    int callbackIndex = callbacks.indexOf(spring);
                    if (callbackIndex >= 0) {
                        callbacks.set(callbackIndex, null);
                        handler.listDirty = true;
                    }
                    spring.endListeners.clear();
                    spring.updateListeners.clear();
                    spring.startListeners.clear();
                    springPool.release(spring);
                }

                // Listeners must be attached before the spring animates; a running spring makes
                // this throw.
                if (spring.running) {
                    throw new UnsupportedOperationException("Error: Update listeners must be added beforethe animation.");
                }
                ArrayList updateListeners = spring.updateListeners;
                if (!updateListeners.contains(listener)) {
                    updateListeners.add(listener);
                }
                spring.chain = springChain;
                // The spring is appended, so its chain index equals the old size.
                int size = springs.size();
                springs.add(size, spring);
                int activeIndex = springChain.activeIndex;
                if (activeIndex == Integer.MIN_VALUE) {
                    activeIndex = -1;
                }
                // Spring parameters vary with distance from the active index; with no active
                // spring, -1 is used. For example, the third spring (size 2) gets distance 3.
                springChain.applySpringParams(spring, Math.abs(size - activeIndex));
            }
        }
    }

    /**
     * 更新滑动链参数
     */
    public void updateSpringChainParam() {
        // Pushes the current params into the existing chain. Unlike the build path, it also copies
        // the delay.
        if (springChain != null) {
            springChain.setStiffness(params.getControlStiffness());
            springChain.setDamping(params.getControlDamping());
            IParamTransfer dampingTransfer = params.getDampingTransfer();
            IParamTransfer oldDampingTransfer = springChain.dampingTransfer;
            if (oldDampingTransfer == dampingTransfer
                    || oldDampingTransfer != null && oldDampingTransfer.equals(dampingTransfer)) {
                dampingTransfer = oldDampingTransfer;
            } else {
                springChain.dirty.compareAndSet(false, true);
            }
            springChain.dampingTransfer = dampingTransfer;
            IParamTransfer stiffnessTransfer = params.getStiffnessTransfer();
            IParamTransfer oldStiffnessTransfer = springChain.stiffnessTransfer;
            if (oldStiffnessTransfer == stiffnessTransfer
                    || oldStiffnessTransfer != null && oldStiffnessTransfer.equals(stiffnessTransfer)) {
                stiffnessTransfer = oldStiffnessTransfer;
            } else {
                springChain.dirty.compareAndSet(false, true);
            }
            springChain.stiffnessTransfer = stiffnessTransfer;
            springChain.delay = params.getDelay();
        }

        float kval = params.getKval();
        // The solver's damping is retuned only for a positive kval, so the default 0 leaves it
        // unchanged. For example, controlDamping 60 and kval 2 give 60 / 2 * -4.2 = -126.
        if (springSolver != null && kval > 0) {
            CameraController controller = springSolver.controller;
            controller.damping = params.getControlDamping() / kval * -4.2f;
            controller.dirty = true;
        }
    }
}
