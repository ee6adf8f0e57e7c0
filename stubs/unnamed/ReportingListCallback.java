// Stand-in for the callback that receives custom reporting items.
package unnamed;

import com.calldorado.network.db.CustomReportingList;

public interface ReportingListCallback {
    void invoke(CustomReportingList list);
}
