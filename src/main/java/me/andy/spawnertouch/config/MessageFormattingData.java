/*
 * Immutable bundle of every chat template the mod sends, one string per component, built from
 * defaults or filled by Gson from message_formatting.json, where each JSON key matches a component
 * name such as error_playerNotFound. Templates use &-prefixed formatting codes, \n line breaks and
 * %token% placeholders. Normal and trial spawners each get a six-message settings group, with a
 * multi-line chat view and a one-line action bar view that leaves out the command.
 */
package me.andy.spawnertouch.config;

/**
 * A record to hold all formatting rules for plugin messages.
 */
public record MessageFormattingData(
        String reloaded,
        String permissionDenied,
        String error_playerNotFound,

        String paginationHeader,
        String paginationFooter,
        String paginationEmpty,

        String summonSuccess,
        String giveSpawnerSuccess,

        String withdrawFailure,
        String spawnerWithdrawSuccess,

        // Normal Spawner Settings
        String spawnerSettingsShow,
        String spawnerSettingsShowActionbar,
        String spawnerSilktouchSet,
        String spawnerCostModeSet,
        String spawnerCommandSet,
        String spawnerBalanceSet,

        // Trial Spawner Settings
        String trialSpawnerSettingsShow,
        String trialSpawnerSettingsShowActionbar,
        String trialSpawnerSilktouchSet,
        String trialSpawnerCostModeSet,
        String trialSpawnerCommandSet,
        String trialSpawnerBalanceSet
) {
    /**
     * Creates the default set of message formats.
     * @return A new instance of MessageFormattingData with default values.
     */
    public static MessageFormattingData createDefault() {
        // Arguments are positional, so they must follow the component order above: the fourth
        // string becomes paginationHeader and the last becomes trialSpawnerBalanceSet. Adding,
        // removing or reordering a component needs the same change here, and renaming one changes
        // its JSON key, so existing files would no longer fill it.
        return new MessageFormattingData(
                "&aSpawnerTouch configs have been reloaded.",
                "&cYou do not have permission to use this command.",
                "&cPlayer '&e%player%&c' not found.",

                "&#ADD8E6--- Page &#90EE90%page%&#ADD8E6/&#90EE90%total_page% &#ADD8E6---",
                "&#ADD8E6------------------------------------",
                "&cThere are no items to display.",

                "&aSuccessfully summoned &e%amount% &aof type &e%mob%&a.",
                "&aSuccessfully gave &e%player% &e%amount% &aof &e%mob% &aspawners.",

                "&cYou need %balance% to break this spawner.",
                "&aSuccessfully withdrew %cost% to break the spawner.",

                // Normal Spawner
                "&6Spawner Settings:&r\n&7  Silktouch: &e%silktouch%\n&7  Cost Mode: &e%cost_mode%\n&7  Command: &e%command%\n&7  Balance: &e%balance%",
                "&6Spawner: &7ST:&e%silktouch% &7Cost:&e%cost_mode% &7Bal:&e%balance%",
                "&aSpawner silktouch successfully set to: &e%value%",
                "&aSpawner cost mode successfully set to: &e%value%",
                "&aSpawner command successfully set to: &e%value%",
                "&aSpawner balance successfully set to: &e%value%",

                // Trial Spawner
                "&6Trial Spawner Settings:&r\n&7  Silktouch: &e%silktouch%\n&7  Cost Mode: &e%cost_mode%\n&7  Command: &e%command%\n&7  Balance: &e%balance%",
                "&6Trial Spawner: &7ST:&e%silktouch% &7Cost:&e%cost_mode% &7Bal:&e%balance%",
                "&aTrial Spawner silktouch successfully set to: &e%value%",
                "&aTrial Spawner cost mode successfully set to: &e%value%",
                "&aTrial Spawner command successfully set to: &e%value%",
                "&aTrial Spawner balance successfully set to: &e%value%"
        );
    }
}
