// Stand-in for a Calldorado custom reporting item: its id and status.
package unnamed;

public class CustomReportingItem {
    public final long id;
    public String b;

    public CustomReportingItem(long id, String status) {
        this.id = id;
        b = status;
    }

    public long c() {
        return id;
    }
}
