// Stand-in for the statuses of Calldorado custom reporting items.
package unnamed;

public final class ReportingStatus {
    public static final String AVAILABLE = "available";
}
