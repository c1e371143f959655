package com.hihonor.uikit.phone.hwseekbar.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.hihonor.uikit.phone.hwunifiedinteract.widget.HwGenericEventDetector;

/**
 * com.hihonor.uikit.hwseekbar.widget.HwSeekBar
 *
 */
public class HwSeekBar extends com.hihonor.uikit.hwseekbar.widget.HwSeekBar {
    /**
     * HwSeekBar 构造函数
     *
     * @param context 只提供Context作为参数的构造函数
     */
    public HwSeekBar(@NonNull Context context) {
        super(context);
    }

    /**
     * HwSeekBar 构造函数
     *
     * @param context Context参数参数
     * @param attrs   AttributeSet参数
     */
    public HwSeekBar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * HwSeekBar 构造函数
     *
     * @param context      Context参数参数
     * @param attrs        AttributeSet参数
     * @param defStyleAttr defStyleAttr参数
     */
    public HwSeekBar(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写getHonorWidgetName方法
     *
     * @return 控件类名
     */
    @Override
    public String getHonorWidgetName() {
        // Names this phone-package class rather than the parent, which shares the simple name
        // HwSeekBar but lives in another package.
        return HwSeekBar.class.getName();
    }

    /**
     * 创建滑杆需要的Detector
     *
     * @return HwGenericEventDetector
     */
    @Override
    public HwGenericEventDetector createGenericEventDetector() {
        // Supplies the phone-package HwGenericEventDetector, built from this view's context; every
        // call returns a new instance.
        return new HwGenericEventDetector(getContext());
    }
}
