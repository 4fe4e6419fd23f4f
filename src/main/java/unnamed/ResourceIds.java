/*
 * Static int constants naming ids for accessibility actions, notification layout parts and view
 * tags. They are compile-time constants, so callers embed the values directly, and a changed value
 * only takes effect once those callers are recompiled.
 */
package unnamed;

public final class ResourceIds {
    public static final int accessibility_action_clickable_span = 2131230736;
    /**
     * Values rise in the order of the names sorted as strings, not as numbers, so the numbered
     * actions run 0, 1, 10 through 19, 2, 20 and on.
     */
    public static final int accessibility_custom_action_0 = 2131230737;
    public static final int accessibility_custom_action_1 = 2131230738;
    public static final int accessibility_custom_action_10 = 2131230739;
    public static final int accessibility_custom_action_11 = 2131230740;
    public static final int accessibility_custom_action_12 = 2131230741;
    public static final int accessibility_custom_action_13 = 2131230742;
    public static final int accessibility_custom_action_14 = 2131230743;
    public static final int accessibility_custom_action_15 = 2131230744;
    public static final int accessibility_custom_action_16 = 2131230745;
    public static final int accessibility_custom_action_17 = 2131230746;
    public static final int accessibility_custom_action_18 = 2131230747;
    public static final int accessibility_custom_action_19 = 2131230748;
    /**
     * This is 2131230749, eleven above _1, because _10 through _19 sit between them.
     */
    public static final int accessibility_custom_action_2 = 2131230749;
    public static final int accessibility_custom_action_20 = 2131230750;
    public static final int accessibility_custom_action_21 = 2131230751;
    public static final int accessibility_custom_action_22 = 2131230752;
    public static final int accessibility_custom_action_23 = 2131230753;
    public static final int accessibility_custom_action_24 = 2131230754;
    public static final int accessibility_custom_action_25 = 2131230755;
    public static final int accessibility_custom_action_26 = 2131230756;
    public static final int accessibility_custom_action_27 = 2131230757;
    public static final int accessibility_custom_action_28 = 2131230758;
    public static final int accessibility_custom_action_29 = 2131230759;
    public static final int accessibility_custom_action_3 = 2131230760;
    public static final int accessibility_custom_action_30 = 2131230761;
    public static final int accessibility_custom_action_31 = 2131230762;
    public static final int accessibility_custom_action_4 = 2131230763;
    public static final int accessibility_custom_action_5 = 2131230764;
    public static final int accessibility_custom_action_6 = 2131230765;
    public static final int accessibility_custom_action_7 = 2131230766;
    public static final int accessibility_custom_action_8 = 2131230767;
    public static final int accessibility_custom_action_9 = 2131230768;
    /**
     * Gaps such as the one from 2131230768 to 2131230777 mean the numbers are not contiguous
     * across groups, so no arithmetic between different names can be relied on.
     */
    public static final int action_container = 2131230777;
    public static final int action_divider = 2131230779;
    public static final int action_image = 2131230780;
    public static final int action_text = 2131230787;
    public static final int actions = 2131230788;
    /**
     * Every value is larger than the one before it, so no two names share an id.
     */
    public static final int async = 2131230802;
    public static final int blocking = 2131230813;
    public static final int chronometer = 2131230848;
    public static final int forever = 2131230920;
    public static final int icon = 2131230934;
    public static final int icon_group = 2131230935;
    public static final int info = 2131230941;
    public static final int italic = 2131230943;
    /**
     * line1 and line3 are adjacent values, with no line2 between them.
     */
    public static final int line1 = 2131230961;
    public static final int line3 = 2131230962;
    /**
     * normal and the three notification_ ids are consecutive, from 2131231020 through 2131231023.
     */
    public static final int normal = 2131231020;
    public static final int notification_background = 2131231021;
    public static final int notification_main_column = 2131231022;
    public static final int notification_main_column_container = 2131231023;
    public static final int right_icon = 2131231054;
    public static final int right_side = 2131231055;
    /**
     * The tag_ ids run consecutively from 2131231121 to 2131231128, eight values in name order.
     */
    public static final int tag_accessibility_actions = 2131231121;
    public static final int tag_accessibility_clickable_spans = 2131231122;
    public static final int tag_accessibility_heading = 2131231123;
    public static final int tag_accessibility_pane_title = 2131231124;
    public static final int tag_screen_reader_focusable = 2131231125;
    public static final int tag_transition_group = 2131231126;
    public static final int tag_unhandled_key_event_manager = 2131231127;
    public static final int tag_unhandled_key_listeners = 2131231128;
    /**
     * text and text2 are consecutive, as are time and title further on.
     */
    public static final int text = 2131231133;
    public static final int text2 = 2131231134;
    public static final int time = 2131231150;
    public static final int title = 2131231151;
}
