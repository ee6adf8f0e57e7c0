// Stand-in for the temp-file permission sets: owner-only access.
package unnamed;

import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.PosixFilePermissions;
import java.util.Set;

public class PermissionSets {
    public static Set<PosixFilePermission> posixPermissions() {
        return PosixFilePermissions.fromString("rw-------");
    }
}
