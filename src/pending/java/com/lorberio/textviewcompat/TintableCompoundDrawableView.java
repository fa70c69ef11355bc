package com.lorberio.textviewcompat;

/**
 * An interface for views that can tint compound drawables
 */
public interface TintableCompoundDrawableView {
    /**
     * The interface only declares these accessors; how the arrays are used is up to each
     * implementing view.
     */
    int[] getColors();

    int[] getTmpColors();

    boolean isBeingEdited();
}
