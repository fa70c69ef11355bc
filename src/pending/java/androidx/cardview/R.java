package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    public static int cardBackgroundColor;

    public static int cardCornerRadius;

    public static int cardElevation;

    public static int cardMaxElevation;

    public static int cardPreventCornerOverlap;

    public static int cardUseCompatPadding;

    public static int cardViewStyle;

    public static int contentPadding;

    public static int contentPaddingBottom;

    public static int contentPaddingLeft;

    public static int contentPaddingRight;

    public static int contentPaddingTop;

    static {
      cardBackgroundColor = 0x7f0400bc;
      cardCornerRadius = 0x7f0400bd;
      cardElevation = 0x7f0400be;
      cardMaxElevation = 0x7f0400c2;
      cardPreventCornerOverlap = 0x7f0400c3;
      cardUseCompatPadding = 0x7f0400c6;
      cardViewStyle = 0x7f0400c7;
      contentPadding = 0x7f0401c7;
      contentPaddingBottom = 0x7f0401c8;
      contentPaddingLeft = 0x7f0401ca;
      contentPaddingRight = 0x7f0401cb;
      contentPaddingTop = 0x7f0401cd;
    }

    private attr() {
    }
  }

  public static final class color {
    public static int cardview_dark_background;

    public static int cardview_light_background;

    public static int cardview_shadow_end_color;

    public static int cardview_shadow_start_color;

    static {
      cardview_dark_background = 0x7f06003e;
      cardview_light_background = 0x7f06003f;
      cardview_shadow_end_color = 0x7f060040;
      cardview_shadow_start_color = 0x7f060041;
    }

    private color() {
    }
  }

  public static final class dimen {
    public static int cardview_compat_inset_shadow;

    public static int cardview_default_elevation;

    public static int cardview_default_radius;

    static {
      cardview_compat_inset_shadow = 0x7f070058;
      cardview_default_elevation = 0x7f070059;
      cardview_default_radius = 0x7f07005a;
    }

    private dimen() {
    }
  }

  public static final class style {
    public static int Base_CardView;

    public static int CardView;

    public static int CardView_Dark;

    public static int CardView_Light;

    static {
      Base_CardView = 0x7f150020;
      CardView = 0x7f150144;
      CardView_Dark = 0x7f150145;
      CardView_Light = 0x7f150146;
    }

    private style() {
    }
  }

  public static final class styleable {
    public static int CardView_android_minHeight;

    public static int CardView_android_minWidth;

    public static int CardView_cardBackgroundColor;

    public static int CardView_cardCornerRadius;

    public static int CardView_cardElevation;

    public static int CardView_cardMaxElevation;

    public static int CardView_cardPreventCornerOverlap;

    public static int CardView_cardUseCompatPadding;

    public static int CardView_contentPadding;

    public static int CardView_contentPaddingBottom;

    public static int CardView_contentPaddingLeft;

    public static int CardView_contentPaddingRight;

    public static int CardView_contentPaddingTop;

    public static int[] CardView;

    static {
      CardView_android_minWidth = 0;
      CardView_android_minHeight = 1;
      CardView_cardBackgroundColor = 2;
      CardView_cardCornerRadius = 3;
      CardView_cardElevation = 4;
      CardView_cardMaxElevation = 5;
      CardView_cardPreventCornerOverlap = 6;
      CardView_cardUseCompatPadding = 7;
      CardView_contentPadding = 8;
      CardView_contentPaddingBottom = 9;
      CardView_contentPaddingLeft = 10;
      CardView_contentPaddingRight = 11;
      CardView_contentPaddingTop = 12;
      CardView = (new int[] {
        0x0101013f,
        0x01010140,
        0x7f0400bc,
        0x7f0400bd,
        0x7f0400be,
        0x7f0400c2,
        0x7f0400c3,
        0x7f0400c6,
        0x7f0401c7,
        0x7f0401c8,
        0x7f0401ca,
        0x7f0401cb,
        0x7f0401cd
      });
    }

    private styleable() {
    }
  }
}
