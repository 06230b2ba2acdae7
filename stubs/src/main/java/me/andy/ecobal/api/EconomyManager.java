// Stand-in for the Ecobal mod's API: a small working replacement that keeps a balance for each
// player UUID.
package me.andy.ecobal.api;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class EconomyManager {
    private static final Map<UUID, Double> BALANCES = new HashMap<>();

    private EconomyManager() {}

    public static void deposit(UUID player, double amount) {
        BALANCES.merge(player, amount, Double::sum);
    }

    public static double getBalance(UUID player) {
        return BALANCES.getOrDefault(player, 0.0);
    }

    /** Takes the amount when the balance covers it; otherwise changes nothing. */
    public static boolean silentWithdraw(UUID player, double amount) {
        if (getBalance(player) < amount) {
            return false;
        }
        BALANCES.put(player, getBalance(player) - amount);
        return true;
    }

    public static String formatBalance(double amount) {
        return String.format(Locale.ROOT, "%,.2f coins", amount);
    }
}
