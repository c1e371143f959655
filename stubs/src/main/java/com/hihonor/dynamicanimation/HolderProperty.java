/* Stand-in for the vendor dynamic-animation library's holder property (not available here). */
package com.hihonor.dynamicanimation;

/**
 * The animated property backed by a ValueHolder: reading and writing it reads and writes the
 * holder's value.
 */
public class HolderProperty {
    public final ValueHolder holder;

    /**
     * Which property of the holder this is; the spring chain passes 1, its value.
     */
    public final int id;

    public HolderProperty(ValueHolder holder, int id) {
        this.holder = holder;
        this.id = id;
    }

    public float getValue() {
        return holder.value;
    }

    public void setValue(float value) {
        holder.value = value;
    }
}
