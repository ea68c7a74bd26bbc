/*
 * Adds nothing of its own and passes both flags to the superclass constructor in the same order.
 */
package com.Taldebex.shape.editor.gallery;

/**
 * The gallery picker's scroll option: whether thumbnail loading pauses on scroll and on fling.
 */
public class PickerOptions extends cn.finalteam.galleryfinal.f {

    public PickerOptions(boolean pauseOnScroll, boolean pauseOnFling) {
        super(pauseOnScroll, pauseOnFling);
    }
}
