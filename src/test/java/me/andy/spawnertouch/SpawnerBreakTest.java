/*
 * Breaks and places spawners with neither Ecobal nor the permissions API loaded, so op level 2
 * decides access and a balance cost takes nothing. TestHost calls the handlers directly. onBreak
 * may cancel the break, afterBreak reports whether the mod took over the drop, and droppedStacks
 * shows whether the default drops are being suppressed. Before each test, both kinds of settings
 * are put back to their defaults and the drops are cleared. Steve is given a silk-touch pickaxe,
 * survival mode, op level 2 and an empty chat. placeZombieSpawner builds its item through /st
 * give, so every placed spawner carries the item data the mod writes.
 */
package me.andy.spawnertouch;

import static me.andy.spawnertouch.TestHost.breakBlock;
import static me.andy.spawnertouch.TestHost.console;
import static me.andy.spawnertouch.TestHost.place;
import static me.andy.spawnertouch.TestHost.server;
import static me.andy.spawnertouch.TestHost.steve;
import static me.andy.spawnertouch.TestHost.strings;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.arguments.StringArgumentType;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import me.andy.spawnertouch.config.ModConfig;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_2170;
import net.minecraft.class_2246;
import net.minecraft.class_243;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Silk-touching and placing spawners with neither Ecobal nor the permissions API loaded. */
class SpawnerBreakTest {
    @TempDir
    static Path runDir;

    private static final class_2338 POS = new class_2338(3, 64, 7);

    @BeforeAll
    static void start() {
        TestHost.start(runDir, "");
    }

    @BeforeEach
    void reset() throws Exception {
        ModConfig.getInstance().setSpawnerSettings(ModConfig.SpawnerSettings.createDefault("spawner"));
        ModConfig.getInstance().setTrialSpawnerSettings(ModConfig.SpawnerSettings.createDefault("trialspawner"));
        server.world.drops.clear();
        steve.mainHandStack = TestHost.silkTouchTool(true);
        steve.creative = false;
        steve.permissionLevel = 2;
        steve.chat.clear();
    }

    /** A zombie spawner placed by Steve from an item of /st give. */
    private static class_1799 placeZombieSpawner() throws Exception {
        // A new giver each time means slot 0 always holds the freshly given item.
        class_3222 giver = server.join("Giver" + System.nanoTime());
        console("st give " + giver.method_5477().getString() + " zombie 1");
        class_1799 item = giver.method_31548().method_5438(0);
        place(server.world, POS, class_2246.field_10260, steve, item);
        return item;
    }

    @Test
    void silkTouchDropsTheSpawnersOwnItemOnceAndSuppressesTheDefaults() throws Exception {
        placeZombieSpawner();
        class_2680 state = server.world.method_8320(POS);
        class_2586 blockEntity = server.world.method_8321(POS);
        // Between onBreak and afterBreak the default drops are replaced by an empty list.
        assertFalse(TestHost.onBreak(server.world, POS, steve).isCancelled());
        assertEquals(List.of(), TestHost.droppedStacks(state, POS, steve));
        server.world.method_8650(POS, false);
        assertTrue(TestHost.afterBreak(server.world, POS, state, blockEntity, steve));
        // After afterBreak has run, droppedStacks no longer forces anything, so the suppression
        // set by onBreak lasts for one break only.
        assertNull(TestHost.droppedStacks(state, POS, steve));

        assertEquals(1, server.world.drops.size());
        assertEquals(POS, server.world.drops.get(0).pos());
        class_1799 drop = server.world.drops.get(0).stack();
        assertEquals(1, drop.method_7947());
        // The single drop carries the same block entity data the placed item had.
        assertEquals("{id:\"minecraft:mob_spawner\",SpawnData:{entity:{id:\"minecraft:zombie\"}}}", drop.method_58694(class_9334.field_49611).nbt().toString());
        assertEquals("§aZombie Spawner", drop.method_58694(class_9334.field_49631).getString());

        // Once another block's default state replaces the spawner, a break is not taken over and
        // adds no drop.
        server.world.method_8501(POS, class_2246.field_10340.method_9564());
        assertFalse(breakBlock(POS, steve));
        assertEquals(1, server.world.drops.size());
    }

    @Test
    void trialSpawnerDropsAPigSpawnerUnderItsOwnSettings() throws Exception {
        // The zombie data on the placed item is ignored here: this block drops a Pig Spawner named
        // in yellow.
        place(server.world, POS, class_2246.field_47336, steve, placeZombieSpawner());
        assertTrue(breakBlock(POS, steve));
        assertEquals("§ePig Spawner", server.world.drops.get(0).stack().method_58694(class_9334.field_49631).getString());

        console("st trialspawner false");
        place(server.world, POS, class_2246.field_47336, steve, new class_1799(class_1802.field_8849));
        // Turning trialspawner off cancels the break outright, and adds no drop.
        assertTrue(TestHost.onBreak(server.world, POS, steve).isCancelled());
        assertEquals(1, server.world.drops.size());
    }

    @Test
    void nothingHappensWithoutSilkTouchOrAPlayerOrAHarvestOrWhenTurnedOff() throws Exception {
        placeZombieSpawner();
        steve.mainHandStack = new class_1799(class_1802.field_8849);
        assertFalse(TestHost.onBreak(server.world, POS, steve).isCancelled());
        // A null player is let through without cancelling.
        assertFalse(TestHost.onBreak(server.world, POS, null).isCancelled());
        assertFalse(breakBlock(POS, steve));

        placeZombieSpawner();
        steve.mainHandStack = TestHost.silkTouchTool(true);
        console("st spawner false");
        // With silktouch off, the break is cancelled silently: no drop and no chat message, unlike
        // the permission refusal at 552.
        assertTrue(TestHost.onBreak(server.world, POS, steve).isCancelled());
        assertEquals(List.of(), server.world.drops);
        assertEquals(List.of(), steve.chat);

        // The host skips afterBreak for these, so the break must leave the flag unset.
        console("st spawner true");
        steve.creative = true;
        placeZombieSpawner();
        assertFalse(breakBlock(POS, steve));
        steve.creative = false;
        // A silk-touch tool that cannot harvest spawners makes the host skip afterBreak, just as
        // creative mode did above.
        steve.mainHandStack = TestHost.silkTouchTool(false);
        placeZombieSpawner();
        assertFalse(breakBlock(POS, steve));
        assertEquals(List.of(), server.world.drops);
        assertNull(TestHost.droppedStacks(class_2246.field_10260.method_9564(), POS, steve));
    }

    @Test
    void withoutTheApiOpLevelTwoDecides() throws Exception {
        placeZombieSpawner();
        steve.permissionLevel = 0;
        assertTrue(TestHost.onBreak(server.world, POS, steve).isCancelled());
        assertEquals("§cYou do not have permission to use this command.", strings(steve.chat));
        assertEquals(List.of(), server.world.drops);
    }

    @Test
    void commandCostRunsAsTheServerAtThePlayer() throws Exception {
        List<String> ran = new ArrayList<>();
        // "record" accepts only a source at op level 4 with no entity and the position of Steve,
        // so it runs only if the cost command is dispatched as the server at the player's
        // position.
        server.method_3734().method_9235().register(class_2170.method_9247("record")
                .requires(source -> source.method_9259(4) && source.method_9228() == null && source.method_9222().equals(steve.pos))
                .then(class_2170.method_9244("text", StringArgumentType.greedyString())
                        .executes(context -> ran.add(StringArgumentType.getString(context, "text")) ? 1 : 0)));
        placeZombieSpawner();
        steve.pos = new class_243(20.5, 65, 20.5);
        console("st spawner command record %player% %uuid%");
        assertTrue(breakBlock(POS, steve));
        // %player% is filled in as Steve's name and %uuid% as his UUID, and the drop is still
        // given.
        assertEquals(List.of("Steve " + steve.method_5667()), ran);
        assertEquals(1, server.world.drops.size());
    }

    @Test
    void withoutEcobalABalanceCostIsFreeAndShownInDollars() throws Exception {
        // Without Ecobal the balance is formatted in dollars.
        assertEquals(List.of("§aSpawner balance successfully set to: §e$250.00"), console("st spawner balance 250"));
        console("st spawner cost balance");
        assertTrue(console("st spawner").get(0).endsWith("Balance: §e$250.00"));
        placeZombieSpawner();
        // Without Ecobal the balance cost is charged as nothing, so the break goes through.
        assertTrue(breakBlock(POS, steve));
        assertEquals(1, server.world.drops.size());
    }

    @Test
    void placingAppliesTheItemDataExceptForCreativeNonOpsNoPlacerOrOnAClient() throws Exception {
        placeZombieSpawner();
        // Placing on the server world with op level 2 copies the item's spawn data into the block
        // entity.
        assertEquals("{id:\"minecraft:mob_spawner\",SpawnData:{entity:{id:\"minecraft:zombie\"}}}", server.world.method_8321(POS).method_38244(null).toString());

        steve.creative = true;
        steve.permissionLevel = 0;
        class_1799 item = placeZombieSpawner();
        // A creative player at op level 0 places an empty block entity, while the same item at op
        // level 2 (591) applies its data.
        assertEquals("{}", server.world.method_8321(POS).method_38244(null).toString());
        steve.permissionLevel = 2;
        place(server.world, POS, class_2246.field_10260, steve, item);
        assertTrue(server.world.method_8321(POS).method_38244(null).method_10545("SpawnData"));

        // A world built with true counts as a client here, and the data is not applied there.
        class_1937 client = new class_1937(true);
        place(client, POS, class_2246.field_10260, steve, item);
        assertEquals("{}", client.method_8321(POS).method_38244(null).toString());

        // With no placer the data is not applied either.
        place(server.world, POS, class_2246.field_10260, null, item);
        assertEquals("{}", server.world.method_8321(POS).method_38244(null).toString());
    }

    @Test
    void clientAndDataGenerationEntrypoints() {
        FabricDataGenerator generator = new FabricDataGenerator();
        FabricLoader.getInstance().getEntrypoints("fabric-datagen", DataGeneratorEntrypoint.class).forEach(entrypoint -> entrypoint.onInitializeDataGenerator(generator));
        // The data generation entrypoint adds exactly one pack, and the single client entrypoint
        // must initialise without throwing.
        assertEquals(1, generator.packs.size());
        List<ClientModInitializer> client = FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class);
        assertEquals(1, client.size());
        client.get(0).onInitializeClient();
    }
}
