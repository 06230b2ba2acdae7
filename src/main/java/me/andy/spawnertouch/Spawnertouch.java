/*
 * Fabric entry point for the mod: it holds the logger and permission node names, grants any
 * permission check to sources that pass the admin node, and at startup sets up the three config
 * files before reading them and registering commands.
 */
package me.andy.spawnertouch;

import me.andy.spawnertouch.command.SpawnertouchCommand;
import me.andy.spawnertouch.config.MessageFormattingManager;
import me.andy.spawnertouch.config.ModConfig;
import me.andy.spawnertouch.config.SpawnerNamingManager;
import me.andy.spawnertouch.util.PermissionUtil;

import net.fabricmc.api.ModInitializer;
import net.minecraft.class_2168;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Spawnertouch implements ModInitializer {
    public static final String MOD_ID = "spawnertouch";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
    public static final String PERMISSION_COMMAND_USE = "spawnertouch.command.use";
    public static final String PERMISSION_ADMIN = "spawnertouch.admin";
    public static final String PERMISSION_COMMAND_RELOAD = "spawnertouch.reload";
    public static final String PERMISSION_COMMAND_SUMMON = "spawnertouch.command.summon";
    public static final String PERMISSION_COMMAND_GIVE = "spawnertouch.command.give";
    public static final String PERMISSION_SILKTOUCH = "spawnertouch.silktouch";
    public static final String PERMISSION_SPAWN_EGG = "spawnertouch.spawnegg";

    /**
     * The admin node is tried first at op level 2; if it passes, any node is granted, otherwise
     * the requested node is checked against defaultOpLevel.
     */
    public static boolean checkPermission(class_2168 source, String permissionNode, int defaultOpLevel) {
        if (checkPermissionWithoutAdmin(source, PERMISSION_ADMIN, 2)) {
            return true;
        }
        return checkPermissionWithoutAdmin(source, permissionNode, defaultOpLevel);
    }

    private static boolean checkPermissionWithoutAdmin(class_2168 source, String permissionNode, int defaultOpLevel) {
        return PermissionUtil.checkPermission(source, permissionNode, defaultOpLevel);
    }

    @Override
    public void onInitialize() {
        LOGGER.info("{} loaded!", MOD_ID);

        // Initialize filenames and setup directories first.
        MessageFormattingManager.initialize();
        // These two only set file paths and create the folder, while the message initializer above
        // also loads its file; loadConfig below then reads all three, so messages are loaded twice
        // at startup.
        ModConfig.initialize();
        SpawnerNamingManager.initialize();

        // Now, load all the configurations.
        ModConfig.loadConfig();

        // Initialize and register commands.
        SpawnertouchCommand.init();
    }
}
