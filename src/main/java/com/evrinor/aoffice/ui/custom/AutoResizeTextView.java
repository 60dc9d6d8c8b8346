package com.evrinor.aoffice.ui.custom;

/**
 * Only holds the lower text size bound. It has no other members.
 */
public class AutoResizeTextView {
    /**
     * Minimum text size for this text view
     */
    public static final float MIN_TEXT_SIZE = 1;
}
