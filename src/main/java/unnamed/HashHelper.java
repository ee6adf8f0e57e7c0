package unnamed;

public final class HashHelper {

    /**
     * One step of a data-class hashCode: (hash + next) * multiplier.
     */
    public static int combine(int hash, int next, int multiplier) {
        // Int overflow wraps silently, which hashCode allows; e.g. combine(1, 2, 31) = 93.
        return (hash + next) * multiplier;
    }
}
