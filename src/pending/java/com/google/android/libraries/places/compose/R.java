package com.google.android.libraries.places.compose;

public final class R {
  private R() {}

  public static final class drawable {
    private drawable() {}

    public static int google_on_non_white = 0x7f080293;

    public static int google_on_white = 0x7f080294;
  }

  public static final class string {
    private string() {}

    public static int back = 0x7f1400ce;

    public static int clear = 0x7f14011b;

    public static int collapse_entry = 0x7f140125;

    public static int distance = 0x7f1402c2;

    public static int expand_entry = 0x7f140314;

    public static int google = 0x7f1403d2;

    public static int in_feet = 0x7f140437;

    public static int in_kilometers = 0x7f140438;

    public static int in_meters = 0x7f140439;

    public static int in_miles = 0x7f14043a;

    public static int search_for_places = 0x7f14089d;

    public static int show_less = 0x7f1408b6;

    public static int show_more = 0x7f1408b7;

    public static int spatial_relationship_across_the_road = 0x7f1408c7;

    public static int spatial_relationship_around_the_corner = 0x7f1408c8;

    public static int spatial_relationship_behind = 0x7f1408c9;

    public static int spatial_relationship_beside = 0x7f1408ca;

    public static int spatial_relationship_down_the_road = 0x7f1408cb;

    public static int spatial_relationship_near = 0x7f1408cc;

    public static int spatial_relationship_outskirts_of = 0x7f1408cd;

    public static int spatial_relationship_within = 0x7f1408ce;
  }
}
