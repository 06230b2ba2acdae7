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

/**
 * Holds one shared MessageFormattingData for the mod, backed by message_formatting.json in the
 * mod's config directory.
 */
public class MessageFormattingManager {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();
    private static final String FILE_NAME = "message_formatting.json";

    private static File configFile;

    private static MessageFormattingData messages;

    /**
     * Initializes the config file path.
     * This should be called ONCE from the main mod's onInitialize method.
     */
    public static void initialize() {
        Path modConfigDir = FabricLoader.getInstance().getConfigDir().resolve(Spawnertouch.MOD_ID);
        try {
            // A failure is only logged. configFile is still set, and later reads or writes fall
            // back to defaults or log their own error.
            Files.createDirectories(modConfigDir);
        } catch (IOException e) {
            Spawnertouch.LOGGER.error("Failed to create config directory for Spawnertouch.", e);
        }
        configFile = modConfigDir.resolve(FILE_NAME).toFile();
        load(); // Load messages right after setting the path
    }

    /**
     * Gets the loaded message formatting data.
     * @return The loaded MessageFormattingData.
     */
    public static MessageFormattingData getMessages() {
        // load() dereferences configFile, so initialize() must have run before the first call
        // here.
        if (messages == null) {
            load();
        }
        return messages;
    }

    /**
     * Loads the message formats from the JSON file.
     * If the file doesn't exist, it creates a default one.
     */
    public static void load() {
        // An existing file is never rewritten here, so keys missing from it are not added back to
        // the file.
        if (configFile.exists()) {
            try (FileReader reader = new FileReader(configFile)) {
                messages = GSON.fromJson(reader, MessageFormattingData.class);
                // Gson returns null for an empty file, which is treated like a corrupt one.
                if (messages == null) {
                    messages = MessageFormattingData.createDefault();
                    Spawnertouch.LOGGER.warn("Message formatting file was empty or corrupted. Loaded defaults.");
                }
            } catch (Exception e) {
                Spawnertouch.LOGGER.error("Failed to load message formatting file. Using default values.", e);
                messages = MessageFormattingData.createDefault();
            }
        } else {
            messages = MessageFormattingData.createDefault();
            // Writes the defaults just assigned so the file exists for editing.
            save(); // Create the file with defaults if it doesn't exist
        }
    }

    /**
     * Saves the current message formatting data to the JSON file.
     */
    public static void save() {
        try (FileWriter writer = new FileWriter(configFile)) {
            GSON.toJson(messages, writer);
        } catch (IOException e) {
            Spawnertouch.LOGGER.error("Failed to save message formatting file.", e);
        }
    }
}
