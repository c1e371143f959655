/*
 * Holds an int value as a CrackAttr, and getId returns 0 whatever that value is.
 */
package app.mirror2;

import com.hihonor.mirror.model.effect.CrackAttr;

public final class FixedCrackAttr implements CrackAttr {
    public final int value;

    public FixedCrackAttr(int value) {
        this.value = value;
    }

    @Override
    public final int getId() {
        return 0;
    }
}
