package unnamed;

import android.app.role.RoleManager;
import android.content.Intent;

/**
 * The call-screening role that ScreeningService needs to filter calls.
 */
public final class RoleHelper {

    public static boolean isRoleHeld(RoleManager roleManager) {
        return roleManager.isRoleHeld(RoleManager.ROLE_CALL_SCREENING);
    }

    public static Intent createRoleRequestIntent(RoleManager roleManager) {
        return roleManager.createRequestRoleIntent(RoleManager.ROLE_CALL_SCREENING);
    }
}
