/*
 * Plain holder read by ShapeItemAdapter: the icon drawable id goes to the cell's image and the id
 * string to its hidden text.
 */
package com.Taldebex.shape.editor.adapter;

/**
 * A panel category: its icon and its id, the category's position as a string.
 */
public class ShapeItem {
    private String id;
    private int imageResId;
    private boolean available;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
