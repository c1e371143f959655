/* Stand-in for the vendor dynamic-animation library's chained spring (not available here). */
package com.hihonor.dynamicanimation;

/**
 * A spring animation that can be a link of a SpringChain. Its value is startValue plus the
 * solver spring's position. As the chain's head it goes where it is told; as a follower its end
 * position tracks, every frame, the value of its neighbour nearer the head.
 */
public class ChainSpring extends CameraListener {
    /**
     * Value the spring is heading for.
     */
    public float endValue;

    /**
     * The solver, set by the owner before the spring is used.
     */
    public Spring spring;

    /**
     * The chain this spring belongs to, or null.
     */
    public SpringChain chain;

    public ChainSpring(ValueHolder holder) {
        super(new HolderProperty(holder, 1));
    }

    /**
     * Puts the spring at value at once and tells the update listeners; as the chain's head, the
     * followers then start trailing it.
     */
    public void setPosition(float value) {
        if (running) {
            stop();
        }
        if (chain != null) {
            chain.applyDirtyParams();
        }
        startValue = value;
        endValue = value;
        velocity = 0f;
        spring.snap(0f);
        setValue(value);
        notifyUpdate(getValue(), 0f);
        if (chain != null && chain.getHeadSpring() == this) {
            chain.startFollowers(this);
        }
    }

    /**
     * Springs from the current value to value, starting at startVelocity (per second); as the
     * chain's head, the followers trail it.
     */
    public void animateTo(float value, float startVelocity) {
        if (running) {
            stop();
        }
        if (chain != null) {
            chain.applyDirtyParams();
        }
        startValue = getValue();
        endValue = value;
        velocity = startVelocity;
        spring.snap(0f).setEndPosition(value - startValue, startVelocity, -1L);
        start(0L);
        if (chain != null && chain.getHeadSpring() == this) {
            chain.startFollowers(this);
        }
    }

    /**
     * Starts trailing the neighbour nearer the head, keeping the current velocity.
     */
    void follow(long delay) {
        startValue = getValue();
        endValue = startValue;
        spring.snap(0f).setEndPosition(0f, velocity, -1L);
        start(delay);
    }

    @Override
    void doAnimationFrame(long frameTime) {
        ChainSpring leader = chain == null ? null : chain.getLeader(this);
        if (leader != null) {
            endValue = leader.getValue();
            spring.setEndPosition(endValue - startValue, spring.state.velocity, spring.lastFrameTime);
        }
        spring.update(frameTime);
        // A follower rests only once the spring it trails has stopped.
        boolean settled = spring.isAtRest() && (leader == null || !leader.running);
        if (settled) {
            spring.snap(spring.endPosition);
        }
        velocity = spring.state.velocity;
        setValue(startValue + spring.state.position);
        if (settled) {
            stop();
        }
        notifyUpdate(getValue(), velocity);
        if (settled) {
            notifyEnd();
        }
    }
}
