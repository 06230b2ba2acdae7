/*
 * Checks the three JSON files under config/spawnertouch: what the first load writes, that /st
 * reload picks up hand edits, and how reload treats empty or broken files. The methods are run in
 * @Order sequence because each stage works on the files the stage before it left. Stage 1 reads
 * the defaults, stage 2 overwrites the spawner names and some messages, and stage 3 truncates or
 * corrupts the files. Item names are read back through giveName, which gives one spawner to a
 * newly joined player.
 */
package me.andy.spawnertouch;

import static me.andy.spawnertouch.TestHost.configFile;
import static me.andy.spawnertouch.TestHost.console;
import static me.andy.spawnertouch.TestHost.write;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import me.andy.spawnertouch.config.ModConfig;

import net.minecraft.class_3222;
import net.minecraft.class_9334;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;
import org.junit.jupiter.api.io.TempDir;

@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ConfigFilesTest {
    @TempDir
    static Path runDir;

    @BeforeAll
    static void start() {
        TestHost.start(runDir, "");
    }

    private static JsonObject json(String name) throws Exception {
        return JsonParser.parseString(Files.readString(configFile(name))).getAsJsonObject();
    }

    /**
     * Each call joins a player with a name built from nanoTime, so its inventory starts empty and
     * slot 0 holds the one spawner just given; the result is that item's name.
     */
    private static String giveName(String mob) throws Exception {
        class_3222 player = TestHost.server.join("P" + System.nanoTime());
        console("st give " + player.method_5477().getString() + " " + mob + " 1");
        return player.method_31548().method_5438(0).method_58694(class_9334.field_49631).getString();
    }

    @Test
    @Order(1)
    void loadingWritesTheDefaultFilesAndRegistersTheCommands() throws Exception {
        for (String name : List.of("spawnertouch", "st", "spawnertouchpage")) {
            // All three command roots must be on the dispatcher after loading.
            assertNotNull(TestHost.server.method_3734().method_9235().getRoot().getChild(name), name);
        }
        JsonObject config = json("config.json");
        assertEquals("CHAT", config.get("messagesMode").getAsString());
        assertTrue(config.get("customSpawnerEnabled").getAsBoolean());
        for (String kind : List.of("spawnerSettings", "trialSpawnerSettings")) {
            // The regular and trial spawner settings both default to silktouch on, COMMAND cost,
            // an empty command and a balance of 100.0.
            assertEquals(JsonParser.parseString("{\"silktouchEnabled\":true,\"costMode\":\"COMMAND\",\"command\":\"\",\"balance\":100.0}"), config.get(kind));
        }
        assertEquals(JsonParser.parseString("{\"Name\":\"&a%name% Spawner\",\"Lore\":[\"&7SpawnerTouch\"]}"), json("spawners.json").get("zombie"));
        assertEquals(3, json("spawners.json").size());
        JsonObject messages = json("message_formatting.json");
        assertEquals(22, messages.size());
        assertEquals("&aSpawnerTouch configs have been reloaded.", messages.get("reloaded").getAsString());
    }

    @Test
    @Order(2)
    void reloadReadsHandEdits() throws Exception {
        // The "&#00ff00" and short "&#FFF" colour codes become "§#00ff00" and "§#FFF". The
        // "spawner" key, which has no Lore, supplies the name for skeleton, a mob with no entry of
        // its own.
        write("spawners.json", "{\"zombie\": {\"Name\": \"&#00ff00%name% Cage &#FFF\", \"Lore\": []}, \"spawner\": {\"Name\": \"&e%name% Box\"}}");
        String messages = Files.readString(configFile("message_formatting.json"));
        // Only two message keys are changed; the rest of the summon message (at 264) keeps its
        // default colours.
        write("message_formatting.json", messages.replace("&aSpawnerTouch configs have been reloaded.", "&bReloaded!")
                .replace("&aSuccessfully summoned", "&dSummoned"));
        assertEquals(List.of("§bReloaded!"), console("st reload"));
        assertEquals("§#00ff00Zombie Cage §#FFF", giveName("zombie"));
        assertEquals("§eSkeleton Box", giveName("skeleton"));
        assertEquals(List.of("§dSummoned §e1 §aof type §eZombie§a."), console("st summon zombie 1"));
        // Help page 2 still prints its 8 lines after the reload.
        assertEquals(8, console("spawnertouchpage 2").size());
    }

    @Test
    @Order(3)
    void emptyOrBrokenFilesFallBackToDefaults() throws Exception {
        // Missing keys take their defaults (the balance of 100.0), the one key present is read,
        // and the broken spawners file and empty messages file fall back to defaults in memory.
        write("config.json", "{\"messagesMode\": \"BOTH\"}");
        write("spawners.json", "{not json");
        write("message_formatting.json", "");
        assertEquals(List.of("§aSpawnerTouch configs have been reloaded."), console("st reload"));
        assertEquals(ModConfig.MessagesMode.BOTH, ModConfig.getInstance().getMessagesMode());
        assertEquals(100.0, ModConfig.getInstance().getSpawnerSettings().balance());
        // Reload leaves all three files exactly as written rather than repairing them.
        assertEquals("{\"messagesMode\": \"BOTH\"}", Files.readString(configFile("config.json")));
        assertEquals("{not json", Files.readString(configFile("spawners.json")));
        assertEquals("", Files.readString(configFile("message_formatting.json")));
        assertEquals("§aZombie Spawner", giveName("zombie"));

        // Unlike a partial or broken file, an empty config.json is rewritten with the defaults.
        write("config.json", "");
        console("st reload");
        assertEquals("CHAT", json("config.json").get("messagesMode").getAsString());
        write("config.json", "{broken");
        console("st reload");
        // Broken JSON in config.json resets the in-memory mode to CHAT, yet the file itself is
        // kept.
        assertEquals(ModConfig.MessagesMode.CHAT, ModConfig.getInstance().getMessagesMode());
        assertEquals("{broken", Files.readString(configFile("config.json")));
    }
}
