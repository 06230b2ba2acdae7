// Stand-in for the fabric-permissions-api: a small working replacement. A node the host granted to
// the source's player passes; any other node falls back to the source's op level, as the real API
// does with no permission mod installed.
package me.lucko.fabric.api.permissions.v0;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_2168;
import net.minecraft.class_3222;

public final class Permissions {
    private static final Map<UUID, Set<String>> GRANTED = new HashMap<>();

    private Permissions() {}

    public static void grant(class_3222 player, String permission) {
        GRANTED.computeIfAbsent(player.method_5667(), uuid -> new HashSet<>()).add(permission);
    }

    public static boolean check(class_2168 source, String permission, int defaultRequiredLevel) {
        class_3222 player = source.method_44023();
        if (player != null && GRANTED.getOrDefault(player.method_5667(), Set.of()).contains(permission)) {
            return true;
        }
        return source.method_9259(defaultRequiredLevel);
    }
}
