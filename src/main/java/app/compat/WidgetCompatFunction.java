/*
 * Adapts HwWidgetCompat.b to Function, passing the Integer argument through and returning its
 * result unchanged.
 */
package app.compat;

import com.hihonor.uikit.hwresources.utils.HwWidgetCompat;

import java.util.function.Function;

public final class WidgetCompatFunction implements Function<Integer, Object> {

    @Override
    public final Object apply(final Integer integer) {
        return HwWidgetCompat.b(integer);
    }
}
