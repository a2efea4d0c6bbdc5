package com.melrevio.mobile.passenger;

/**
 * Raw resource IDs use type byte 0x05: 2131034112 is 0x7F050000, entry 0.
 */
public final class R$raw {
    /**
     * Because this is assigned in a static block rather than at declaration, it is not a
     * compile-time constant. Callers read it at runtime instead of inlining it, and it cannot be
     * used as a switch case label.
     */
    public static final int arrived_taxi;

    static {
        arrived_taxi = 2131034112;
    }
}
