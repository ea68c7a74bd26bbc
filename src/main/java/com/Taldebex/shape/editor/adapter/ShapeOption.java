/*
 * Holds one panel item: the thumb drawable id that ShapeOptionAdapter shows, the full image id, an
 * id string and an availability flag set by the caller.
 */
package com.Taldebex.shape.editor.adapter;

/**
 * A panel item: the thumb its cell shows and the image a tap applies.
 */
public class ShapeOption {
    private String id;
    /**
     * This class only stores and returns the flag and never acts on it.
     */
    private boolean available;
    private int thumbResId, imageResId;

    public void setId(String id) {
        this.id = id;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    public int getThumbResId() {
        return thumbResId;
    }

    public void setThumbResId(int thumbResId) {
        this.thumbResId = thumbResId;
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
    }
}
