package me.andy.spawnertouch.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.andy.spawnertouch.Spawnertouch;

import net.fabricmc.loader.api.FabricLoader;

/**
 * Maps spawner keys to a display name and lore, stored in spawners.json next to the other config
 * files.
 */
public class SpawnerNamingManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final String FILE_NAME = "spawners.json";

    private static File configFile;

    /**
     * Starts empty. getCustomSpawners treats an empty map as not yet loaded.
     */
    private static Map<String, SpawnerCustomization> customSpawners = new HashMap<>();

    private static final Type CUSTOM_SPAWNER_MAP_TYPE = new TypeToken<Map<String, SpawnerCustomization>>() {}.getType();

    /**
     * The component names Name and Lore are the exact JSON keys in spawners.json.
     */
    public record SpawnerCustomization(String Name, List<String> Lore) {}

    /**
     * Initializes the config file path.
     * This should be called ONCE from the main mod's onInitialize method.
     */
    public static void initialize() {
        Path modConfigDir = FabricLoader.getInstance().getConfigDir().resolve(Spawnertouch.MOD_ID);
        try {
            Files.createDirectories(modConfigDir);
        } catch (IOException e) {
            Spawnertouch.LOGGER.error("Failed to create config directory for SpawnerNamingManager.", e);
        }
        configFile = modConfigDir.resolve(FILE_NAME).toFile();
    }

    /**
     * Creates the default set of spawner customizations.
     * @return A new map containing default spawner names and lore.
     */
    private static Map<String, SpawnerCustomization> createDefault() {
        // Returned as a mutable HashMap, but each lore list from List.of is immutable.
        Map<String, SpawnerCustomization> defaults = new HashMap<>();
        defaults.put("spawner", new SpawnerCustomization("&e%name% Spawner", List.of("&7SpawnerTouch")));
        defaults.put("warden", new SpawnerCustomization("&c%name% Spawner", List.of("&cThis spawner is dangerous!", "&7Mob: &4%name%", "&7Given to: &b%playername%", "&7SpawnerTouch")));
        defaults.put("zombie", new SpawnerCustomization("&a%name% Spawner", List.of("&7SpawnerTouch")));
        return defaults;
    }

    /**
     * Gets the map of custom spawner settings.
     * @return A map of spawner entity IDs to their customization data.
     */
    public static Map<String, SpawnerCustomization> getCustomSpawners() {
        // load never leaves the map empty because defaults are non-empty, so this reloads at most
        // once unless a caller empties the returned map.
        if (customSpawners.isEmpty()) load();
        return customSpawners;
    }

    /**
     * Loads the spawner customizations from the JSON file.
     * If the file doesn't exist, it creates a default one.
     */
    public static void load() {
        if (configFile == null) initialize(); // Ensure file is initialized if called out of order
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                customSpawners = GSON.fromJson(reader, CUSTOM_SPAWNER_MAP_TYPE);
                // An empty JSON object counts as corrupt. Defaults replace it in memory only, and
                // the file keeps its empty contents.
                if (customSpawners == null || customSpawners.isEmpty()) {
                    Spawnertouch.LOGGER.warn("Spawner naming file was empty or corrupted. Loaded defaults.");
                    customSpawners = createDefault();
                }
            } catch (Exception e) {
                Spawnertouch.LOGGER.error("Failed to load spawner naming file. Using default values.", e);
                // The unreadable file is left as is; only a later save() overwrites it with the
                // defaults.
                customSpawners = createDefault();
            }
        } else {
            Spawnertouch.LOGGER.info("Spawner naming file not found. Creating default.");
            customSpawners = createDefault();
            save(); // Create the file with defaults if it doesn't exist
        }
    }

    /**
     * Saves the current spawner customizations to the JSON file.
     */
    public static void save() {
        if (configFile == null) initialize();
        try (FileWriter writer = new FileWriter(configFile)) {
            // Writes whatever map is held, including defaults substituted after a failed read.
            GSON.toJson(customSpawners, writer);
        } catch (IOException e) {
            Spawnertouch.LOGGER.error("Failed to save spawner naming file.", e);
        }
    }
}
