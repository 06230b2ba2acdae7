/*
 * Breaks spawners with silk touch while Ecobal and the permissions API are loaded, so costs are
 * paid through EconomyManager and permission nodes are checked. Before each test the regular
 * spawner is set to silktouch on with a BALANCE cost of 250, the recorded drops are cleared and
 * Steve's balance is brought to zero. breakSpawnerAs then places a spawner at one fixed position
 * and breaks it with a silk-touch tool at a given op level. The outcome is read from the player's
 * balance, chat and inventory, and from the world's drops.
 */
package me.andy.spawnertouch;

import static me.andy.spawnertouch.TestHost.as;
import static me.andy.spawnertouch.TestHost.breakBlock;
import static me.andy.spawnertouch.TestHost.console;
import static me.andy.spawnertouch.TestHost.place;
import static me.andy.spawnertouch.TestHost.server;
import static me.andy.spawnertouch.TestHost.steve;
import static me.andy.spawnertouch.TestHost.strings;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.List;

import me.andy.ecobal.api.EconomyManager;
import me.andy.spawnertouch.config.ModConfig;
import me.lucko.fabric.api.permissions.v0.Permissions;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_3222;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Silk-touching spawners with Ecobal and the permissions API loaded. */
class EconomyTest {
    @TempDir
    static Path runDir;

    private static final class_2338 POS = new class_2338(0, 70, 0);

    @BeforeAll
    static void start() {
        TestHost.start(runDir, "ecobal,fabric-permissions-api-v0");
    }

    @BeforeEach
    void reset() throws Exception {
        ModConfig.getInstance().setSpawnerSettings(new ModConfig.SpawnerSettings(true, ModConfig.CostMode.BALANCE, "", 250));
        server.world.drops.clear();
        // Depositing the negative of the current balance brings it to exactly zero.
        EconomyManager.deposit(steve.method_5667(), -EconomyManager.getBalance(steve.method_5667()));
    }

    /**
     * Clears chat only after placing, so the assertions see just the break's messages.
     */
    private static void breakSpawnerAs(class_3222 player, int opLevel) {
        place(server.world, POS, class_2246.field_10260, player, new class_1799(class_1802.field_8849));
        player.mainHandStack = TestHost.silkTouchTool(true);
        player.permissionLevel = opLevel;
        player.chat.clear();
        breakBlock(POS, player);
    }

    @Test
    void aBalanceCostIsTakenThroughEcobalOrRefused() throws Exception {
        EconomyManager.deposit(steve.method_5667(), 300);
        breakSpawnerAs(steve, 2);
        // 300 - 250 leaves 50, and the one drop shows that the spawner was given.
        assertEquals(50, EconomyManager.getBalance(steve.method_5667()));
        assertEquals("§aSuccessfully withdrew 250.00 coins to break the spawner.", strings(steve.chat));
        assertEquals(1, server.world.drops.size());

        breakSpawnerAs(steve, 2);
        // With 50 below the 250 cost the break is refused, and the balance and drop count are left
        // unchanged.
        assertEquals(50, EconomyManager.getBalance(steve.method_5667()));
        assertEquals("§cYou need 250.00 coins to break this spawner.", strings(steve.chat));
        assertEquals(1, server.world.drops.size());

        console("st spawner balance 0");
        breakSpawnerAs(steve, 2);
        // A zero cost takes nothing and sends no message.
        assertEquals("", strings(steve.chat));
        assertEquals(2, server.world.drops.size());
    }

    @Test
    void balancesAreShownThroughEcobal() throws Exception {
        // With Ecobal loaded, amounts are formatted as coins rather than dollars.
        assertEquals(List.of("§aSpawner balance successfully set to: §e250.00 coins"), console("st spawner balance 250"));
        assertTrue(console("st spawner").get(0).endsWith("Balance: §e250.00 coins"));
    }

    @Test
    void bothChargesFirstThenRunsTheCommand() throws Exception {
        console("st spawner cost both");
        console("st spawner command st give %player% zombie 1");
        class_3222 ann = server.join("Ann");
        EconomyManager.deposit(ann.method_5667(), 100);
        breakSpawnerAs(ann, 2);
        // Ann's 100 is below the 250 cost, so neither the charge nor the command ran.
        assertTrue(ann.method_31548().method_5438(0).method_7960());
        assertEquals(100, EconomyManager.getBalance(ann.method_5667()));

        EconomyManager.deposit(ann.method_5667(), 150);
        breakSpawnerAs(ann, 2);
        // Once Ann has 250 the charge runs first, to 0, and then the command gives her one spawner
        // in slot 0; the world's one drop comes from this break alone.
        assertEquals(0, EconomyManager.getBalance(ann.method_5667()));
        assertEquals(1, ann.method_31548().method_5438(0).method_7947());
        assertEquals(1, server.world.drops.size());
    }

    @Test
    void grantedNodesPassAndAdminPassesEveryCheck() throws Exception {
        console("st spawner cost command");
        class_3222 bea = server.join("Bea");
        breakSpawnerAs(bea, 0);
        // Without a node, op level 0 gets the permission message instead of a drop.
        assertEquals("§cYou do not have permission to use this command.", strings(bea.chat));
        Permissions.grant(bea, "spawnertouch.silktouch");
        breakSpawnerAs(bea, 0);
        assertEquals(1, server.world.drops.size());

        class_3222 cal = server.join("Cal");
        // The admin node lets Cal break at op level 0 and also passes the op check on /st reload.
        Permissions.grant(cal, "spawnertouch.admin");
        breakSpawnerAs(cal, 0);
        assertEquals(2, server.world.drops.size());
        assertEquals(1, as(cal, 0, "st reload"));
        assertEquals("§aSpawnerTouch configs have been reloaded.", strings(cal.chat));
    }
}
