/*
 * Adapts a list of ShapeItem to grid cells inflated from item_category, giving each cell the
 * item's icon and writing the item's id into IDText.
 */
package com.Taldebex.shape.editor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.Taldebex.Photoeditoro.R;

import java.util.ArrayList;

/**
 * Category cells: the category's icon, with its id in the hidden IDText.
 */
public class ShapeItemAdapter extends ArrayAdapter<ShapeItem> {

    public ShapeItemAdapter(Context context, ArrayList<ShapeItem> items) {
        super(context, R.layout.item_category, items);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as it is, and both of its fields are rewritten below, so
        // nothing from the item it last showed remains.
        View cell = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(R.layout.item_category, parent, false);
        ShapeItem item = getItem(position);
        ((ImageView) cell.findViewById(R.id.item_image)).setImageResource(item.getImageResId());
        ((TextView) cell.findViewById(R.id.IDText)).setText(item.getId());
        return cell;
    }
}
