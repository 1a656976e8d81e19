/*
 * Maps the ordinal of each sliding panel state to a small case number, with COLLAPSED mapped to 1
 * and EXPANDED to 2.
 */
package com.zalvabex.truck.binding2;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

// Ordinal lookup table used when switching over the sliding panel state.
public final class SlidingPanelSwitchMap {
    /**
     * The array is sized from values(), so every state's ordinal is a valid index, and any state
     * not set below keeps Java's default of 0.
     */
    public static final int[] $SwitchMap$com$sothree$slidinguppanel$SlidingUpPanelLayout$PanelState = new int[SlidingUpPanelLayout.PanelState.values().length];

    static {
        $SwitchMap$com$sothree$slidinguppanel$SlidingUpPanelLayout$PanelState[SlidingUpPanelLayout.PanelState.COLLAPSED.ordinal()] = 1;
        $SwitchMap$com$sothree$slidinguppanel$SlidingUpPanelLayout$PanelState[SlidingUpPanelLayout.PanelState.EXPANDED.ordinal()] = 2;
    }
}
