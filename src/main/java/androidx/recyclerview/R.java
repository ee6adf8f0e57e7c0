package androidx.recyclerview;

public final class R {

    public static final class attr {
    }

    public static final class dimen {
    }

    public static final class id {
    }

    public static final class styleable {

        public static final int[] a = new int[]{
        16842948,
        16842987,
        16842993,
        2130969118,
        2130969119,
        2130969120,
        2130969121,
        2130969122,
        2130969286,
        2130969667,
        2130969760,
        2130969775
        };
    }
}
