/*
 * Holds ten int constants with the unbroken values 2131230720 to 2131230729; name order differs
 * from value order, since center_seq_a is one above center_seq_n.
 */
package com.ralteza;

public final class IntegerResources {
    public static final int center_seq_a = 2131230721;
    public static final int center_seq_n = 2131230720;
    public static final int def_img = 2131230723;
    public static final int def_img_chs = 2131230724;
    public static final int def_mean = 2131230725;
    public static final int def_mean_chs = 2131230726;
    public static final int def_num = 2131230722;
    public static final int dns_list = 2131230727;
    public static final int langOptions = 2131230728;
    public static final int langValues = 2131230729;
}
