/*
 * Singleton holding the mod's settings, saved with Gson as config.json in the mod's config folder.
 * Gson writes only the instance fields (message mode, custom naming flag and the two spawner
 * settings records), since it skips static fields. initialize sets the file path, and load and
 * save call it if it was missed. loadConfig replaces the whole instance and also reloads the
 * naming and message files, and each setter rewrites the full file at once.
 */
package me.andy.spawnertouch.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import me.andy.spawnertouch.Spawnertouch;

import net.fabricmc.loader.api.FabricLoader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ModConfig {

    private static final Logger LOGGER = LoggerFactory.getLogger("SpawnertouchConfig");
    /**
     * Replaced by loadConfig, so a reference kept from getInstance before a reload still points at
     * the old values.
     */
    private static ModConfig instance;
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final String FILE_NAME = "config.json";

    private static File configFile;

    public enum MessagesMode {
        CHAT,
        ACTIONBAR,
        BOTH
    }

    public enum CostMode {
        COMMAND,
        BALANCE,
        BOTH;

        /**
         * Converts a boolean value to the CostMode enum.
         * @param enabled The boolean value (true = balance, false = command).
         * @return The corresponding CostMode.
         */
        public static CostMode fromBoolean(boolean enabled) {
            // Never yields BOTH: true maps to BALANCE, false to COMMAND.
            return enabled ? BALANCE : COMMAND;
        }
    }

    /**
     * Immutable; each with method returns a copy with one value changed, which must be passed to a
     * setter to take effect, e.g. default settings withBalance(250) give (true, COMMAND, "",
     * 250.0).
     */
    public record SpawnerSettings(boolean silktouchEnabled, CostMode costMode, String command, double balance) {
        /**
         * Creates a new SpawnerSettings instance with the default values.
         * @param entityType The type of spawner (e.g., "spawner" or "trialspawner"); currently unused.
         * @return A default SpawnerSettings instance with balance 100.
         */
        public static SpawnerSettings createDefault(String entityType) {
            // entityType is ignored, so normal and trial spawners start with the same defaults.
            return new SpawnerSettings(true, CostMode.COMMAND, "", 100.0);
        }

        public SpawnerSettings withSilktouch(boolean enabled) {
            return new SpawnerSettings(enabled, this.costMode, this.command, this.balance);
        }
        public SpawnerSettings withCostMode(CostMode mode) {
            return new SpawnerSettings(this.silktouchEnabled, mode, this.command, this.balance);
        }
        public SpawnerSettings withCommand(String command) {
            return new SpawnerSettings(this.silktouchEnabled, this.costMode, command, this.balance);
        }
        public SpawnerSettings withBalance(double balance) {
            return new SpawnerSettings(this.silktouchEnabled, this.costMode, this.command, balance);
        }
    }

    private MessagesMode messagesMode = MessagesMode.CHAT;
    private boolean customSpawnerEnabled = true;

    private SpawnerSettings spawnerSettings = SpawnerSettings.createDefault("spawner");
    private SpawnerSettings trialSpawnerSettings = SpawnerSettings.createDefault("trialspawner");

    /**
     * Gson also builds instances through this constructor, so the field defaults above remain for
     * any key missing from the file.
     */
    private ModConfig() {}

    public static ModConfig getInstance() {
        // Called before loadConfig, this gives defaults rather than file values.
        if (instance == null) {
            instance = new ModConfig();
        }
        return instance;
    }

    public static void initialize() {
        Path modConfigDir = FabricLoader.getInstance().getConfigDir().resolve(Spawnertouch.MOD_ID);
        try {
            Files.createDirectories(modConfigDir);
        } catch (IOException e) {
            LOGGER.error("Failed to create config directory for Spawnertouch.", e);
        }
        configFile = modConfigDir.resolve(FILE_NAME).toFile();
    }

    public static void loadConfig() {
        if (configFile == null) {
            initialize();
        }
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                instance = GSON.fromJson(reader, ModConfig.class);
                // Gson returns null for an empty file; defaults are then written over it.
                if (instance == null) {
                    LOGGER.warn("Config file was empty or corrupted. Loading defaults and saving.");
                    instance = new ModConfig();
                    saveConfig();
                }
            } catch (Exception e) {
                // Defaults here are not saved, so the unreadable file stays until a setter writes
                // over it.
                LOGGER.error("Failed to load config file. Using default values.", e);
                instance = new ModConfig();
            }
        } else {
            LOGGER.info("Config file not found. Creating default config.");
            instance = new ModConfig();
            saveConfig();
        }
        SpawnerNamingManager.load();
        MessageFormattingManager.load();
        LOGGER.info("Spawnertouch config loaded.");
    }

    public static void saveConfig() {
        if (configFile == null) {
            initialize();
        }
        // FileWriter truncates the file, so the whole instance is rewritten on each save.
        try (FileWriter writer = new FileWriter(configFile)) {
            GSON.toJson(instance, writer);
            LOGGER.debug("Config file saved successfully.");
        } catch (IOException e) {
            LOGGER.error("Failed to save config file.", e);
        }
    }

    public boolean isCustomSpawnerEnabled() {
        return customSpawnerEnabled;
    }

    public void setCustomSpawnerEnabled(boolean customSpawnerEnabled) {
        // The field changes before saving, so a failed write leaves memory and file out of step,
        // with only a log entry.
        this.customSpawnerEnabled = customSpawnerEnabled;
        LOGGER.info("Custom Spawner naming enabled set to: {}", customSpawnerEnabled);
        saveConfig();
    }

    public MessagesMode getMessagesMode() {
        return messagesMode;
    }

    public void setMessagesMode(MessagesMode messagesMode) {
        this.messagesMode = messagesMode;
        LOGGER.info("Messages mode set to: {}", messagesMode);
        saveConfig();
    }

    public SpawnerSettings getSpawnerSettings() {
        return spawnerSettings;
    }

    public void setSpawnerSettings(SpawnerSettings spawnerSettings) {
        this.spawnerSettings = spawnerSettings;
        // Only the silktouch flag and cost mode are logged; command and balance changes are saved
        // without a log line.
        LOGGER.info("Spawner settings updated: Silktouch={}, CostMode={}", spawnerSettings.silktouchEnabled(), spawnerSettings.costMode());
        saveConfig();
    }

    public SpawnerSettings getTrialSpawnerSettings() {
        return trialSpawnerSettings;
    }

    public void setTrialSpawnerSettings(SpawnerSettings trialSpawnerSettings) {
        this.trialSpawnerSettings = trialSpawnerSettings;
        LOGGER.info("Trial Spawner settings updated: Silktouch={}, CostMode={}", trialSpawnerSettings.silktouchEnabled(), trialSpawnerSettings.costMode());
        saveConfig();
    }
}
