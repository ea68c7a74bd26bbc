// Stand-in for the two-way grid library's adapter view (shortened name com.jess.ui.b): shows every
// item view of its adapter in a row and reports taps to its listener b.c.
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.LinearLayout;

public abstract class b<T extends Adapter> extends LinearLayout {

    public interface c {
        void a(b<?> parent, View view, int position, long id);
    }

    private c listener;

    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Shows the adapter's item views in a row, replacing those of the previous adapter. */
    public void setAdapter(final T adapter) {
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View item = adapter.getView(i, null, this);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.a(b.this, item, position, adapter.getItemId(position));
                    }
                }
            });
            addView(item);
        }
    }

    public void setOnItemClickListener(c listener) {
        this.listener = listener;
    }
}
