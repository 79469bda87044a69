// Stand-in for HiPermission's entry point (me.weyye.hipermission.HiPermission).
package me.weyye.hipermission;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks a list of runtime permissions. It only has a Context, so it cannot ask the system for
 * missing permissions: it reports them through the callback instead, and the title and message
 * of an explanation are not shown.
 */
public class HiPermission {
    private final Context context;
    private List<PermissionItem> permissions = new ArrayList<>();

    private HiPermission(Context context) {
        this.context = context;
    }

    public static HiPermission create(Context context) {
        return new HiPermission(context);
    }

    public HiPermission title(String title) {
        return this;
    }

    public HiPermission msg(String msg) {
        return this;
    }

    public HiPermission permissions(List<PermissionItem> permissions) {
        this.permissions = permissions;
        return this;
    }

    /**
     * All granted: onFinish(); otherwise onDeny for each permission that is missing.
     */
    public void checkMutiPermission(PermissionCallback callback) {
        boolean allGranted = true;
        for (int i = 0; i < permissions.size(); i++) {
            String permission = permissions.get(i).permission;
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                callback.onDeny(permission, i);
            }
        }
        if (allGranted) {
            callback.onFinish();
        }
    }
}
