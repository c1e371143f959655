/* Stand-in for the vendor UI kit's base HwSeekBar (not available here): a platform SeekBar with a typed listener and a vertical mode. */
package com.hihonor.uikit.hwseekbar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * HwSeekBar: a SeekBar whose listener is given the HwSeekBar, and which can stand vertically.
 */
public class HwSeekBar extends SeekBar {
    private static final float VERTICAL_ROTATION = 270.0f;

    private boolean isVertical;

    /**
     * HwSeekBar
     *
     * @param context the context
     */
    public HwSeekBar(Context context) {
        this(context, null);
    }

    /**
     * HwSeekBar, inflated from a layout
     *
     * @param context the context
     * @param attrs   the layout attributes
     */
    public HwSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    /**
     * HwSeekBar
     *
     * @param context      the context
     * @param attrs        the layout attributes
     * @param defStyleAttr the default style attribute
     */
    public HwSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Told about progress changes and touch tracking of an HwSeekBar.
     */
    public interface OnSeekBarChangeListener {
        /**
         * onProgressChanged
         *
         * @param seekBar  the seek bar
         * @param progress the new progress
         * @param fromUser true when the user moved it, false for setProgress
         */
        void onProgressChanged(HwSeekBar seekBar, int progress, boolean fromUser);

        /**
         * onStartTrackingTouch
         *
         * @param seekBar the seek bar
         */
        void onStartTrackingTouch(HwSeekBar seekBar);

        /**
         * onStopTrackingTouch
         *
         * @param seekBar the seek bar
         */
        void onStopTrackingTouch(HwSeekBar seekBar);
    }

    /**
     * setOnSeekBarChangeListener: the platform listener calls it with this bar, for touches and
     * for setProgress alike. Null removes it.
     *
     * @param listener the listener
     */
    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        super.setOnSeekBarChangeListener(listener == null ? null : new ListenerAdapter(this, listener));
    }

    /**
     * setVertical: a vertical bar is turned a quarter anticlockwise, so its progress grows upwards.
     *
     * @param isVertical true for vertical, false for horizontal
     */
    public void setVertical(boolean isVertical) {
        this.isVertical = isVertical;
        setRotation(isVertical ? VERTICAL_ROTATION : 0.0f);
    }

    /**
     * getHonorWidgetName
     *
     * @return the widget's class name
     */
    public String getHonorWidgetName() {
        return HwSeekBar.class.getName();
    }

    /**
     * createGenericEventDetector: the base bar has no generic-event (mouse wheel) detector; device
     * variants supply one.
     *
     * @return null
     */
    public Object createGenericEventDetector() {
        return null;
    }

    /**
     * Passes platform seek bar callbacks on with the HwSeekBar.
     */
    private static final class ListenerAdapter implements SeekBar.OnSeekBarChangeListener {
        private final HwSeekBar seekBar;

        private final OnSeekBarChangeListener listener;

        ListenerAdapter(HwSeekBar seekBar, OnSeekBarChangeListener listener) {
            this.seekBar = seekBar;
            this.listener = listener;
        }

        @Override
        public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            listener.onProgressChanged(seekBar, progress, fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar bar) {
            listener.onStartTrackingTouch(seekBar);
        }

        @Override
        public void onStopTrackingTouch(SeekBar bar) {
            listener.onStopTrackingTouch(seekBar);
        }
    }
}
