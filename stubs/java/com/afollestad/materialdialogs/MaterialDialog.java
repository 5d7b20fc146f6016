// Stand-in for MaterialDialogs 0.9's MaterialDialog (com.afollestad.material-dialogs:core rests on the unserved
// support libraries): the Builder chain BaseUtil uses, building a platform AlertDialog.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.Button;

/**
 * Builds a platform AlertDialog with only a title, a message and positive and negative buttons,
 * coloured once show() has created them. The library's MaterialDialog draws its own layout and
 * also has a neutral button, lists and custom views, so here no callback ever gets
 * DialogAction.NEUTRAL.
 */
public class MaterialDialog extends AlertDialog {

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private final Builder builder;

    protected MaterialDialog(Builder builder) {
        super(builder.context);
        this.builder = builder;
        if (builder.title != null) setTitle(builder.title);
        if (builder.content != null) setMessage(builder.content);
        if (builder.positiveText != null) setButton(BUTTON_POSITIVE, builder.positiveText, this::onButton);
        if (builder.negativeText != null) setButton(BUTTON_NEGATIVE, builder.negativeText, this::onButton);
    }

    private void onButton(DialogInterface d, int which) {
        SingleButtonCallback cb = which == BUTTON_POSITIVE ? builder.onPositive : builder.onNegative;
        if (cb != null) cb.onClick(this, which == BUTTON_POSITIVE ? DialogAction.POSITIVE : DialogAction.NEGATIVE);
    }

    @Override
    public void show() {
        super.show();
        Button positive = getButton(BUTTON_POSITIVE);
        if (positive != null && builder.positiveColor != null) positive.setTextColor(builder.positiveColor);
        Button negative = getButton(BUTTON_NEGATIVE);
        if (negative != null && builder.negativeColor != null) negative.setTextColor(builder.negativeColor);
    }

    public static class Builder {
        protected final Context context;
        private CharSequence title, content, positiveText, negativeText;
        private Integer positiveColor, negativeColor;
        private SingleButtonCallback onPositive, onNegative;

        public Builder(Context context) {
            this.context = context;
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

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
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
