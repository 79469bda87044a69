// Stand-in for HiPermission's PermissionCallback.
package me.weyye.hipermission;

/**
 * Outcome of a HiPermission check.
 */
public interface PermissionCallback {
    /**
     * The user closed the request without deciding.
     */
    void onClose();

    /**
     * Every listed permission is granted.
     */
    void onFinish();

    /**
     * The permission at position (in the list given) is not granted.
     */
    void onDeny(String permission, int position);

    /**
     * The permission at position (in the list given) was granted.
     */
    void onGuarantee(String permission, int position);
}
