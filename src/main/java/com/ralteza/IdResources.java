/*
 * Holds sixty-four int constants that put names on fixed id values; nothing here runs, and callers
 * read them by name. Each is public static final with a literal initializer, so the compiler
 * copies the value into every caller, and changing one needs those callers rebuilt. The values are
 * all distinct and form one unbroken run from 2131492864 to 2131492927, so each value maps back to
 * a single name.
 */
package com.ralteza;

/**
 * Declared final with no explicit constructor, so it gets the default one; an instance would carry
 * no state, since every field is static.
 */
public final class IdResources {
    /**
     * Fields run in name order, not value order: answer1 holds 2131492899 but bt_back below holds
     * 2131492874, so a new constant's value cannot be inferred from its position.
     */
    public static final int answer1 = 2131492899;
    public static final int answer2 = 2131492900;
    public static final int bt_about = 2131492881;
    public static final int bt_back = 2131492874;
    public static final int bt_definition = 2131492924;
    public static final int bt_history = 2131492923;
    public static final int btnMain = 2131492927;
    public static final int btnStart = 2131492925;
    public static final int btnStop = 2131492926;
    public static final int footer = 2131492873;
    public static final int group = 2131492888;
    public static final int guess1 = 2131492897;
    public static final int guess2 = 2131492898;
    /**
     * The five lowest values, 2131492864 through 2131492868, belong to hybrid, none, normal,
     * satellite and terrain, which sit apart in the name order.
     */
    public static final int hybrid = 2131492864;
    public static final int ib_left = 2131492878;
    public static final int ib_right = 2131492879;
    public static final int iv_correct = 2131492910;
    public static final int iv_icon = 2131492906;
    public static final int iv_icon_status = 2131492902;
    public static final int iv_img = 2131492883;
    public static final int iv_question = 2131492915;
    public static final int iv_refresh = 2131492886;
    public static final int iv_setting = 2131492907;
    public static final int iv_wrong = 2131492911;
    public static final int linear = 2131492869;
    public static final int list = 2131492887;
    public static final int ll_guess = 2131492895;
    public static final int ll_question = 2131492892;
    public static final int ll_seq = 2131492914;
    public static final int ll_status = 2131492901;
    public static final int none = 2131492865;
    public static final int normal = 2131492866;
    public static final int pager = 2131492880;
    public static final int pb_loading = 2131492885;
    public static final int rl_footer = 2131492904;
    public static final int rl_score = 2131492905;
    public static final int satellite = 2131492867;
    public static final int sp_center = 2131492913;
    public static final int terrain = 2131492868;
    public static final int tv_about_description = 2131492871;
    public static final int tv_about_title = 2131492870;
    public static final int tv_answer = 2131492891;
    public static final int tv_answer_status = 2131492903;
    public static final int tv_chart = 2131492876;
    public static final int tv_conn_message = 2131492922;
    public static final int tv_correct = 2131492909;
    public static final int tv_countdown = 2131492919;
    public static final int tv_date = 2131492916;
    public static final int tv_dateseqtime = 2131492893;
    public static final int tv_guess = 2131492896;
    public static final int tv_mean = 2131492884;
    public static final int tv_next_question = 2131492921;
    public static final int tv_num = 2131492882;
    public static final int tv_pantun = 2131492917;
    public static final int tv_position = 2131492877;
    public static final int tv_quest = 2131492894;
    public static final int tv_question = 2131492890;
    public static final int tv_score = 2131492908;
    public static final int tv_seq = 2131492889;
    public static final int tv_status = 2131492920;
    public static final int tv_version = 2131492872;
    public static final int tv_wrong = 2131492912;
    public static final int wv_guess = 2131492918;

    /**
     * adView stands outside the name order, after a blank line; its value 2131492875 fills the gap
     * between bt_back and tv_chart, which keeps the run unbroken.
     */
    public static final int adView = 2131492875;
}
