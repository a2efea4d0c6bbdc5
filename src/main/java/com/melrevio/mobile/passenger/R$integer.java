package com.melrevio.mobile.passenger;

/**
 * Integer resource IDs use type byte 0x0A. For example, 2131361792 is 0x7F0A0000, entry 0. The
 * integer value itself lives in the resource table, not in this constant.
 */
public final class R$integer {
    public static final int abs__max_action_buttons = 2131361792;
    public static final int default_circle_indicator_orientation = 2131361793;
    public static final int default_title_indicator_footer_indicator_style = 2131361794;
    public static final int default_title_indicator_line_position = 2131361795;
    public static final int default_underline_indicator_fade_delay = 2131361796;
    public static final int default_underline_indicator_fade_length = 2131361797;
    /**
     * This is only the ID of the integer resource. The actual number must be read from Resources
     * at runtime.
     */
    public static final int google_play_services_version = 2131361798;
}
