// Stand-in for the licenses list: its entries and their text.
package unnamed;

import java.util.ArrayList;

public class LicenseEntry {
    public static final ArrayList<LicenseEntry> entries = new ArrayList<>();
    public String text;
}
