/*
 * Edits a text bubble's words in a dialog built in code: a text field takes the row's remaining
 * width beside a Done button. setBubbleTextView must be called before show, which copies that
 * view's text into the field. The callback is optional and may be set at any time before Done is
 * pressed.
 */
package com.welbelix.tattoomyphoto.textviewBubble;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/** Asks for the text bubble's words: opens on the bubble's text; Done hands the typed text on. */
public class BubbleInputDialog extends Dialog {
    private final EditText editText;
    private TextView bubbleTextView;
    private CompleteCallBack completeCallBack;

    public interface CompleteCallBack {
        void onComplete(View bubbleTextView, String text);
    }

    public BubbleInputDialog(Context context) {
        super(context);
        editText = new EditText(context);
        Button done = new Button(context);
        done.setText("Done");
        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a callback the typed text is discarded; the dialog closes either way.
                if (completeCallBack != null) {
                    completeCallBack.onComplete(bubbleTextView, editText.getText().toString());
                }
                dismiss();
            }
        });
        LinearLayout layout = new LinearLayout(context);
        layout.addView(editText, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        layout.addView(done);
        setContentView(layout);
    }

    public void setBubbleTextView(TextView bubbleTextView) {
        this.bubbleTextView = bubbleTextView;
    }

    public void setCompleteCallBack(CompleteCallBack completeCallBack) {
        this.completeCallBack = completeCallBack;
    }

    @Override
    public void show() {
        // The field is refilled on each show, so edits left from a dismissed session are replaced
        // by the bubble's current text.
        editText.setText(bubbleTextView.getText());
        super.show();
    }
}
