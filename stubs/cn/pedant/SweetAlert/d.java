// Stand-in for the sweet alert dialog library (shortened name cn.pedant.SweetAlert.d): a dialog with
// a type mark, title, content, a confirm button and a cancel button that shows once it has a text.
// Every setter works while the dialog shows.
package cn.pedant.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class d extends Dialog {

    public interface a {
        void a(d dialog);
    }

    /** Marks and colours by type: 0 normal, 1 error, 2 success, 3 warning. */
    private static final String[] MARKS = {"i", "\u2715", "\u2713", "!"};
    private static final int[] COLORS = {Color.GRAY, 0xFFE53935, 0xFF43A047, 0xFFFB8C00};

    private final TextView mark, title, content;
    private final Button confirm, cancel;
    private a confirmListener, cancelListener;

    public d(Context context, int type) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(32, 32, 32, 32);
        mark = text(layout, 32);
        mark.setLayoutParams(new LinearLayout.LayoutParams(96, 96));
        mark.setTextColor(Color.WHITE);
        title = text(layout, 20);
        content = text(layout, 16);
        LinearLayout buttons = new LinearLayout(context);
        layout.addView(buttons);
        cancel = button(buttons, false);
        confirm = button(buttons, true);
        cancel.setVisibility(View.GONE);
        confirm.setText("OK");
        setContentView(layout);
        a(type);
    }

    private TextView text(LinearLayout layout, int size) {
        TextView view = new TextView(getContext());
        view.setTextSize(size);
        view.setGravity(Gravity.CENTER);
        layout.addView(view);
        return view;
    }

    private Button button(LinearLayout buttons, final boolean confirms) {
        Button button = new Button(getContext());
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                a listener = confirms ? confirmListener : cancelListener;
                if (listener != null) {
                    listener.a(d.this);
                } else {
                    // Without a listener the dialog closes at once, where the library animates it
                    // out.
                    dismiss();
                }
            }
        });
        buttons.addView(button);
        return button;
    }

    /** The title. */
    public d a(String text) {
        title.setText(text);
        return this;
    }

    /** The content text. */
    public d b(String text) {
        content.setText(text);
        return this;
    }

    /** The confirm button's text. */
    public d d(String text) {
        confirm.setText(text);
        return this;
    }

    /** The cancel button's text; the button shows from now on. */
    public d c(String text) {
        cancel.setText(text);
        cancel.setVisibility(View.VISIBLE);
        return this;
    }

    public d b(a listener) {
        confirmListener = listener;
        return this;
    }

    public d a(a listener) {
        cancelListener = listener;
        return this;
    }

    /** Changes the type, and with it the mark. */
    public d a(int type) {
        // Only types 0 to 3 have entries here; the library's custom image and progress types, 4
        // and 5, index past both arrays and throw.
        mark.setText(MARKS[type]);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(COLORS[type]);
        mark.setBackground(circle);
        return this;
    }
}
