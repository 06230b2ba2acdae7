/*
 * Drives the mod's commands through TestHost, which starts one host server in a temporary run
 * directory before any test runs. Each command is dispatched either as the console at op level 4,
 * which collects every reply as a plain string, or as a player at a chosen op level, after that
 * player's chat and action bar are cleared. All tests share one config instance and one set of
 * files, and JUnit does not fix their order. So a test first sets any value it depends on, and
 * puts back values such as messages mode or silktouch that it changed.
 */
package me.andy.spawnertouch;

import static me.andy.spawnertouch.TestHost.as;
import static me.andy.spawnertouch.TestHost.console;
import static me.andy.spawnertouch.TestHost.steve;
import static me.andy.spawnertouch.TestHost.strings;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.andy.spawnertouch.config.ModConfig;

import net.minecraft.class_1297;
import net.minecraft.class_1799;
import net.minecraft.class_243;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2960;
import net.minecraft.class_3222;
import net.minecraft.class_7923;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class CommandsTest {
    @TempDir
    static Path runDir;

    @BeforeAll
    static void start() {
        // The empty mods string starts the host with no mod besides spawnertouch, which is why
        // balances below print as dollars rather than coins.
        TestHost.start(runDir, "");
    }

    /**
     * Returns the first text whose plain string matches exactly; orElseThrow makes a missing help
     * line fail the test at the lookup.
     */
    private static class_2561 line(List<class_2561> texts, String text) {
        return texts.stream().filter(t -> t.getString().equals(text)).findFirst().orElseThrow();
    }

    @Test
    void helpPagesAreClampedAndCarryHoverAndClickEvents() throws Exception {
        // The bare "st" alias and "spawnertouch" must print the same first page, compared entry by
        // entry.
        List<String> page1 = console("st");
        // The page opens with a single-space spacer line before the header.
        assertEquals(" ", page1.get(0));
        assertTrue(page1.contains("§6§m                      §r  §6SpawnerTouch Commands:  §6§m                      "));
        assertTrue(page1.contains("§a/spawnertouch give <player> <mob> <amount>"));
        assertEquals(console("spawnertouch"), page1);
        List<String> page2 = console("spawnertouchpage 2");
        assertTrue(page2.contains("§eMore on this topic:"));
        // A page number past the end is clamped: page 9 prints exactly what page 2 prints, while
        // page 0 is refused by the argument parser and throws before the command runs.
        assertEquals(page2, console("spawnertouchpage 9"));
        assertThrows(CommandSyntaxException.class, () -> console("spawnertouchpage 0"));

        // The checks that follow need a player, because console() keeps only each text's plain
        // string and drops its hover and click events.
        as(steve, 0, "st");
        class_2561 mode = line(steve.chat, "§a/spawnertouch mode");
        // The mode line's hover event holds its description, read through value().getString().
        assertEquals("Toggles how messages are displayed.", ((class_2568.class_10613) mode.method_10866().hoverEvent()).value().getString());
        // The click event carries the short alias form "/st mode".
        assertEquals(new class_2558.class_10610("/st mode"), mode.method_10866().clickEvent());
        class_2561 more = line(steve.chat, "§eClick me to see more on the topic above me");
        assertNull(more.method_10866().hoverEvent());
        // The "more" line has no hover event, and a different click event type that carries the
        // full "/spawnertouchpage 2" command.
        assertEquals(new class_2558.class_10609("/spawnertouchpage 2"), more.method_10866().clickEvent());
        class_2561 link = line(steve.chat, "§e/st is an Alias :)                       §6[SpawnerTouch Help Link]");
        // The help link's click event carries a URI.
        assertEquals(new class_2558.class_10608(URI.create("https://support.example/spawnertouch")), link.method_10866().clickEvent());
    }

    @Test
    void messagesModeRoutesModMessagesAndIsSaved() throws Exception {
        // In actionbar mode the confirmation of the change itself still lands in chat.
        as(steve, 2, "st mode actionbar");
        assertEquals("§aMessages mode successfully set to: §eACTIONBAR", strings(steve.chat));
        as(steve, 2, "st summon zombie 1");
        // as() cleared both lists before the summon, so an empty chat shows that the mod message
        // went only to the action bar.
        assertEquals("", strings(steve.chat));
        assertEquals("§aSuccessfully summoned §e1 §aof type §eZombie§a.", strings(steve.actionBar));
        // The console gets the message as a normal reply whatever the mode is.
        assertEquals(List.of("§aSuccessfully summoned §e1 §aof type §eZombie§a."), console("st summon zombie 1"));

        // Mixed case is accepted; the error at 88 shows that the argument is upper-cased before
        // lookup.
        as(steve, 2, "st mode Both");
        as(steve, 2, "st summon zombie 1");
        assertEquals("§aSuccessfully summoned §e1 §aof type §eZombie§a.", strings(steve.chat));
        assertEquals(strings(steve.chat), strings(steve.actionBar));

        // An unknown mode returns 0 instead of throwing, and reports the valid modes in chat; op
        // level 0 is enough for mode.
        assertEquals(0, as(steve, 0, "st mode bogus"));
        assertEquals("§cInvalid mode 'BOGUS'. Valid modes are: CHAT, ACTIONBAR, BOTH", strings(steve.chat));
        // Reloading from disk and still reading BOTH shows that the change was written to the file
        // and that the rejected value did not overwrite it.
        ModConfig.loadConfig();
        assertEquals(List.of("§7Messages mode is currently set to: §eBOTH"), console("st mode"));
        // Puts CHAT back so that other tests see the default message routing.
        console("st mode chat");
    }

    @Test
    void customSpawnerNamingIsShownSetAndChecked() throws Exception {
        // Sets a known starting value, since another test may have left it either way.
        console("st customspawner true");
        assertEquals(List.of("§7Custom Spawner Naming is currently set to: §etrue"), console("st customspawner"));
        // An invalid value is answered with a message rather than a syntax exception.
        assertEquals(List.of("§cInvalid value. Use 'true' or 'false'."), console("st customspawner maybe"));
        // The value is case-insensitive: "FALSE" is accepted and echoed as false.
        assertEquals(List.of("§aCustom Spawner Naming successfully set to: §efalse"), console("st customspawner FALSE"));
        // Each change is saved at once to config.json under config/spawnertouch in the run
        // directory.
        assertTrue(Files.readString(TestHost.configFile("config.json")).contains("\"customSpawnerEnabled\": false"));
        console("st customspawner true");
    }

    @Test
    void spawnerSettingsChangeOnlyTheirOwnKind() throws Exception {
        // These two commands put silktouch and cost mode back to known values before the settings
        // are printed.
        console("st spawner true");
        console("st spawner cost command");
        // "cost" with no value prints every setting as one multi-line message; the empty command
        // shows as nothing after its label, and without Ecobal the balance is formatted in
        // dollars.
        assertEquals(List.of("§6Spawner Settings:§r\n§7  Silktouch: §etrue\n§7  Cost Mode: §eCOMMAND\n§7  Command: §e\n§7  Balance: §e$100.00"), console("st spawner cost"));
        // A snapshot taken before the regular-spawner edits, used at 117 to prove that the trial
        // settings did not change.
        ModConfig.SpawnerSettings trial = ModConfig.getInstance().getTrialSpawnerSettings();

        assertEquals(List.of("§aSpawner silktouch successfully set to: §efalse"), console("st spawner false"));
        assertEquals(List.of("§aSpawner cost mode successfully set to: §eBOTH"), console("st spawner cost both"));
        // "true" is taken as BALANCE, and "false" (119) as COMMAND, as the error text at 120
        // lists.
        assertEquals(List.of("§aSpawner cost mode successfully set to: §eBALANCE"), console("st spawner cost true"));
        // The command argument takes the rest of the line, spaces included, and %player% is stored
        // literally rather than filled in.
        assertEquals(List.of("§aSpawner command successfully set to: §esay %player% got one"), console("st spawner command say %player% got one"));
        // 250 is shown with two decimals as $250.00.
        assertEquals(List.of("§aSpawner balance successfully set to: §e$250.00"), console("st spawner balance 250"));
        assertEquals(new ModConfig.SpawnerSettings(false, ModConfig.CostMode.BALANCE, "say %player% got one", 250), ModConfig.getInstance().getSpawnerSettings());
        // SpawnerSettings are compared with equals, so all four fields of the trial settings must
        // match the snapshot.
        assertEquals(trial, ModConfig.getInstance().getTrialSpawnerSettings());

        assertEquals(List.of("§aTrial Spawner cost mode successfully set to: §eCOMMAND"), console("st trialspawner cost false"));
        assertEquals(List.of("§cInvalid cost mode 'NOPE'. Valid modes are: COMMAND, BALANCE, BOTH, true (BALANCE), false (COMMAND)"), console("st spawner cost nope"));
        assertEquals(List.of("§cInvalid value. Use 'true' or 'false'."), console("st trialspawner maybe"));
        // A negative balance and a command with no text both fail at parse time, so they throw
        // rather than reply.
        assertThrows(CommandSyntaxException.class, () -> console("st spawner balance -1"));
        assertThrows(CommandSyntaxException.class, () -> console("st trialspawner command"));
        // None of the failed commands above changed the cost mode set at 113.
        assertEquals(ModConfig.CostMode.BALANCE, ModConfig.getInstance().getSpawnerSettings().costMode());
        assertTrue(Files.readString(TestHost.configFile("config.json")).contains("\"command\": \"say %player% got one\""));
        // Restores silktouch only; the cost, command and balance set above stay as they are.
        console("st spawner true");
    }

    @Test
    void summonSpawnsAtTheSenderAndRefusesUnknownMobs() throws Exception {
        class_3222 alex = TestHost.server.join("Alex");
        alex.pos = new class_243(10.2, 70, -3.7);
        // New entities are appended to the world's list, so the sublist from this index holds
        // exactly what the summon adds.
        int before = TestHost.server.world.entities.size();
        // execute returns 1 for the one successful command run.
        assertEquals(1, as(alex, 2, "spawnertouch summon minecraft:zombie 3"));
        List<class_1297> spawned = TestHost.server.world.entities.subList(before, TestHost.server.world.entities.size());
        assertEquals(3, spawned.size());
        for (class_1297 entity : spawned) {
            assertEquals(class_7923.field_41177.method_63535(class_2960.method_60654("zombie")), entity.method_5864());
            // Each mob is placed at the centre of the sender's block: x 10.2 floors to 10 and
            // becomes 10.5, z -3.7 floors to -4 and becomes -3.5, and y stays at 70.
            assertEquals(new class_243(10.5, 70, -3.5), entity.method_19538());
        }
        // An id without a namespace is reported with "minecraft:" added, as a message rather than
        // an exception.
        assertEquals(List.of("§cInvalid mob type: §eminecraft:nosuchmob"), console("st summon nosuchmob 1"));
        // An amount of 101 is out of the argument's range and throws at parse time.
        assertThrows(CommandSyntaxException.class, () -> console("st summon zombie 101"));
        // Neither failed summon added any entity.
        assertEquals(before + 3, TestHost.server.world.entities.size());
    }

    @Test
    void giveSplitsIntoStacksAndNamesTheItems() throws Exception {
        class_3222 sam = TestHost.server.join("Sam");
        console("st customspawner true");
        // 130 spawners are split into stacks of 64: 64 + 64 + 2 fill slots 0 to 2 and leave slot 3
        // empty.
        assertEquals(List.of("§aSuccessfully gave §eSam §e130 §aof §eZombie §aspawners."), console("st give Sam zombie 130"));
        for (int slot = 0; slot < 3; slot++) {
            class_1799 stack = sam.method_31548().method_5438(slot);
            assertEquals(slot < 2 ? 64 : 2, stack.method_7947());
            assertEquals("{id:\"minecraft:mob_spawner\",SpawnData:{entity:{id:\"minecraft:zombie\"}}}", stack.method_58694(class_9334.field_49611).nbt().toString());
            // Every stack carries the zombie spawn data and a component listing three hidden
            // components.
            assertEquals(3, stack.method_58694(class_9334.field_56400).hiddenComponents().size());
        }
        assertTrue(sam.method_31548().method_5438(3).method_7960());

        console("st give Sam warden 1");
        class_1799 warden = sam.method_31548().method_5438(3);
        // With custom naming on, the warden item gets a red name and lore with %name% and
        // %playername% filled in as Warden and Sam.
        assertEquals("§cWarden Spawner", warden.method_58694(class_9334.field_49631).getString());
        assertEquals("§cThis spawner is dangerous!|§7Mob: §4Warden|§7Given to: §bSam|§7SpawnerTouch", strings(warden.method_58694(class_9334.field_49632).lines()));

        console("st customspawner false");
        console("st give Sam warden 1");
        // The new item goes to slot 4, the next empty one after the warden at slot 3.
        class_1799 plain = sam.method_31548().method_5438(4);
        assertEquals("§cWarden Spawner", plain.method_58694(class_9334.field_49631).getString());
        // With custom naming off, the name is still set, but the lore keeps its placeholders
        // unfilled.
        assertEquals("§cThis spawner is dangerous!|§7Mob: §4%name%|§7Given to: §b%playername%|§7SpawnerTouch", strings(plain.method_58694(class_9334.field_49632).lines()));
        console("st customspawner true");

        // An unknown player name fails at parse time and throws, while an unknown mob at 172 is
        // answered with a message.
        assertThrows(CommandSyntaxException.class, () -> console("st give Nobody zombie 1"));
        assertEquals(List.of("§cInvalid mob type: §eminecraft:nosuchmob"), console("st give Sam nosuchmob 1"));
        // 2305 is refused at parse time; it is one more than 36 full stacks of 64.
        assertThrows(CommandSyntaxException.class, () -> console("st give Sam zombie 2305"));
    }

    @Test
    void opLevelZeroGetsHelpAndModeOnly() throws Exception {
        // At op level 0 only help and mode run; each other subcommand throws a syntax exception,
        // because Brigadier does not parse a node whose requirement the source fails.
        assertEquals(1, as(steve, 0, "st"));
        assertEquals(1, as(steve, 0, "st mode"));
        for (String command : List.of("st reload", "st give Steve zombie 1", "spawnertouch summon zombie 1", "st customspawner", "st spawner", "st trialspawner true")) {
            assertThrows(CommandSyntaxException.class, () -> as(steve, 0, command), command);
        }
        // Op level 2 is enough for the spawner settings.
        assertEquals(1, as(steve, 2, "st spawner"));
    }
}
