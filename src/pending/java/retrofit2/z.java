package retrofit2;

import java.util.Objects;

public final class z extends s0 {
  public final int d;
  public final String e;
  public final a f;
  public final boolean g;

  /**
   * Every kind runs the same steps: name must be non-null, format is always a.b, and encoded is
   * stored as given.
   */
  public z(int kind, String name, boolean encoded) {
    super();
    this.d = kind;
    switch (kind) {
      case 1:
        {
          a format = a.b;
          Objects.requireNonNull(name, "name == null");
          this.e = name;
          this.f = format;
          this.g = encoded;
          return;
        }
      case 2:
        {
          a format = a.b;
          Objects.requireNonNull(name, "name == null");
          this.e = name;
          this.f = format;
          this.g = encoded;
          return;
        }
      default:
        {
          a format = a.b;
          Objects.requireNonNull(name, "name == null");
          this.e = name;
          this.f = format;
          this.g = encoded;
          return;
        }
    }
  }

  /**
   * Kind selects the builder call: 0 uses a, 1 uses b, and any other uses d. Each receives name e,
   * the value's toString() and flag g.
   */
  @Override
  public void a(j0 requestBuilder, Object value) {
    switch (d) {
      case 0:
        if (value != null) { // Skip null values.
          f.getClass(); // Null check on the converter.
          String stringValue = value.toString();
          if (stringValue == null) return; // Skip converted but null values.
          requestBuilder.a(e, stringValue, g);
        }
        break;
      case 1:
        if (value != null) { // Skip null values.
          f.getClass(); // Null check on the converter.
          String stringValue = value.toString();
          if (stringValue == null) return; // Skip converted but null values.
          requestBuilder.b(e, stringValue, g);
        }
        break;
      default:
        if (value != null) { // Skip null values.
          f.getClass(); // Null check on the converter.
          String stringValue = value.toString();
          if (stringValue == null) return; // Skip converted but null values.
          requestBuilder.d(e, stringValue, g);
        }
        break;
    }
  }
}
