package androidx.cardview;

public final class R {
  public static final class attr {
  }

  public static final class color {
  }

  public static final class dimen {
  }

  public static final class style {
  }

  public static final class styleable {
    public static final int[] a = new int[] {
        16843071, 16843072, 2130968783, 2130968784, 2130968785, 2130968787, 2130968788, 2130968789, 2130968954, 2130968955, 2130968957, 2130968958, 2130968960
        };
  }
}
