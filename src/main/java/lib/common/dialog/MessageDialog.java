package lib.common.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A message with a title, a positive and a negative button and an optional extra view below the
 * message, built by its Builder.
 */
public class MessageDialog extends BaseDialog
{
    public static class Builder
    {
        private final Context context;
        private final String title;
        private final String positiveText;
        /**
         * Null leaves out the negative button.
         */
        private String negativeText;
        private String message;
        private boolean darkTheme;
        private Typeface typeface;
        private int titleSize;
        private int messageSize;
        private int padding;
        /**
         * LEFT by default; it is the only value offered.
         */
        private TextAlign textAlign = TextAlign.LEFT;
        /**
         * Null keeps the theme's colour for the button.
         */
        private Integer positiveColor;
        private Integer negativeColor;

        /**
         * A null title gives a dialog without a title.
         */
        public Builder(Context context, String title, String positiveText)
        {
            this.context = context;
            this.title = title;
            this.positiveText = positiveText;
        }

        public void setNegativeText(String text)
        {
            negativeText = text;
        }

        public void setDarkTheme(boolean dark)
        {
            darkTheme = dark;
        }

        public void setTypeface(Typeface face)
        {
            typeface = face;
        }

        /**
         * In sp.
         */
        public void setTitleSize(int size)
        {
            titleSize = size;
        }

        public void setTextAlign(TextAlign align)
        {
            textAlign = align;
        }

        public void setMessage(String text)
        {
            message = text;
        }

        /**
         * In dp, around the title and the message.
         */
        public void setPadding(int dp)
        {
            padding = dp;
        }

        /**
         * In sp.
         */
        public void setMessageSize(int size)
        {
            messageSize = size;
        }

        public void setPositiveColor(int color)
        {
            positiveColor = color;
        }

        public void setNegativeColor(int color)
        {
            negativeColor = color;
        }

        /**
         * The tag is handed back to the listener's onConfirmed.
         */
        public MessageDialog build(String tag)
        {
            return new MessageDialog(this, tag);
        }
    }

    private final Builder builder;
    private final String tag;
    private View extraView;

    private MessageDialog(Builder builder, String tag)
    {
        this.builder = builder;
        this.tag = tag;
    }

    public void setExtraView(View view)
    {
        extraView = view;
    }

    @Override
    public void show()
    {
        Context context = builder.context;
        int theme = builder.darkTheme ? android.R.style.Theme_DeviceDefault_Dialog_Alert
                : android.R.style.Theme_DeviceDefault_Light_Dialog_Alert;
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context, theme);
        // Converted once and used on all four sides of both texts. 16 dp at density 2 gives 32 px.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, builder.padding,
                context.getResources().getDisplayMetrics());

        if (builder.title != null) {
            // Built with the dialog builder's themed context, so the text takes the dark or light
            // dialog style.
            dialogBuilder.setCustomTitle(createText(dialogBuilder.getContext(), builder.title,
                    builder.titleSize, padding));
        }

        LinearLayout content = new LinearLayout(dialogBuilder.getContext());
        content.setOrientation(LinearLayout.VERTICAL);
        // Always added, even when no message was set.
        content.addView(createText(dialogBuilder.getContext(), builder.message, builder.messageSize, padding));
        if (extraView != null) {
            content.addView(extraView);
        }
        dialogBuilder.setView(content);

        dialogBuilder.setPositiveButton(builder.positiveText, new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // The listener is read at click time, so setListener after show still takes
                // effect.
                if (listener != null) listener.onConfirmed(tag);
            }
        });
        if (builder.negativeText != null) {
            dialogBuilder.setNegativeButton(builder.negativeText, new DialogInterface.OnClickListener()
            {
                @Override
                public void onClick(DialogInterface dialog, int which)
                {
                    if (listener != null) listener.onCanceled();
                }
            });
        }
        // Back cancels too, so onCanceled can arrive even without a negative button.
        dialogBuilder.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialog)
            {
                if (listener != null) listener.onCanceled();
            }
        });
        // Runs on every close, after onConfirmed or onCanceled.
        dialogBuilder.setOnDismissListener(new DialogInterface.OnDismissListener()
        {
            @Override
            public void onDismiss(DialogInterface dialog)
            {
                if (listener != null) listener.onDismissed();
            }
        });

        // The buttons exist only once show has built the dialog, so their colours are set
        // afterwards.
        AlertDialog dialog = dialogBuilder.show();
        if (builder.positiveColor != null) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(builder.positiveColor);
        }
        // Without a negative text there is no negative button, and getButton would return null.
        if (builder.negativeColor != null && builder.negativeText != null) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(builder.negativeColor);
        }
    }

    /**
     * A size of 0 or less keeps the theme's text size.
     */
    private TextView createText(Context context, String text, int size, int padding)
    {
        TextView view = new TextView(context);
        view.setText(text);
        view.setPadding(padding, padding, padding, padding);
        view.setGravity(builder.textAlign.gravity);
        if (size > 0) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
        }
        if (builder.typeface != null) {
            view.setTypeface(builder.typeface);
        }
        return view;
    }
}
