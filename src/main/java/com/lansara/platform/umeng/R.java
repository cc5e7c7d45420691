package com.lansara.platform.umeng;

public final class R {
  private R() {
  }

  public static final class style {
    private style() {
    }

    public static final int ShancDialogStyle = 2131689670;

    public static final int ShancDialogStyle2 = 2131689671;
  }

  public static final class string {
    private string() {
    }

    public static final int app_name = 2131623964;
  }

  public static final class layout {
    private layout() {
    }

    public static final int dialog_privacy_check = 2131427359;

    public static final int dialog_privacy_check_l = 2131427360;

    public static final int dialog_privacy_check_p = 2131427361;

    public static final int dialog_privacy_html = 2131427362;

    public static final int dialog_privacy_txt = 2131427363;
  }

  public static final class id {
    private id() {
    }

    public static final int btn_back = 2131230787;

    public static final int ll_bottom = 2131230859;

    public static final int tv_agree = 2131231296;

    public static final int tv_cancel = 2131231302;

    public static final int tv_content = 2131231303;

    public static final int tv_title = 2131231308;

    public static final int view_bottom = 2131231314;

    public static final int view_top = 2131231315;

    public static final int wb_content = 2131231320;
  }

  public static final class drawable {
    private drawable() {
    }

    public static final int bg_game_shancunity = 2131165264;

    public static final int bg_game_shancunity_landscape = 2131165265;
  }

  public static final class color {
    private color() {
    }

    public static final int black = 2131034145;

    public static final int purple_200 = 2131034188;

    public static final int purple_500 = 2131034189;

    public static final int purple_700 = 2131034190;

    public static final int teal_200 = 2131034203;

    public static final int teal_700 = 2131034204;

    public static final int white = 2131034282;
  }
}
