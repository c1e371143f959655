/*
 * Makes a stretch of text act as a link that opens the app's permission settings. The link is
 * drawn in a themed color with no underline.
 */
package app.mirror.ui;

import android.app.Activity;
import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import app.config.CameraConfig;

import com.hihonor.mirror.R;
import com.hihonor.mirror.view.CameraPermissionPromptView;

/**
 * Permission Prompt Link
 */
public final class PermissionSettingsSpan extends ClickableSpan {
    /**
     * 相机许可提示页面
     */
    public final CameraPermissionPromptView view;

    /**
     * Construct
     * @param aView camera permission prompt view
     */
    public PermissionSettingsSpan(CameraPermissionPromptView aView) {
        this.view = aView;
    }

    /**
     * Span click
     * @param view span view
     */
    @Override
    public final void onClick(View view) {
        Context context = this.view.getContext();
        // Only an Activity context can open settings, passing request code 0; with any other
        // context the click does nothing.
        if (context instanceof Activity) {
            CameraConfig.openPermissionSettings((Activity) context, 0);
        }
    }

    /**
     * Custom span
     * @param textPaint paint
     */
    @Override
    public final void updateDrawState(TextPaint textPaint) {
        // super applies the default link color and underline, which the next two calls replace.
        super.updateDrawState(textPaint);
        textPaint.setColor(
                this.view.getContext()
                        .getResources()
                        .getColor(R.color.permission_to_settings,
                        this.view.getContext().getTheme()));
        textPaint.setUnderlineText(false);
    }
}
