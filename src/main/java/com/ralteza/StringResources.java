/*
 * Holds integer constants that the app's screens and tasks pass to Context.getString to fetch
 * text: dialog titles, button labels, update messages, error toasts, and PROJECT_NUMBER, whose
 * text is used for push registration. Each value must name a string resource of the app, or
 * getString throws Resources.NotFoundException. The class is final and all of its fields are
 * static, so callers read them straight from the class.
 */
package com.ralteza;

public final class StringResources
{
  /**
   * These initializers are constant expressions that Java copies into each caller at compile time,
   * so a change here reaches callers only after they are recompiled.
   */
  public static final int ANDROID_API_KEY                   = 2131099678;
  public static final int MESSAGE_KEY                       = 2131099685;
  /**
   * GcmRegisterTask resolves this to text and passes it to GoogleCloudMessaging.register.
   */
  public static final int PROJECT_NUMBER                    = 2131099684;
  public static final int about                             = 2131099692;
  public static final int answer                            = 2131099701;
  public static final int app_name                          = 2131099674;
  public static final int auth_client_needs_enabling_title  = 2131099669;
  public static final int auth_client_needs_installation_title = 2131099670;
  public static final int auth_client_needs_update_title    = 2131099671;
  public static final int auth_client_play_services_err_notification_msg = 2131099672;
  public static final int auth_client_requested_by_msg      = 2131099673;
  public static final int auth_client_using_bad_version_title = 2131099668;
  public static final int back                              = 2131099699;
  public static final int banner_ad_unit_id                 = 2131099686;
  public static final int common_google_play_services_enable_button = 2131099654;
  public static final int common_google_play_services_enable_text = 2131099653;
  public static final int common_google_play_services_enable_title = 2131099652;
  public static final int common_google_play_services_install_button = 2131099651;
  public static final int common_google_play_services_install_text_phone = 2131099649;
  public static final int common_google_play_services_install_text_tablet = 2131099650;
  public static final int common_google_play_services_install_title = 2131099648;
  public static final int common_google_play_services_invalid_account_text = 2131099660;
  public static final int common_google_play_services_invalid_account_title = 2131099659;
  public static final int common_google_play_services_network_error_text = 2131099658;
  public static final int common_google_play_services_network_error_title = 2131099657;
  public static final int common_google_play_services_unknown_issue = 2131099661;
  public static final int common_google_play_services_unsupported_date_text = 2131099664;
  public static final int common_google_play_services_unsupported_text = 2131099663;
  public static final int common_google_play_services_unsupported_title = 2131099662;
  public static final int common_google_play_services_update_button = 2131099665;
  public static final int common_google_play_services_update_text = 2131099656;
  public static final int common_google_play_services_update_title = 2131099655;
  public static final int common_signin_button_text          = 2131099666;
  public static final int common_signin_button_text_long     = 2131099667;
  public static final int definition                         = 2131099693;
  public static final int guess                              = 2131099700;
  public static final int history                            = 2131099691;
  public static final int icon                               = 2131099675;
  public static final int img                                = 2131099703;
  public static final int interstitial_ad_unit_id            = 2131099687;
  public static final int language                           = 2131099695;
  public static final int live                               = 2131099690;
  public static final int next_question                      = 2131099718;
  public static final int no_question                        = 2131099717;
  public static final int not_guess                          = 2131099719;
  public static final int notification                       = 2131099696;
  public static final int score                              = 2131099698;
  public static final int second                             = 2131099706;
  public static final int setting                            = 2131099694;
  public static final int splash                             = 2131099676;
  public static final int splash_delay                       = 2131099677;
  public static final int sql_record_empty                   = 2131099724;
  public static final int sql_record_exist                   = 2131099723;
  public static final int your_guess                         = 2131099697;
  public static final int zero                               = 2131099702;
  /**
   * Blank finals: each must be assigned exactly once in the static block below or the class will
   * not compile. They are not constant expressions, so callers read them at run time and they
   * cannot serve as switch case labels.
   */
  public static final int bm;
  /**
   * Label for the negative button of both update dialogs; in the key dialog it exits the app, and
   * in the version dialog it postpones the update.
   */
  public static final int bt_no;
  /**
   * Label for the positive button of both update dialogs.
   */
  public static final int bt_yes;
  public static final int cn;
  public static final int default_center;
  public static final int default_definition;
  public static final int default_lang;
  /**
   * Title of both update dialogs.
   */
  public static final int dt_update;
  public static final int gcm_mu;
  public static final int gcm_mq;
  public static final int gcm_ml;
  public static final int guess_correct;
  public static final int guess_wrong;
  public static final int hour;
  public static final int minute;
  /**
   * Toast text for code -990 in GcmStatusTask and VersionCheckTask.
   */
  public static final int msg_no_connection;
  /**
   * Toast text for code -991 in the same two tasks.
   */
  public static final int msg_timeout;
  /**
   * Its text should contain #NEW_VERSION#, which VersionCheckTask replaces with the server's
   * version name; without it the message shows no version.
   */
  public static final int msg_update_key;
  /**
   * #CURRENT# and #NEW_VERSION# in this text are replaced with the installed and the latest
   * version names.
   */
  public static final int msg_update_ver;
  public static final int no;
  public static final int sql_add_succress;
  public static final int sql_error;
  public static final int sql_update_succress;
  public static final int text_about;
  public static final int timeoutConnection;
  public static final int timeoutSocket;
  public static final int yes;

  /**
   * Runs once, when the class is first initialized; the order of the assignments does not matter
   * because none of them reads another.
   */
  static
  {
    bt_no = 2131099710;
    yes = 2131099707;
    guess_correct = 2131099720;
    guess_wrong = 2131099721;
    hour = 2131099704;
    default_lang = 2131099681;
    bm = 2131099688;
    cn = 2131099689;
    sql_error = 2131099722;
    sql_update_succress = 2131099726;
    sql_add_succress = 2131099725;
    gcm_ml = 2131099728;
    gcm_mq = 2131099727;
    gcm_mu = 2131099729;
    minute = 2131099705;
    default_center = 2131099680;
    timeoutConnection = 2131099682;
    timeoutSocket = 2131099683;
    default_definition = 2131099679;
    bt_yes = 2131099709;
    text_about = 2131099712;
    dt_update = 2131099711;
    msg_no_connection = 2131099713;
    msg_timeout = 2131099714;
    msg_update_key = 2131099715;
    msg_update_ver = 2131099716;
    no = 2131099708;
  }
}
