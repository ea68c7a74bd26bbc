/*
 * Adapts a list of ShapeOption to grid cells whose item_option layout is itself the image view, so
 * a cell shows only its option's thumb.
 */
package com.Taldebex.shape.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.Taldebex.Photoeditoro.R;

import java.util.ArrayList;

/**
 * Item cells: each option's thumb.
 */
public class ShapeOptionAdapter extends ArrayAdapter<ShapeOption> {

    public ShapeOptionAdapter(Context context, ArrayList<ShapeOption> options) {
        super(context, R.layout.item_option, options);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast requires the item_option root to be an ImageView; a recycled cell only has its
        // drawable replaced.
        ImageView cell = (ImageView) (convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_option, parent, false));
        cell.setImageResource(getItem(position).getThumbResId());
        return cell;
    }
}
