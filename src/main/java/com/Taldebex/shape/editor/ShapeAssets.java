/*
 * Central table of drawable ids that the editor's three panels read by position. Each categories
 * array holds one panel's category icons, and each thumbs/images pair holds one category's items:
 * the thumb shown in the cell and the full image applied when it is tapped.
 */
package com.Taldebex.shape.editor;

import com.Taldebex.Photoeditoro.R;

/**
 * Drawable ids of the editor's panels. Category arrays follow the editor's category positions, and
 * each images array is as long as its thumbs array.
 */
public class ShapeAssets {

    public static final int placeholderImage = R.drawable.placeholder;

    /** Gallery, colour, shape set 1, shape set 2. */
    public static final int[] shapeCategories = {R.drawable.cat_gallery, R.drawable.cat_colour,
            R.drawable.cat_shapes1, R.drawable.cat_shapes2};
    /**
     * Index i of a thumbs array and index i of its images array describe the same item, so adding
     * a drawable to one and not the other shifts every later item.
     */
    public static final int[] shapeThumbs1 = {R.drawable.shape1_1_thumb, R.drawable.shape1_2_thumb};
    public static final int[] shapeImages1 = {R.drawable.shape1_1, R.drawable.shape1_2};
    public static final int[] shapeThumbs2 = {R.drawable.shape2_1_thumb, R.drawable.shape2_2_thumb};
    public static final int[] shapeImages2 = {R.drawable.shape2_1, R.drawable.shape2_2};

    /** None, overlay set 1, overlay set 2. */
    public static final int[] maskCategories = {R.drawable.cat_none, R.drawable.cat_overlays1,
            R.drawable.cat_overlays2};
    /**
     * Mask category 0 stands for no overlay, so maskThumbs1 belongs to category position 1 and
     * maskThumbs2 to position 2.
     */
    public static final int[] maskThumbs1 = {R.drawable.overlay1_1_thumb, R.drawable.overlay1_2_thumb};
    public static final int[] maskImages1 = {R.drawable.overlay1_1, R.drawable.overlay1_2};
    public static final int[] maskThumbs2 = {R.drawable.overlay2_1_thumb, R.drawable.overlay2_2_thumb};
    public static final int[] maskImages2 = {R.drawable.overlay2_1, R.drawable.overlay2_2};

    /** Texture set 1, texture set 2. */
    public static final int[] textureCategories = {R.drawable.cat_textures1, R.drawable.cat_textures2};
    /**
     * Both texture sets keep the same thumb/image pairing by index as the shape and mask sets.
     */
    public static final int[] textureThumbs1 = {R.drawable.texture1_1_thumb, R.drawable.texture1_2_thumb};
    public static final int[] textureImages1 = {R.drawable.texture1_1, R.drawable.texture1_2};
    public static final int[] textureThumbs2 = {R.drawable.texture2_1_thumb, R.drawable.texture2_2_thumb};
    public static final int[] textureImages2 = {R.drawable.texture2_1, R.drawable.texture2_2};
}
