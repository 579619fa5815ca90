/*
 * Animates the first run of digits in a TextView from 0 up to its value over one second,
 * rebuilding the text on each frame from the fixed prefix and suffix.
 */
package sdk.common.ui.util;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Counts the whole number shown in a TextView up from 0, keeping the text around it.
 */
public class NumberAnimator {
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    public static void animateNumber(final Activity activity, final TextView textView) {
        final String text = textView.getText().toString();
        final Matcher matcher = NUMBER.matcher(text);
        // With no digits in the text, it stays as it is.
        if (!matcher.find()) {
            return;
        }
        final String prefix = text.substring(0, matcher.start());
        final String suffix = text.substring(matcher.end());
        // Example: "Saved 120MB" gives prefix "Saved ", suffix "MB" and counts 0 to 120; a number
        // above Integer.MAX_VALUE makes parseInt throw.
        ValueAnimator animator = ValueAnimator.ofInt(0, Integer.parseInt(matcher.group())).setDuration(1000);
        animator.addUpdateListener(animation -> {
            // The screen may close while counting.
            if (!activity.isFinishing()) {
                textView.setText(prefix + animation.getAnimatedValue() + suffix);
            }
        });
        animator.start();
    }
}
