// Stand-in for the colour picker library's dialog (shortened name afzkl.development.colorpickerview.a.a):
// sliders for hue, saturation, brightness and, where asked, alpha (else the initial colour's alpha
// stays), starting from the initial colour, with a preview. OK hands the colour to the hosting
// activity's a_2.a(dialogId, color); closing the dialog otherwise calls a_2.a(dialogId).
package afzkl.development.colorpickerview.a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class a extends DialogFragment {

    public interface a_2 {
        void a(int dialogId, int color);

        void a(int dialogId);
    }

    private final SeekBar[] bars = new SeekBar[4];
    private View preview;
    private boolean chosen;

    public static a a(int dialogId, String title, String okText, int initialColor, boolean showAlpha) {
        Bundle args = new Bundle();
        args.putInt("id", dialogId);
        args.putString("title", title == null ? "Pick a colour" : title);
        args.putString("ok", okText == null ? "OK" : okText);
        args.putInt("color", initialColor);
        args.putBoolean("alpha", showAlpha);
        a dialog = new a();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        int color = args.getInt("color");
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        LinearLayout layout = new LinearLayout(getActivity());
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(getActivity());
        layout.addView(preview, LinearLayout.LayoutParams.MATCH_PARENT, 120);
        // Plain sliders stand in here for the library's picker view, which has a saturation and
        // value square beside a hue bar. The hue is cut to whole degrees, and saturation and
        // brightness are rounded to hundredths, so the starting colour may shift slightly.
        addBar(layout, 0, "Hue", 360, (int) hsv[0]);
        addBar(layout, 1, "Saturation", 100, Math.round(hsv[1] * 100));
        addBar(layout, 2, "Brightness", 100, Math.round(hsv[2] * 100));
        addBar(layout, 3, "Alpha", 255, Color.alpha(color));
        if (!args.getBoolean("alpha")) {
            bars[3].setVisibility(View.GONE);
            layout.getChildAt(layout.getChildCount() - 2).setVisibility(View.GONE);
        }
        preview.setBackgroundColor(color());
        return new AlertDialog.Builder(getActivity(), getTheme())
                .setTitle(args.getString("title"))
                .setView(layout)
                .setPositiveButton(args.getString("ok"), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        chosen = true;
                        ((a_2) getActivity()).a(args.getInt("id"), color());
                    }
                })
                .create();
    }

    private void addBar(LinearLayout layout, int index, String label, int max, int progress) {
        TextView name = new TextView(getActivity());
        name.setText(label);
        layout.addView(name);
        bars[index] = new SeekBar(getActivity());
        bars[index].setMax(max);
        bars[index].setProgress(progress);
        bars[index].setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int value, boolean fromUser) {
                if (preview != null) {
                    preview.setBackgroundColor(color());
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        layout.addView(bars[index]);
    }

    private int color() {
        return Color.HSVToColor(bars[3].getProgress(), new float[]{bars[0].getProgress(), bars[1].getProgress() / 100f,
                bars[2].getProgress() / 100f});
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (!chosen && getActivity() instanceof a_2) {
            ((a_2) getActivity()).a(getArguments().getInt("id"));
        }
    }
}
