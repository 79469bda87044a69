// Stand-in for HiPermission's PermissionItem.
package me.weyye.hipermission;

/**
 * One permission to check. No explanation is shown, so its name and icon are not kept.
 */
public class PermissionItem {
    final String permission;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
    }
}
