/*
 * After inflation, makes the prompt text's links clickable and swaps each URL span for a
 * PermissionSettingsSpan over the same characters, so a tap is handled in the app rather than as a
 * URL. It then attaches a scroll accessibility delegate. Plain text skips the swap but still gets
 * the delegate; spannable text with no URL spans returns before the delegate is set.
 */
package com.hihonor.mirror.view;

import app.mirror.ui.PermissionSettingsSpan;
import app.mirror.ui.ScrollAccessibilityDelegate;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.hihonor.mirror.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

public class CameraPermissionPromptView extends RelativeLayout {
    public CameraPermissionPromptView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    @Override // android.view.View
    public final void onFinishInflate() {
        super.onFinishInflate();
        TextView textView = (HwTextView) findViewById(R.id.permission_prompt);
        // Without LinkMovementMethod, clicks on the spans would not reach their handlers.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        CharSequence text = textView.getText();
        int length = text.length();
        if (text instanceof Spannable) {
            CharSequence text2 = textView.getText();
            if (!(text2 instanceof Spannable)) {
                return;
            }
            Spannable spannable = (Spannable) text2;
            URLSpan[] urlSpans = spannable.getSpans(0, length, URLSpan.class);
            // This early return also skips the accessibility delegate set at the end.
            if (urlSpans.length == 0) {
                return;
            }
            // Replace the URL links with spans handled inside the app
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
            // clearSpans drops every span, styling included; the new ranges come from the original
            // spannable, not from the builder.
            spannableStringBuilder.clearSpans();
            for (URLSpan urlSpan : urlSpans) {
                // INCLUSIVE_EXCLUSIVE keeps text inserted at a span's start inside it, but not
                // text inserted at its end.
                spannableStringBuilder.setSpan(new PermissionSettingsSpan(this), spannable.getSpanStart(urlSpan), spannable.getSpanEnd(urlSpan), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            }
            textView.setText(spannableStringBuilder);
        }
        // Reached for non-spannable text and after a swap, but not after either early return.
        ViewCompat.setAccessibilityDelegate(textView, new ScrollAccessibilityDelegate(0));
    }
}
