/*
 * Registers the /spawnertouch command tree, a separate /st tree built from the same chain, and a
 * /spawnertouchpage page navigator with Brigadier, and implements each branch as a static handler
 * that reads or updates ModConfig and answers the command source. Handlers that change spawner
 * settings share one path: read the settings of the regular or trial spawner, change one field,
 * write the result back, then fill a MessageFormattingManager template and send it through
 * sendModMessage. sendModMessage routes each message to chat, the action bar or both, based on the
 * configured mode. Help pages live in the static ALL_HELP_PAGES, which initializeHelpPages fills
 * during registration and reload, and showHelpPage parses each line into text, hover and click
 * action. applySpawnerCustomization builds the block data, tooltip hiding, name and lore of a
 * spawner item, and giveSpawner uses it before splitting the amount into stacks.
 */
package me.andy.spawnertouch.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.SequencedSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

import me.andy.spawnertouch.Spawnertouch;
import me.andy.spawnertouch.config.MessageFormattingData;
import me.andy.spawnertouch.config.MessageFormattingManager;
import me.andy.spawnertouch.config.ModConfig;
import me.andy.spawnertouch.config.SpawnerNamingManager;
import me.andy.spawnertouch.util.EconomyManager;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.minecraft.class_10712;
import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2232;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_2558;
import net.minecraft.class_2561;
import net.minecraft.class_2568;
import net.minecraft.class_2583;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5250;
import net.minecraft.class_7225;
import net.minecraft.class_7923;
import net.minecraft.class_9279;
import net.minecraft.class_9290;
import net.minecraft.class_9331;
import net.minecraft.class_9334;

/**
 * Holds only static state and methods; init must run so that the registration callback calls
 * register, which is also where the help pages are first built.
 */
public class SpawnertouchCommand {

    // Multi-page help system
    private static List<List<String>> ALL_HELP_PAGES = Collections.emptyList();

    // --- BEGIN Page 1 Content ---
    private static final List<String> PAGE1_HELP_LINES = List.of(
            "",
            "&6&m                      &r  &6SpawnerTouch Commands:  &6&m                      ",
            "&7➡                                                                         {click the commands to auto fill your chat}<action:suggest_command,:)>",
            "&a/spawnertouch{Opens this help page.}<action:suggest_command,/st>",
            "&a/spawnertouch mode{Toggles how messages are displayed.}<action:suggest_command,/st mode>",
            "&a/spawnertouch customspawner <bool>{Toggle custom spawner naming.}<action:suggest_command,/st customspawner>",
            "&a/spawnertouch spawner [setting]{Configure spawner silk-touching.}<action:suggest_command,/st spawner>",
            "&a/spawnertouch trialspawner [setting]{Configure trial spawner silk-touching.}<action:suggest_command,/st trialspawner>",
            "&eClick me to see more on the topic above me{}<action:run_command,/spawnertouchpage 2>",
            "&a/spawnertouch summon <mob> <amount>{Summon mobs at your location.}<action:suggest_command,/st summon>",
            "&a/spawnertouch give <player> <mob> <amount>{Give a player mob spawners.}<action:suggest_command,/st give>",
            "&a/example{More commands.}<action:suggest_command,/example>",
            "&eClick me to see more on the topic above me{}<action:run_command,/spawnertouchpage 2>",
            "&7➡                                                                         {click the commands to auto fill your chat}<action:suggest_command,:)>",
            "&d/spawnertouch reload{Reloads all configs of SpawnerTouch after edits.}<action:suggest_command,/spawnertouch reload>",
            "&e/st is an Alias :)                       &6[SpawnerTouch Help Link]{This is my discord i dont have a github etc yet will look into it :)}<action:open_url,https://support.example/spawnertouch>");
    // --- END Page 1 Content ---

    // --- BEGIN Page 2 Content ---
    private static final List<String> PAGE2_HELP_LINES = List.of(
            "", // Top padding
            "&6&m                      &r  &6SpawnerTouch Commands:  &6&m                      ",
            "&7➡                                                                         {click the commands to auto fill your chat}<action:suggest_command,:)>",
            "&eMore on this topic:",
            "&7Explaining more on the topic of this page",
            "&7and more and more"
    );
    // --- END Page 2 Content ---

    // Regex to split a help line into text, optional {hover text} and optional <action:type,value>
    private static final Pattern HELP_LINE_PATTERN = Pattern.compile(
        "^(.*?)(?:\\{(.*?)\\})?(?:<action:(.+?),(.+?)>)?$"
    );
    // Regex to detect hex colors (&#RRGGBB)
    private static final Pattern HEX_COLOR_PATTERN = Pattern.compile("&#([0-9a-fA-F]{6})");

    /**
     * Rebuilds ALL_HELP_PAGES from the page constants in the order they are added, so index 0 is
     * page 1 and index 1 is page 2; a new page must be added here to be reachable through
     * /spawnertouchpage. Called from register, from reloadConfig, and from showHelpPage when it
     * finds the list empty.
     */
    private static void initializeHelpPages() {
        // Reset first so that nothing from an earlier call survives; either the try block or the
        // catch block below then assigns the final value.
        ALL_HELP_PAGES = new ArrayList<>(); // Ensure it's fresh if re-initialized
        
        try {
            Spawnertouch.LOGGER.info("Initializing Spawnertouch help pages...");

            // Consolidate all help page definitions here
            List<List<String>> rawHelpPages = new ArrayList<>();
            rawHelpPages.add(PAGE1_HELP_LINES);
            rawHelpPages.add(PAGE2_HELP_LINES);

            // List.copyOf yields an unmodifiable list, so page order can only change by editing
            // the adds above.
            ALL_HELP_PAGES = List.copyOf(rawHelpPages); // Make it immutable

            Spawnertouch.LOGGER.info("Total Spawnertouch help pages loaded: {}", ALL_HELP_PAGES.size());

        } catch (Throwable t) { // Catching Throwable for the most severe errors
            // On any failure, even an Error, the pages become one fallback page, so showHelpPage
            // still has a page 1 and clamps every page number to it.
            Spawnertouch.LOGGER.error("CRITICAL ERROR during Spawnertouch help page initialization. Command will likely fail.", t);
            // Immutable fallback page with an error notice
            ALL_HELP_PAGES = List.of(
                List.of(
                    "", 
                    "&c----------------------------------------------------",
                    "&cAn internal error occurred while loading help pages.",
                    "&cPlease contact server administrator and check console for details.",
                    "&c----------------------------------------------------",
                    ""
                )
            );
        }
    }

    /**
     * Hooks register into the Fabric command registration event and passes the three callback
     * arguments through unchanged.
     */
    public static void init() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> {
            register(dispatcher, registryAccess, environment);
        });
    }

    /**
     * Sends one message pair based on the configured MessagesMode: CHAT sends chatMessage as
     * feedback, ACTIONBAR sends actionbarMessage to a player source's action bar, and BOTH does
     * both. A non-player source in ACTIONBAR mode gets the chat text instead, so it still sees a
     * reply. Both strings are colored even when only one is used.
     */
    public static void sendModMessage(class_2168 source, String chatMessage, String actionbarMessage) {
        // Read on every call, so a mode change made with /st mode applies to the very next
        // message.
        ModConfig.MessagesMode mode = ModConfig.getInstance().getMessagesMode();

        // Convert hex colors first, then translate standard color codes
        String chatMessageProcessed = replaceHexColors(chatMessage);
        String actionbarMessageProcessed = replaceHexColors(actionbarMessage);

        // Example: "&#FF8800Hi &aX" becomes "§#FF8800Hi &aX" after the hex pass and "§#FF8800Hi
        // §aX" after this replace; the hex pass must run first because it looks for the & that
        // this replace removes.
        class_5250 chatText = class_2561.method_43470(chatMessageProcessed.replace("&", "§"));
        class_5250 actionbarText = class_2561.method_43470(actionbarMessageProcessed.replace("&", "§"));

        // Computed once; the player cast below is only reached when this is true.
        boolean isPlayer = source.method_9228() instanceof class_3222;

        if (mode == ModConfig.MessagesMode.CHAT || mode == ModConfig.MessagesMode.BOTH) {
            source.method_9226(() -> chatText, false);
        }

        // In BOTH mode a player gets the chat line above and the action bar here; the else-if
        // leaves out non-players in BOTH mode because they already received the chat line above.
        if (isPlayer && (mode == ModConfig.MessagesMode.ACTIONBAR || mode == ModConfig.MessagesMode.BOTH)) {
            ((class_3222) source.method_9228()).method_7353(actionbarText, true); 
        } else if (!isPlayer && mode == ModConfig.MessagesMode.ACTIONBAR) {
            // Non-player sources have no action bar, so they get the chat text instead (in BOTH
            // mode they already have it)
            source.method_9226(() -> chatText, false);
        }
    }

    // Helper method to replace &#RRGGBB with §#RRGGBB
    private static String replaceHexColors(String message) {
        // Null passes through unchanged.
        if (message == null) return null;
        Matcher matcher = HEX_COLOR_PATTERN.matcher(message);
        StringBuffer sb = new StringBuffer();
        // Each &#RRGGBB match is rewritten to §#RRGGBB; appendReplacement copies the text between
        // matches and appendTail copies what follows the last one, so text without hex codes comes
        // back as it was. A match needs exactly six hex digits: "&#12345" stays as written, and
        // callers later turn its & into §.
        while (matcher.find()) {
            String replacement = "§#" + matcher.group(1);
            // quoteReplacement makes appendReplacement take $ and \ literally instead of as group
            // references; the replacement holds only §, # and hex digits, so this changes nothing
            // today but keeps the call correct.
            matcher.appendReplacement(sb, Matcher.quoteReplacement(replacement));
        }
        matcher.appendTail(sb);
        return sb.toString();
    }

    /**
     * Builds the command trees and registers them on the dispatcher. /spawnertouch and /st are two
     * separate literal trees built from the same chain, so any change to a branch, permission or
     * argument must be made in both. Each requires check passes a permission node and a level to
     * Spawnertouch.checkPermission: 0 with the use node, 2 otherwise. customspawner and both
     * spawner subtrees reuse the reload node.
     */
    public static void register(CommandDispatcher<class_2168> dispatcher, 
                              class_7225.class_7874 registryAccess, 
                              class_2170.class_5364 environment) {
        // Initialize help pages on command registration
        initializeHelpPages();

        // The root needs only the use permission and shows help page 1 when no subcommand is
        // given; each subcommand adds its own requires check on top of this one.
        LiteralArgumentBuilder<class_2168> modCommand = class_2170.method_9247("spawnertouch")
            .requires(source -> Spawnertouch.checkPermission(source, Spawnertouch.PERMISSION_COMMAND_USE, 0))
            .executes(context -> showHelpPage(context, 1)) // Default to page 1
            
            .then(class_2170.method_9247("reload")
                .requires(source -> Spawnertouch.checkPermission(source, Spawnertouch.PERMISSION_COMMAND_RELOAD, 2))
                .executes(SpawnertouchCommand::reloadConfig))
            
            .then(class_2170.method_9247("mode")
                .requires(source -> Spawnertouch.checkPermission(source, Spawnertouch.PERMISSION_COMMAND_USE, 0))
                .executes(SpawnertouchCommand::showMessagesMode)
                .then(class_2170.method_9244("mode", StringArgumentType.word())
                    .suggests((context, builder) -> {
                        // Suggests every MessagesMode constant by name; setMessagesMode uppercases
                        // what is typed, so lowercase input works too.
                        Arrays.stream(ModConfig.MessagesMode.values())
                            .map(Enum::name)
                            .forEach(builder::suggest);
                        return builder.buildFuture();
                    })
                    .executes(SpawnertouchCommand::setMessagesMode)))

            .then(class_2170.method_9247("customspawner")
                .requires(source -> Spawnertouch.checkPermission(source, Spawnertouch.PERMISSION_COMMAND_RELOAD, 2))
                .executes(SpawnertouchCommand::showCustomSpawnerMode)
                .then(class_2170.method_9244("enabled", StringArgumentType.word())
                    .suggests((context, builder) -> {
                        // These are only suggestions: the word argument accepts any text, and
                        // setCustomSpawnerMode rejects anything but true or false in any letter
                        // case.
                        builder.suggest("true");
                        builder.suggest("false");
                        return builder.buildFuture();
                    })
                    .executes(SpawnertouchCommand::setCustomSpawnerMode)))
                    
            .then(registerSpawnerSettingsCommands("spawner", true))
            .then(registerSpawnerSettingsCommands("trialspawner", false))
            
            .then(class_2170.method_9247("summon")
                .requires(source -> Spawnertouch.checkPermission(source, Spawnertouch.PERMISSION_COMMAND_SUMMON, 2))
                .then(class_2170.method_9244("mobname", class_2232.method_9441())
                    .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 100))
                        .executes(SpawnertouchCommand::summonMob))))
            
            .then(class_2170.method_9247("give")
                .requires(source -> Spawnertouch.checkPermission(source, Spawnertouch.PERMISSION_COMMAND_GIVE, 2))
                .then(class_2170.method_9244("playername", class_2186.method_9305())
                    .then(class_2170.method_9244("mobname", class_2232.method_9441())
                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 64 * 36)) // 36 stacks of 64
                            .executes(SpawnertouchCommand::giveSpawner)))));
        
        // The /st tree below shares no nodes with this one and is not a redirect, so nothing done
        // to this builder carries over to it.
        dispatcher.register(modCommand);

        // Alias for /st
        LiteralArgumentBuilder<class_2168> stAlias = class_2170.method_9247("st")
            .requires(source -> Spawnertouch.checkPermission(source, Spawnertouch.PERMISSION_COMMAND_USE, 0))
            .executes(context -> showHelpPage(context, 1)) // Default to page 1 for alias too
            .then(class_2170.method_9247("reload")
                .requires(source -> Spawnertouch.checkPermission(source, Spawnertouch.PERMISSION_COMMAND_RELOAD, 2))
                .executes(SpawnertouchCommand::reloadConfig))
            .then(class_2170.method_9247("mode")
                .requires(source -> Spawnertouch.checkPermission(source, Spawnertouch.PERMISSION_COMMAND_USE, 0))
                .executes(SpawnertouchCommand::showMessagesMode)
                .then(class_2170.method_9244("mode", StringArgumentType.word())
                    .suggests((context, builder) -> {
                        Arrays.stream(ModConfig.MessagesMode.values())
                            .map(Enum::name)
                            .forEach(builder::suggest);
                        return builder.buildFuture();
                    })
                    .executes(SpawnertouchCommand::setMessagesMode)))

            .then(class_2170.method_9247("customspawner")
                .requires(source -> Spawnertouch.checkPermission(source, Spawnertouch.PERMISSION_COMMAND_RELOAD, 2))
                .executes(SpawnertouchCommand::showCustomSpawnerMode)
                .then(class_2170.method_9244("enabled", StringArgumentType.word())
                    .suggests((context, builder) -> {
                        builder.suggest("true");
                        builder.suggest("false");
                        return builder.buildFuture();
                    })
                    .executes(SpawnertouchCommand::setCustomSpawnerMode)))

            .then(registerSpawnerSettingsCommands("spawner", true))
            .then(registerSpawnerSettingsCommands("trialspawner", false))

            .then(class_2170.method_9247("summon")
                .requires(source -> Spawnertouch.checkPermission(source, Spawnertouch.PERMISSION_COMMAND_SUMMON, 2))
                .then(class_2170.method_9244("mobname", class_2232.method_9441())
                    .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 100))
                        .executes(SpawnertouchCommand::summonMob))))
            
            .then(class_2170.method_9247("give")
                .requires(source -> Spawnertouch.checkPermission(source, Spawnertouch.PERMISSION_COMMAND_GIVE, 2))
                .then(class_2170.method_9244("playername", class_2186.method_9305())
                    .then(class_2170.method_9244("mobname", class_2232.method_9441())
                        .then(class_2170.method_9244("amount", IntegerArgumentType.integer(1, 64 * 36)) // 36 stacks of 64
                            .executes(SpawnertouchCommand::giveSpawner)))));
        // Registered as its own root with the duplicated chain, so its permissions and handlers
        // match /spawnertouch only as long as both chains are kept identical.
        dispatcher.register(stAlias);

        // Internal command for page navigation
        LiteralArgumentBuilder<class_2168> modCommandPageCommand = class_2170.method_9247("spawnertouchpage")
            .requires(source -> Spawnertouch.checkPermission(source, Spawnertouch.PERMISSION_COMMAND_USE, 0))
            .then(class_2170.method_9244("page_num", IntegerArgumentType.integer(1))
                .executes(context -> {
                    int pageNum = IntegerArgumentType.getInteger(context, "page_num");
                    // page_num is at least 1 because of its argument type; numbers past the last
                    // page are clamped in showHelpPage, so /spawnertouchpage 9 shows the last
                    // page.
                    return showHelpPage(context, pageNum);
                }));
        // The help lines' run_command actions call this root to switch pages.
        dispatcher.register(modCommandPageCommand);
    }
    
    /**
     * Builds one settings subtree; isSpawner, captured by every lambda, makes each handler pick
     * the regular or trial spawner settings, so "spawner" passes true and "trialspawner" passes
     * false. It accepts no argument (show), <enabled>, cost [mode], command <text> and balance
     * <amount>. command and balance have no executes of their own, so Brigadier rejects them
     * without an argument.
     */
    private static LiteralArgumentBuilder<class_2168> registerSpawnerSettingsCommands(String literalName, boolean isSpawner) {
        // Brigadier picks a literal child over an argument when the input matches its name, so
        // cost, command and balance are never read as the enabled word.
        return class_2170.method_9247(literalName)
            .requires(source -> Spawnertouch.checkPermission(source, Spawnertouch.PERMISSION_COMMAND_RELOAD, 2))
            .executes(context -> showSpawnerSettings(context, isSpawner))
            .then(class_2170.method_9244("enabled", StringArgumentType.word())
                .suggests((context, builder) -> {
                    builder.suggest("true");
                    builder.suggest("false");
                    return builder.buildFuture();
                })
                .executes(context -> setSilktouch(context, isSpawner)))
            .then(class_2170.method_9247("cost")
                .executes(context -> showSpawnerSettings(context, isSpawner)) // Default to show settings
                .then(class_2170.method_9244("mode", StringArgumentType.word())
                    .suggests((context, builder) -> {
                        // Suggests the enum names plus true and false, which setCostMode maps to
                        // BALANCE and COMMAND.
                        Arrays.stream(ModConfig.CostMode.values())
                            .map(Enum::name)
                            .forEach(builder::suggest);
                        // Add boolean support for costMode as shorthand
                        builder.suggest("true"); 
                        builder.suggest("false");
                        return builder.buildFuture();
                    })
                    .executes(context -> setCostMode(context, isSpawner))))
            .then(class_2170.method_9247("command")
                .then(class_2170.method_9244("command_text", StringArgumentType.greedyString())
                    .executes(context -> setCommand(context, isSpawner))))
            .then(class_2170.method_9247("balance")
                .then(class_2170.method_9244("amount", DoubleArgumentType.doubleArg(0.0))
                    .executes(context -> setBalance(context, isSpawner))));
    }

    /**
     * Built with § codes and sent directly, so it skips sendModMessage and always appears as chat
     * feedback whatever the mode.
     */
    private static int showCustomSpawnerMode(CommandContext<class_2168> context) {
        boolean enabled = ModConfig.getInstance().isCustomSpawnerEnabled();
        String message = String.format("§7Custom Spawner Naming is currently set to: §e%s", enabled);
        context.getSource().method_9226(() -> class_2561.method_43470(message), false);
        return 1;
    }

    private static int setCustomSpawnerMode(CommandContext<class_2168> context) throws CommandSyntaxException {
        // Lowercasing first makes TRUE and True valid; any other word returns 0 with an error and
        // leaves the config unchanged.
        String input = StringArgumentType.getString(context, "enabled").toLowerCase();
        boolean enabled;
        if (input.equals("true")) enabled = true;
        else if (input.equals("false")) enabled = false;
        else {
            context.getSource().method_9213(class_2561.method_43470("§cInvalid value. Use 'true' or 'false'."));
            return 0;
        }

        // Written to the config instance that applySpawnerCustomization reads, so the next spawner
        // it builds follows the new setting.
        ModConfig.getInstance().setCustomSpawnerEnabled(enabled);
        String successMessage = String.format("§aCustom Spawner Naming successfully set to: §e%s", enabled);
        context.getSource().method_9226(() -> class_2561.method_43470(successMessage), true);
        return 1;
    }

    // Helper method to apply NBT, tooltip hiding, name and lore for a spawner item
    public static void applySpawnerCustomization(class_1799 spawnerStack, class_1299<?> entityType, String playerName) {
        // Changes the given stack in place and returns nothing; giveSpawner calls it once and then
        // uses the stack as a template. The block data sets the spawner's entity to the full id of
        // entityType. With custom naming on, the matching customization supplies the name and lore
        // with %name% and %playername% filled in, and each is removed when empty. With it off,
        // only %name% is filled in the name and the lore lines are used as written.
        ModConfig config = ModConfig.getInstance();
        boolean customEnabled = config.isCustomSpawnerEnabled(); // Use value directly from config

        // entityName is the type's display name and fills %name%; entityId is the registry id,
        // used in the data below and as the customization key.
        String entityName = entityType.method_5897().getString();
        class_2960 entityId = class_7923.field_41177.method_10221(entityType);

        // Create BlockEntityTag and SpawnData for the spawner block states
        class_2487 blockEntityTag = new class_2487();
        
        blockEntityTag.method_10582("id", "minecraft:mob_spawner");
        
        class_2487 entityTag = new class_2487();
        // The finished tag reads {id:"minecraft:mob_spawner",
        // SpawnData:{entity:{id:"<entityId>"}}}; for minecraft:zombie the inner id is that whole
        // string, namespace included.
        entityTag.method_10582("id", entityId.toString());
        
        class_2487 spawnData = new class_2487();
        spawnData.method_10566("entity", entityTag);
        blockEntityTag.method_10566("SpawnData", spawnData);
        
        // CustomData to only have the BlockEntityTag
        class_9279 nbtComponent = class_9279.method_57456(blockEntityTag);
        // Stored under field_49611 through method_57379, the same setter used for the name and
        // lore below.
        spawnerStack.method_57379(class_9334.field_49611, nbtComponent);

        // Components whose tooltip lines are hidden
        SequencedSet<class_9331<?>> componentsToBlacklist = new LinkedHashSet<>();
        // A LinkedHashSet keeps these three components in insertion order to satisfy the
        // SequencedSet parameter.
        componentsToBlacklist.add(class_9334.field_49611);
        componentsToBlacklist.add(class_9334.field_49628);
        componentsToBlacklist.add(class_9334.field_50239);

        class_10712 surgicalHiding = new class_10712(
            false, // false keeps the tooltip itself visible
            componentsToBlacklist
        );
        // Stored under field_56400, so the tooltip lines of the three listed components are hidden
        // while the tooltip itself stays shown.
        spawnerStack.method_57379(class_9334.field_56400, surgicalHiding); 
        
        // method_57381 is the same call used below to drop the name or lore when none is
        // configured; here it removes field_50239 every time.
        spawnerStack.method_57381(class_9334.field_50239); 

        // --- Set Custom Name and Lore based on custom spawner mode ---
        if (customEnabled) {
            // Looked up by entity id, falling back to the "spawner" entry and then to a built-in
            // name and lore.
            SpawnerNamingManager.SpawnerCustomization customization = getSpawnerCustomization(entityId);

            // Set Custom Name
            if (customization.Name() != null && !customization.Name().isEmpty()) {
                // Example: Name "&e%name% Spawner" with entityName "Zombie" gives "&eZombie
                // Spawner", then "§eZombie Spawner" after both color passes; %playername% becomes
                // the name of the player receiving the item.
                String nameRaw = customization.Name()
                    .replace("%name%", entityName)
                    .replace("%playername%", playerName);
                // Convert hex colors first, then apply `&` color codes
                class_5250 customName = class_2561.method_43470(replaceHexColors(nameRaw).replace("&", "§"));
                spawnerStack.method_57379(class_9334.field_49631, customName);
            } else {
                // A null or empty Name removes the name component instead of setting an empty
                // name.
                spawnerStack.method_57381(class_9334.field_49631);
            }

            // Set Custom Lore
            if (customization.Lore() != null && !customization.Lore().isEmpty()) {
                // Each lore line gets the same placeholder and color treatment as the name and
                // becomes one text entry, in list order.
                List<class_2561> loreList = customization.Lore().stream()
                    .map(line -> {
                        String processedLine = line.replace("%name%", entityName)
                                                   .replace("%playername%", playerName);
                        // Convert hex colors first, then apply `&` color codes
                        return class_2561.method_43470(replaceHexColors(processedLine).replace("&", "§"));
                    })
                    .collect(Collectors.toList());
                spawnerStack.method_57379(class_9334.field_49632, new class_9290(loreList));
            } else {
                // Null or empty lore removes the component here, while the disabled branch below
                // stores the empty lore value instead.
                spawnerStack.method_57381(class_9334.field_49632);
            }
        } else {
            // custom mode disabled: default name, without the %playername% placeholder
            SpawnerNamingManager.SpawnerCustomization defaultCustomization = getSpawnerCustomization(entityId);
            // Only %name% is replaced in this branch, so a %playername% in the configured name
            // stays as typed.
            String defaultNameRaw = defaultCustomization.Name().replace("%name%", entityName);
            class_5250 customName = class_2561.method_43470(replaceHexColors(defaultNameRaw).replace("&", "§"));
            spawnerStack.method_57379(class_9334.field_49631, customName);

            // If default customization has lore, use it, otherwise set empty lore 
            if (defaultCustomization.Lore() != null && !defaultCustomization.Lore().isEmpty()) {
                // These lore lines get both color passes but no placeholder replacement, so a
                // %name% in them is shown literally.
                List<class_2561> loreList = defaultCustomization.Lore().stream()
                    .map(line -> class_2561.method_43470(replaceHexColors(line).replace("&", "§")))
                    .collect(Collectors.toList());
                spawnerStack.method_57379(class_9334.field_49632, new class_9290(loreList));
            } else {
                spawnerStack.method_57379(class_9334.field_49632, class_9290.field_49340); // Empty lore
            }
        }
    }

    /**
     * Finds the customization for an entity in three steps: the entry keyed by the id's
     * method_12832, then the entry keyed "spawner", then a built-in "&e%name% Spawner" name with
     * one lore line. The key is method_12832 of the id, not the full id string written into the
     * spawner data.
     */
    private static SpawnerNamingManager.SpawnerCustomization getSpawnerCustomization(class_2960 entityId) {
        String idString = entityId.method_12832();
        Map<String, SpawnerNamingManager.SpawnerCustomization> customSpawners = SpawnerNamingManager.getCustomSpawners();
        
        if (customSpawners.containsKey(idString)) {
            return customSpawners.get(idString);
        }
        
        // Fallback to default if specific spawner not found
        if (customSpawners.containsKey("spawner")) {
            return customSpawners.get("spawner");
        }

        // Hardcoded defaults if even "spawner" is missing
        return new SpawnerNamingManager.SpawnerCustomization("&e%name% Spawner", List.of("&7SpawnerTouch Customization Missing"));
    }

    /**
     * Spawns amount entities of the named type at the source's block position, where amount is 1
     * to 100 by its argument type, then reports through the summonSuccess template.
     */
    private static int summonMob(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_2168 source = context.getSource();
        class_3218 world = source.method_9225();
        class_2960 entityId = class_2232.method_9443(context, "mobname");
        int amount = IntegerArgumentType.getInteger(context, "amount");

        class_1299<?> entityType = class_7923.field_41177.method_63535(entityId);
        // Both checks must pass: the lookup must return a type and method_10250 must accept the
        // id. Otherwise an error naming the id is sent, nothing is spawned and 0 is returned.
        if (entityType == null || !class_7923.field_41177.method_10250(entityId)) {
            String errorMsg = String.format("§cInvalid mob type: §e%s", entityId.toString());
            context.getSource().method_9213(class_2561.method_43470(errorMsg));
            return 0;
        }

        // The source's position becomes one block position through method_49638, so every entity
        // in the loop spawns at the same block.
        class_2338 spawnPos = class_2338.method_49638(source.method_9222());

        for (int i = 0; i < amount; ++i) {
            // Each call's result is ignored, so the message reports the requested amount rather
            // than a count of entities that actually spawned.
            entityType.method_5899(world, null, spawnPos, class_3730.field_16462, true, false);
        }

        String mobName = entityType.method_5897().getString();
        // Example: a template "&aSummoned %amount% %mob%" with amount 3 of zombies gives
        // "&aSummoned 3 Zombie"; the same string is used as both the chat text and the action-bar
        // text.
        String successMessage = MessageFormattingManager.getMessages().summonSuccess()
            .replace("%amount%", String.valueOf(amount))
            .replace("%mob%", mobName);

        sendModMessage(source, successMessage, successMessage); 
        return 1;
    }

    /**
     * Builds one customized spawner stack, then adds amount spawners to the target player's
     * inventory in stacks of at most 64. amount runs from 1 to 2304 by its argument type, which is
     * 36 full stacks.
     */
    private static int giveSpawner(CommandContext<class_2168> context) throws CommandSyntaxException {
        class_3222 targetPlayer = class_2186.method_9315(context, "playername");
        class_2960 entityId = class_2232.method_9443(context, "mobname");
        int amount = IntegerArgumentType.getInteger(context, "amount");

        class_1299<?> entityType = class_7923.field_41177.method_63535(entityId);
        if (entityType == null || !class_7923.field_41177.method_10250(entityId)) {
            String errorMsg = String.format("§cInvalid mob type: §e%s", entityId.toString());
            context.getSource().method_9213(class_2561.method_43470(errorMsg));
            return 0;
        }

        // Create a base spawner item stack and apply customization
        class_1799 spawnerStack = new class_1799(class_1802.field_8849, 1);
        // The target player's name fills %playername% in the name and lore, not the name of
        // whoever ran the command.
        String targetPlayerName = targetPlayer.method_5477().getString();
        applySpawnerCustomization(spawnerStack, entityType, targetPlayerName); // Apply NBT and lore

        // Logic to give items in stacks of 64
        int stacks = amount / 64;
        // Example: 130 gives stacks = 2 and remainder = 2, so two stacks of 64 and one of 2 are
        // added; 128 gives two stacks and no remainder stack; 2304 gives 36 stacks.
        int remainder = amount % 64;

        for (int i = 0; i < stacks; i++) {
            // Each added stack comes from the customized template through method_7972, and only
            // its count is changed, so all stacks carry the same data, name and lore.
            class_1799 stack64 = spawnerStack.method_7972();
            stack64.method_7939(64);
            targetPlayer.method_31548().method_7398(stack64);
        }
        // Skipped when amount is a multiple of 64, so no stack with a count of zero is added.
        if (remainder > 0) {
            class_1799 stackRemainder = spawnerStack.method_7972();
            stackRemainder.method_7939(remainder);
            targetPlayer.method_31548().method_7398(stackRemainder);
        }

        String mobName = entityType.method_5897().getString();
        // The message reports the requested amount: what the inventory could not hold was dropped.
        String successMessage = MessageFormattingManager.getMessages().giveSpawnerSuccess()
            .replace("%amount%", String.valueOf(amount))
            .replace("%mob%", mobName)
            .replace("%player%", targetPlayer.method_5477().getString());

        sendModMessage(context.getSource(), successMessage, successMessage);
        return 1;
    }

    /**
     * Shows the current settings of one spawner kind by filling separate chat and action-bar
     * templates. Only the chat text has %command% replaced, so a %command% in the action-bar
     * template stays as typed.
     */
    private static int showSpawnerSettings(CommandContext<class_2168> context, boolean isSpawner) {
        ModConfig config = ModConfig.getInstance();
        ModConfig.SpawnerSettings settings = isSpawner ? config.getSpawnerSettings() : config.getTrialSpawnerSettings();
        MessageFormattingData messages = MessageFormattingManager.getMessages();
        String typeName = isSpawner ? "Spawner" : "Trial Spawner";

        // Formatted once through EconomyManager and reused in both templates.
        String formattedBalance = EconomyManager.formatBalance(settings.balance());

        String chatFormat = isSpawner ? messages.spawnerSettingsShow() : messages.trialSpawnerSettingsShow();
        String actionbarFormat = isSpawner ? messages.spawnerSettingsShowActionbar() : messages.trialSpawnerSettingsShowActionbar();

        // Example: the chat template "%type%: silk %silktouch%, cost %cost_mode%" for a trial
        // spawner set to true and BALANCE gives "Trial Spawner: silk true, cost BALANCE".
        String chatMessage = chatFormat
            .replace("%type%", typeName)
            .replace("%silktouch%", String.valueOf(settings.silktouchEnabled()))
            .replace("%cost_mode%", settings.costMode().name())
            .replace("%command%", settings.command())
            .replace("%balance%", formattedBalance);
        
        String actionbarMessage = actionbarFormat
            .replace("%type%", typeName)
            .replace("%silktouch%", String.valueOf(settings.silktouchEnabled()))
            .replace("%cost_mode%", settings.costMode().name())
            .replace("%balance%", formattedBalance);

        // sendModMessage picks the chat string, the action-bar string or both, based on the
        // messages mode.
        sendModMessage(context.getSource(), chatMessage, actionbarMessage);
        return 1;
    }

    /**
     * Parses true or false in any letter case, like setCustomSpawnerMode; on success it rebuilds
     * the chosen kind's settings with the new silk-touch flag and writes them back, keeping the
     * other fields.
     */
    private static int setSilktouch(CommandContext<class_2168> context, boolean isSpawner) throws CommandSyntaxException {
        String input = StringArgumentType.getString(context, "enabled").toLowerCase();
        boolean enabled;
        if (input.equals("true")) enabled = true;
        else if (input.equals("false")) enabled = false;
        else {
            context.getSource().method_9213(class_2561.method_43470("§cInvalid value. Use 'true' or 'false'."));
            return 0;
        }

        ModConfig config = ModConfig.getInstance();
        ModConfig.SpawnerSettings oldSettings = isSpawner ? config.getSpawnerSettings() : config.getTrialSpawnerSettings();
        // Read, change one field, write back through the setter of the same kind; the isSpawner
        // test must agree at both ends or one kind's settings would overwrite the other's.
        ModConfig.SpawnerSettings newSettings = oldSettings.withSilktouch(enabled);
        if (isSpawner) config.setSpawnerSettings(newSettings);
        else config.setTrialSpawnerSettings(newSettings);

        // typeName fills %type% in whichever template is chosen, so both templates can share the
        // same wording.
        String typeName = isSpawner ? "Spawner" : "Trial Spawner";
        // Get the appropriate message format
        String successMessage = isSpawner ? 
            MessageFormattingManager.getMessages().spawnerSilktouchSet() :
            MessageFormattingManager.getMessages().trialSpawnerSilktouchSet();
        
        // Replace placeholders
        String message = successMessage
            .replace("%type%", typeName)
            .replace("%value%", String.valueOf(enabled));
        
        // Send the message
        sendModMessage(context.getSource(), message, message);
        return 1;
    }

    /**
     * Accepts a CostMode name in any letter case, or true and false as shorthand for BALANCE and
     * COMMAND. The shorthand is checked first because valueOf("TRUE") would throw.
     */
    private static int setCostMode(CommandContext<class_2168> context, boolean isSpawner) throws CommandSyntaxException {
        String modeString = StringArgumentType.getString(context, "mode").toUpperCase();
        ModConfig.CostMode newMode;

        if (modeString.equals("TRUE")) {
            newMode = ModConfig.CostMode.BALANCE;
        } else if (modeString.equals("FALSE")) {
            newMode = ModConfig.CostMode.COMMAND;
        } else {
            try {
                // valueOf needs the exact constant name, which the uppercase above supplies for
                // input such as "balance".
                newMode = ModConfig.CostMode.valueOf(modeString);
            } catch (IllegalArgumentException e) {
                // Error message if the specific enum name is invalid
                String errorMessage = String.format(
                    "§cInvalid cost mode '%s'. Valid modes are: %s, true (BALANCE), false (COMMAND)",
                    modeString,
                    Arrays.toString(ModConfig.CostMode.values()).replace("[", "").replace("]", "")
                );
                // The list of valid modes comes from the enum, so a new CostMode shows up without
                // edits: Arrays.toString gives "[A, B]", and removing the brackets leaves "A, B".
                context.getSource().method_9213(class_2561.method_43470(errorMessage));
                return 0;
            }
        }

        ModConfig config = ModConfig.getInstance();
        ModConfig.SpawnerSettings oldSettings = isSpawner ? config.getSpawnerSettings() : config.getTrialSpawnerSettings();
        // Only costMode changes; silk touch, command and balance are kept from the old settings.
        ModConfig.SpawnerSettings newSettings = oldSettings.withCostMode(newMode);
        if (isSpawner) config.setSpawnerSettings(newSettings);
        else config.setTrialSpawnerSettings(newSettings);

        // Reports the enum name that was stored, so the shorthand "true" is confirmed as BALANCE.
        String typeName = isSpawner ? "Spawner" : "Trial Spawner";
        // Get the appropriate message format
        String successMessage = isSpawner ? 
            MessageFormattingManager.getMessages().spawnerCostModeSet() :
            MessageFormattingManager.getMessages().trialSpawnerCostModeSet();
        
        // Replace placeholders
        String message = successMessage
            .replace("%type%", typeName)
            .replace("%value%", newMode.name());
        
        // Send the message
        sendModMessage(context.getSource(), message, message);
        return 1;
    }

    /**
     * Stores the rest of the input as the chosen kind's command; greedyString keeps spaces, so
     * "/st spawner command say hi there" stores "say hi there" exactly as typed.
     */
    private static int setCommand(CommandContext<class_2168> context, boolean isSpawner) throws CommandSyntaxException {
        String commandText = StringArgumentType.getString(context, "command_text");
        ModConfig config = ModConfig.getInstance();
        ModConfig.SpawnerSettings oldSettings = isSpawner ? config.getSpawnerSettings() : config.getTrialSpawnerSettings();
        ModConfig.SpawnerSettings newSettings = oldSettings.withCommand(commandText);
        if (isSpawner) config.setSpawnerSettings(newSettings);
        else config.setTrialSpawnerSettings(newSettings);

        // The stored text also fills %value%, so the confirmation shows exactly what was saved.
        String typeName = isSpawner ? "Spawner" : "Trial Spawner";
        // Get the appropriate message format
        String successMessage = isSpawner ? 
            MessageFormattingManager.getMessages().spawnerCommandSet() :
            MessageFormattingManager.getMessages().trialSpawnerCommandSet();
        
        // Replace placeholders
        String message = successMessage
            .replace("%type%", typeName)
            .replace("%value%", commandText);
        
        // Send the message
        sendModMessage(context.getSource(), message, message);
        return 1;
    }

    /**
     * The argument type already rejects values below 0.0; the raw double is stored, and only the
     * confirmation uses the formatted value.
     */
    private static int setBalance(CommandContext<class_2168> context, boolean isSpawner) throws CommandSyntaxException {
        double amount = DoubleArgumentType.getDouble(context, "amount");
        ModConfig config = ModConfig.getInstance();
        ModConfig.SpawnerSettings oldSettings = isSpawner ? config.getSpawnerSettings() : config.getTrialSpawnerSettings();
        // withBalance changes only the balance; the cost mode is kept, so setting a balance does
        // not switch a kind to BALANCE mode.
        ModConfig.SpawnerSettings newSettings = oldSettings.withBalance(amount);
        if (isSpawner) config.setSpawnerSettings(newSettings);
        else config.setTrialSpawnerSettings(newSettings);

        String formattedBalance = EconomyManager.formatBalance(amount);
        String typeName = isSpawner ? "Spawner" : "Trial Spawner";
        String successMessage = isSpawner ? 
            MessageFormattingManager.getMessages().spawnerBalanceSet() :
            MessageFormattingManager.getMessages().trialSpawnerBalanceSet();
        
        // Replace placeholders
        String message = successMessage
            .replace("%type%", typeName)
            .replace("%value%", formattedBalance);
        
        // Send the message
        sendModMessage(context.getSource(), message, message);
        return 1;
    }

    // Method to display a help page based on its page number in the ALL_HELP_PAGES list
    private static int showHelpPage(CommandContext<class_2168> context, int pageNum) {
        // Sends one help page as formatted lines with a padding line before and after.
        // HELP_LINE_PATTERN splits each line into text, an optional {hover} and an optional
        // <action:type,value>. The whole body runs inside a try block, so any failure sends an
        // error and returns 0 instead of escaping the command.
        class_2168 source = context.getSource();
        try {
            // Rebuilds the pages if the list is empty, for instance when this runs before register
            // has.
            if (ALL_HELP_PAGES.isEmpty()) {
                Spawnertouch.LOGGER.warn("ALL_HELP_PAGES was unexpectedly empty when showHelpPage was called. Re-attempting initialization as a safeguard.");
                initializeHelpPages();
                if (ALL_HELP_PAGES.isEmpty()) {
                     source.method_9213(class_2561.method_43470("SpawnerTouch help pages could not be loaded. Check server console for errors during initialization."));
                     return 0;
                }
            }

            int totalPages = ALL_HELP_PAGES.size();
            // Page numbers are 1-indexed
            int actualPageNum = Math.max(1, Math.min(pageNum, totalPages)); 
            
            // Pages are numbered from 1, so page n is index n-1. Example with 2 pages: 0 becomes
            // 1, 2 stays 2 and 7 becomes 2, so get stays in range while the list is non-empty.
            List<String> rawHelpLines = ALL_HELP_PAGES.get(actualPageNum - 1);

            // A single space rather than an empty string, sent before and after the page as
            // padding.
            source.method_9226(() -> class_2561.method_43470(" "), false);

            for (String line : rawHelpLines) {
                Matcher matcher = HELP_LINE_PATTERN.matcher(line);
                if (matcher.matches()) {
                    // Example: "&a/spawnertouch mode{Toggles how messages are
                    // displayed.}<action:suggest_command,/st mode>" gives text "&a/spawnertouch
                    // mode", hover "Toggles how messages are displayed.", type "suggest_command"
                    // and value "/st mode". The lazy first group stops where the optional parts
                    // can match through to the end. The type ends at the first comma, so a value
                    // may contain commas. A line without braces or an action is all text, and
                    // groups 2 to 4 are null.
                    String mainTextStr = matcher.group(1);
                    String hoverTextStr = matcher.group(2);
                    String actionTypeStr = matcher.group(3);
                    String actionValueStrOriginal = matcher.group(4); // Action value before placeholder replacement

                    // Apply hex colors first, then standard color codes
                    class_5250 formattedLine = class_2561.method_43470(replaceHexColors(mainTextStr).replace("&", "§"));
                    class_2583 currentStyle = formattedLine.method_10866();

                    // An empty hover such as "{}" sets no hover, but the line still gets its click
                    // action.
                    if (hoverTextStr != null && !hoverTextStr.isEmpty()) {
                        currentStyle = currentStyle.method_10949(new class_2568.class_10613(class_2561.method_43470(replaceHexColors(hoverTextStr).replace("&", "§"))));
                    }

                    if (actionTypeStr != null && actionValueStrOriginal != null) {
                        // The type is trimmed and lowercased, so RUN_COMMAND matches the cases
                        // below; the value is only trimmed.
                        String trimmedActionType = actionTypeStr.trim().toLowerCase();
                        String finalActionValue = actionValueStrOriginal.trim();

                        // Replace %player% placeholder
                        if (finalActionValue.contains("%player%")) {
                            // %player% is replaced only when the source is a player; for any other
                            // source the placeholder stays in the action and a trace entry is
                            // logged. An exception here is logged and the line is still shown.
                            try {
                                class_3222 player = source.method_44023();
                                if (player != null) {
                                    finalActionValue = finalActionValue.replace("%player%", player.method_5477().getString());
                                } else {
                                    Spawnertouch.LOGGER.trace("Help action %player% placeholder encountered by non-player source: {}", source.method_9214());
                                }
                            } catch (Exception e) {
                                Spawnertouch.LOGGER.warn("Could not replace %player% placeholder for help action: {}. Error: {}", finalActionValue, e.getMessage());
                            }
                        }

                        class_2558 clickEvent = null;
                        // An unknown type matches no case and leaves clickEvent null, so the line
                        // keeps its hover but gets no click action.
                        switch (trimmedActionType) {
                            case "suggest_command":
                                clickEvent = new class_2558.class_10610(finalActionValue);
                                break;
                            case "run_command":
                                clickEvent = new class_2558.class_10609(finalActionValue);
                                break;
                            case "open_url":
                                try {
                                    String urlToOpen = finalActionValue;
                                    // Add http:// if no scheme is present
                                    if (!urlToOpen.matches("^(?:[a-zA-Z]+:).*")) {
                                        urlToOpen = "http://" + urlToOpen;
                                    }
                                    clickEvent = new class_2558.class_10608(new URI(urlToOpen));
                                } catch (URISyntaxException e) {
                                    // A value that URI cannot parse is logged, and the line is
                                    // sent without a click action.
                                    Spawnertouch.LOGGER.warn("Could not create valid URI for open_url action with value: '{}'. Error: {}", finalActionValue, e.getMessage());
                                }
                                break;
                        }

                        if (clickEvent != null) {
                            currentStyle = currentStyle.method_10958(clickEvent);
                        }
                    }
                    formattedLine.method_10862(currentStyle); // Ensure the base component has the style applied
                    source.method_9226(() -> formattedLine, false);
                } else {
                    // Fallback for lines that don't match the pattern: just display it as is with standard colors
                    source.method_9226(() -> class_2561.method_43470(replaceHexColors(line).replace("&", "§")), false);
                }
            }

            source.method_9226(() -> class_2561.method_43470(" "), false);
            return 1;

        } catch (Throwable t) { 
            // Lines sent before a failure stay in chat; the error message follows them.
            Spawnertouch.LOGGER.error("ERROR executing /Spawnertouch help command.", t);
            source.method_9213(class_2561.method_43470("An internal error occurred displaying help. Check console."));
            return 0;
        }
    }

    /**
     * Reloads ModConfig and then rebuilds the help pages, in that order, and sends the reloaded()
     * template with & turned into §. Hex codes are not converted here, unlike in sendModMessage.
     * Any exception is logged, reported to the source, and 0 is returned.
     */
    private static int reloadConfig(CommandContext<class_2168> context) {
        try {
            ModConfig.loadConfig();
            initializeHelpPages();
            
            //success message from MessageFormattingData
            String successMessage = MessageFormattingManager.getMessages().reloaded();
            
            // Success message to command source
            context.getSource().method_9226(() -> class_2561.method_43470(successMessage.replace("&", "§")), true);
            
            return 1;
        } catch (Exception e) {
            Spawnertouch.LOGGER.error("Failed to execute /spawnertouch reload.", e);
            context.getSource().method_9213(class_2561.method_43470("§cFailed to reload configuration. Check console for details."));
            return 0;
        }
    }

    /**
     * Sent directly rather than through sendModMessage, so it always appears as chat feedback
     * whatever the current mode.
     */
    private static int showMessagesMode(CommandContext<class_2168> context) {
        ModConfig.MessagesMode mode = ModConfig.getInstance().getMessagesMode();
        String message = String.format("§7Messages mode is currently set to: §e%s", mode.name());
        context.getSource().method_9226(() -> class_2561.method_43470(message), false);
        return 1;
    }

    private static int setMessagesMode(CommandContext<class_2168> context) throws CommandSyntaxException {
        // Input is uppercased, so "chat" selects CHAT; an unknown name makes valueOf throw, and
        // the catch lists every valid mode taken from the enum.
        String modeString = StringArgumentType.getString(context, "mode").toUpperCase();
        try {
            ModConfig.MessagesMode newMode = ModConfig.MessagesMode.valueOf(modeString);
            ModConfig.getInstance().setMessagesMode(newMode);
            
            // Success message to command source
            String successMessage = String.format("§aMessages mode successfully set to: §e%s", newMode.name());
            // Sent directly to the source, so the new mode does not decide how its own
            // confirmation appears.
            context.getSource().method_9226(() -> class_2561.method_43470(successMessage), true);
            
            return 1;
        } catch (IllegalArgumentException e) {
            String errorMessage = String.format(
                "§cInvalid mode '%s'. Valid modes are: %s",
                modeString,
                Arrays.toString(ModConfig.MessagesMode.values()).replace("[", "").replace("]", "")
            );
            context.getSource().method_9213(class_2561.method_43470(errorMessage));
            return 0;
        }
    }
}
