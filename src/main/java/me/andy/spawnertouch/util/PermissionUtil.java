package me.andy.spawnertouch.util;

import me.lucko.fabric.api.permissions.v0.Permissions;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2168;

/**
 * A reusable, static utility class for all permission checks.
 * This class abstracts away the logic of using the fabric-permissions-api,
 * and safely handles the case where the mod API is not present or has failed.
 * It also caches the result of the mod check.
 */
public class PermissionUtil {

    /**
     * Null means the loader has not been asked yet. After the first call it holds the answer for
     * the rest of the process.
     */
    private static Boolean isPermissionsApiLoaded = null;
    /**
     * Once true, it never resets. Every later check uses the vanilla level only, even if the API
     * would work again.
     */
    private static boolean hasPermissionApiFailed = false;

    /**
     * Checks if the fabric-permissions-api mod is loaded and caches the result.
     * @return true if the permissions API is available, false otherwise.
     */
    private static boolean checkPermissionsApiLoaded() {
        if (isPermissionsApiLoaded == null) {
            // The mod id must match the one fabric-permissions-api registers, or the vanilla
            // fallback is always used.
            isPermissionsApiLoaded = FabricLoader.getInstance().isModLoaded("fabric-permissions-api-v0");
        }
        return isPermissionsApiLoaded;
    }

    /**
     * Checks if a command source has a specific permission.
     * It will use the fabric-permissions-api if available, otherwise it will
     * fall back to checking the vanilla operator level.
     *
     * @param source          The command source to check.
     * @param permissionNode  The permission string to check for (e.g., "spawnertouch.silktouch").
     * @param defaultOpLevel  The vanilla operator level to use if Permissions API is missing (e.g., 2).
     * @return True if the source has permission, false otherwise.
     */
    public static boolean checkPermission(class_2168 source, String permissionNode, int defaultOpLevel) {
        // If the API is loaded and hasn't previously failed, try to use it.
        if (checkPermissionsApiLoaded() && !hasPermissionApiFailed) {
            // An exception from the API is swallowed without logging. It disables the API for all
            // later calls, and this call's result comes from the vanilla check.
            try {
                return Permissions.check(source, permissionNode, defaultOpLevel);
            } catch (Throwable e) {
                // Set our failure flag to prevent future attempts.
                hasPermissionApiFailed = true;
                // Fall through to the vanilla check below.
            }
        }

        // If the API is not loaded or has failed, always use the vanilla permission check.
        return source.method_9259(defaultOpLevel);
    }
}
