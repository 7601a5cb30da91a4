// Stand-in for the XXPermissions-style permission library's list helpers (not served).
package com.velvonex.sdk.permissions;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class PermissionUtils {
    private PermissionUtils() {
    }

    public static List<String> asArrayList(String... permissions) {
        return new ArrayList<>(Arrays.asList(permissions));
    }

    /** Joins permission groups, e.g. {CAMERA} and {READ_CONTACTS, WRITE_CONTACTS}, into one list. */
    public static List<String> asArrayLists(String[]... permissionGroups) {
        List<String> permissions = new ArrayList<>();
        for (String[] group : permissionGroups) {
            permissions.addAll(Arrays.asList(group));
        }
        return permissions;
    }
}
