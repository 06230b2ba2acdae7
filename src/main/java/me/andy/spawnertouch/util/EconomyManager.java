package me.andy.spawnertouch.util;

import me.andy.spawnertouch.Spawnertouch;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_3222;

/**
 * A central manager for all interactions with the main Ecobal mod.
 * <p>
 * The 'isEcobalLoaded' check is cached. The state is determined only once
 * (on the first call) and the result is reused for all subsequent calls.
 */
public class EconomyManager {

    /**
     * A nullable Boolean to cache the loaded state of Ecobal.
     * It is null until the first check is performed.
     */
    private static Boolean isEcobalLoaded = null;

    /**
     * Checks if the main Ecobal mod is loaded.
     * The result is cached after the first call.
     * @return true if ecobal is present, false otherwise.
     */
    public static boolean isEcobalLoaded() {
        // If the value has not been determined yet, perform the check.
        if (isEcobalLoaded == null) {
            // The result is kept for the rest of the process, because the set of loaded mods is
            // fixed once the game has started.
            isEcobalLoaded = FabricLoader.getInstance().isModLoaded("ecobal");
            // After this assignment the field is no longer null, so this message is logged at most
            // once.
            if (!isEcobalLoaded) {
                // Log this message only once if ecobal is not found.
                Spawnertouch.LOGGER.info("Ecobal mod not found. Economy features are disabled.");
            }
        }
        // Return the cached value.
        return isEcobalLoaded;
    }

    /**
     * Silently tries to withdraw a player's balance using the API from the main Ecobal mod.
     *
     * @param player The player to withdraw from.
     * @param amount The amount to withdraw.
     * @return True if the withdrawal was successful, false otherwise.
     */
    public static boolean trySilentWithdraw(class_3222 player, double amount) {
        // Returns false without touching Ecobal classes when the mod is absent. The caller treats
        // this as a failed payment and cancels the break.
        if (!isEcobalLoaded()) {
            Spawnertouch.LOGGER.warn("Attempted to withdraw balance, but Ecobal mod is not loaded!");
            return false;
        }
        try {
            // Catching Throwable also covers linkage errors such as NoClassDefFoundError or
            // NoSuchMethodError when Ecobal's API does not match.
            return me.andy.ecobal.api.EconomyManager.silentWithdraw(player.method_5667(), amount);
        } catch (Throwable e) {
            Spawnertouch.LOGGER.error("Failed to call silentWithdraw in Ecobal API. API incompatibility or error.", e);
            // Any error counts as a failed withdrawal, never as a free pass.
            return false;
        }
    }

    /**
     * Formats a balance via the Ecobal mod's API.
     *
     * @param amount The raw numeric balance.
     * @return The formatted currency string.
     */
    public static String formatBalance(double amount) {
        // The fallback uses the default locale. For example, 1234.5 becomes "$1234.50", though
        // some locales show a comma as the decimal separator.
        if (isEcobalLoaded()) {
            try {
                return me.andy.ecobal.api.EconomyManager.formatBalance(amount);
            } catch (Throwable e) {
                // Failures are not cached here, so every call retries the API and logs again.
                Spawnertouch.LOGGER.error("Failed to call formatBalance in Ecobal API.", e);
            }
        }
        // Fallback if the API fails or the mod is not present.
        return String.format("$%.2f", amount);
    }
}
