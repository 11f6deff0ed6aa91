// Stand-in for the MaterialDialogs library's MaterialDialog (only the members this app calls).
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.Button;

/**
 * A plain AlertDialog that shows a title, a message and up to two buttons, and reports button
 * clicks to a {@link ButtonCallback}. Clicking a button also dismisses the dialog.
 */
public class MaterialDialog extends AlertDialog {

    /** Receives button clicks; override only the buttons you care about. */
    public abstract static class ButtonCallback {

        public ButtonCallback() {
        }

        public void onPositive(MaterialDialog dialog) {
        }

        public void onNegative(MaterialDialog dialog) {
        }
    }

    private final Builder builder;

    /**
     * The library's dialog is not an AlertDialog and builds its own Material layout; this stub
     * fills in the platform dialog's title, message and buttons, and applies the colours only once
     * the dialog shows.
     */
    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);

        if (builder.title != null) {
            if (builder.titleColor != null) {
                SpannableString coloredTitle = new SpannableString(builder.title);
                coloredTitle.setSpan(new ForegroundColorSpan(builder.titleColor.intValue()), 0,
                        coloredTitle.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                setTitle(coloredTitle);
            } else {
                setTitle(builder.title);
            }
        }
        if (builder.content != null) {
            setMessage(builder.content);
        }
        if (builder.positiveText != null) {
            setButton(DialogInterface.BUTTON_POSITIVE, builder.positiveText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ButtonCallback callback = MaterialDialog.this.builder.callback;
                            if (callback != null) {
                                callback.onPositive(MaterialDialog.this);
                            }
                        }
                    });
        }
        if (builder.negativeText != null) {
            setButton(DialogInterface.BUTTON_NEGATIVE, builder.negativeText,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            ButtonCallback callback = MaterialDialog.this.builder.callback;
                            if (callback != null) {
                                callback.onNegative(MaterialDialog.this);
                            }
                        }
                    });
        }
        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                applyColors();
            }
        });
    }

    private void applyColors() {
        if (builder.backgroundColorRes != 0 && getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(color(builder.backgroundColorRes)));
        }
        if (builder.positiveColorRes != 0) {
            Button positive = getButton(DialogInterface.BUTTON_POSITIVE);
            if (positive != null) {
                positive.setTextColor(color(builder.positiveColorRes));
            }
        }
        if (builder.negativeColorRes != 0) {
            Button negative = getButton(DialogInterface.BUTTON_NEGATIVE);
            if (negative != null) {
                negative.setTextColor(color(builder.negativeColorRes));
            }
        }
    }

    private int color(int colorRes) {
        Context context = builder.context;
        return context.getResources().getColor(colorRes, context.getTheme());
    }

    /** Collects the dialog's texts, colours and callback, then builds or shows it. */
    public static class Builder {

        final Context context;
        boolean cancelable = true;
        Integer titleColor;
        int positiveColorRes;
        int negativeColorRes;
        int backgroundColorRes;
        CharSequence title;
        CharSequence content;
        CharSequence positiveText;
        CharSequence negativeText;
        ButtonCallback callback;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder titleColor(int color) {
            this.titleColor = Integer.valueOf(color);
            return this;
        }

        public Builder positiveColorRes(int colorRes) {
            this.positiveColorRes = colorRes;
            return this;
        }

        public Builder negativeColorRes(int colorRes) {
            this.negativeColorRes = colorRes;
            return this;
        }

        public Builder backgroundColorRes(int colorRes) {
            this.backgroundColorRes = colorRes;
            return this;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder callback(ButtonCallback callback) {
            this.callback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
