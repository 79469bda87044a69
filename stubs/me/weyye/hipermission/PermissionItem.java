// Stand-in for HiPermission's PermissionItem.
package me.weyye.hipermission;

/**
 * One permission to check, with the name and icon an explanation would show.
 */
public class PermissionItem {
    final String permission;
    final String permissionName;
    final int permissionIconRes;

    public PermissionItem(String permission, String permissionName, int permissionIconRes) {
        this.permission = permission;
        this.permissionName = permissionName;
        this.permissionIconRes = permissionIconRes;
    }
}
