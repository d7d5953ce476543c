/*
 * Boots the plug-in on the Server class through console lines and checks commands and
 * configuration by the printed text. server.stop runs onDisable; the next start reuses the
 * temporary folder, so config.json and saved flight state carry over.
 */
package com.zendario.flyingfruit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;

import org.junit.jupiter.api.Test;

class CommandsTest extends PluginTest {

    @Test
    void firstStartSavesDefaultsAndLaterStartsReadConfig() throws Exception {
        assertTrue(start().contains("Saved default configuration"));
        // The saved defaults are the base for later edits, so each variant differs from a valid
        // file in one place.
        String defaults = Files.readString(configFile());
        assertTrue(defaults.contains("\"bossDropCount\": 5"));
        server.stop();
        config(defaults.replace("&rFlying Fruit", "&rMagic Pear"));
        String printed = start("join Steve", "ff give Steve 1 60", "look Steve");
        assertTrue(printed.contains("Loaded configuration"));
        assertTrue(printed.contains("APPLE x1 \"Magic Pear\""));
        server.stop();
        // Broken JSON must not stop the plug-in: it prints the fallback message and the fruit
        // keeps its default name.
        config("{ not json");
        printed = start("join Steve", "ff give Steve 1 60", "look Steve");
        assertTrue(printed.contains("Error parsing configuration. Using defaults."));
        assertTrue(printed.contains("\"Flying Fruit\""));
        server.stop();
        // Valid JSON naming a material that Material does not know is rejected the same way.
        config(defaults.replace("\"apple\"", "\"banana\""));
        assertTrue(start().contains("Error parsing configuration. Using defaults."));
    }

    @Test
    void stopSavesFlightTimeAndJoinFliesAgain() throws Exception {
        // 90 seconds are eaten and 20 ticks pass before stop writes flightTimer.state.
        start("join Steve", "ff give Steve 1 90", "eat Steve", "tick 20");
        server.stop();
        assertTrue(Files.exists(folder.toPath().resolve("plugins/FlyingFruit/flightTimer.state")));
        String printed = start("join Steve", "look Steve", "tick 1");
        // After the restart, join alone must bring back survival flight, and the bar shows 1:29 of
        // the 1:30 given.
        assertTrue(printed.contains("Steve: SURVIVAL, flying, may fly"));
        assertTrue(printed.contains("[Steve action_bar] Flying Time: 1:29"));
    }

    @Test
    void ffPrintsVersionAndUsageOnce() throws Exception {
        start();
        assertEquals("Flying Fruit v1.0.0\n/ff give - Get the Flying Fruit item.\n/ff reload - Reload Flying Fruit configuration.\n",
                run("ff"));
    }

    @Test
    void giveHandsOutFruitOrSaysWhatIsWrong() throws Exception {
        // Both stacks stay apart in the inventory; 65 seconds shows as 1:05 and 5 as 0:05.
        String printed = start("join Steve", "ff give Steve 2 65", "ff give Steve 1 5", "look Steve");
        assertTrue(printed.contains("[Flying Fruit] Gave 2 fruit to Steve"));
        assertTrue(printed.contains("[APPLE x2 \"Flying Fruit\" [Eat to get 1:05 of creative flight.] model 1, "
                + "APPLE x1 \"Flying Fruit\" [Eat to get 0:05 of creative flight.] model 1]"));
        assertEquals("[Flying Fruit] Player not found!\n", run("ff give Nobody 1 60"));
        assertEquals("[Flying Fruit] You must specify an amount!\n", run("ff give Steve x 60"));
        assertEquals("[Flying Fruit] You must specify a flight time in seconds!\n", run("ff give Steve 1 y"));
        assertEquals("[Flying Fruit] Incorrect arguments! Type /ff to see usage\n", run("ff give Steve 1"));
        // A reply to a player is prefixed with its name by Player.sendMessage, which shows it went
        // to Steve.
        assertEquals("[Steve] [Flying Fruit] Incorrect arguments! Type /ff to see usage\n", run("as Steve ff give Steve 1 60"));
    }

    @Test
    void reloadNeedsPermissionAndReadsConfigAndRecipeAgain() throws Exception {
        start("join Steve");
        config(Files.readString(configFile()).replace("&rFlying Fruit", "&rMagic Pear").replace("\"apple\"", "\"ender_eye\""));
        // Steve lacks flyingfruit.reload, so the old recipe with an apple in the centre stays and
        // the all-ender_eye grid matches nothing.
        String printed = run("as Steve ff reload", "craft Steve ender_eye shulker_shell ender_eye shulker_shell ender_eye shulker_shell ender_eye shulker_shell ender_eye");
        assertFalse(printed.contains("Reloading"));
        assertTrue(printed.contains("Result: nothing"));
        // Once granted, reload reads the edited config, so the same grid now gives the renamed
        // fruit.
        printed = run("perm Steve flyingfruit.reload", "as Steve ff reload", "craft Steve ender_eye shulker_shell ender_eye shulker_shell ender_eye shulker_shell ender_eye shulker_shell ender_eye");
        assertTrue(printed.contains("[Steve] [Flying Fruit] Reloading Configuration"));
        assertTrue(printed.contains("Result: APPLE x1 \"Magic Pear\""));
    }

    @Test
    void tabCompletesSubcommandsThenPlayers() throws Exception {
        start("join Steve");
        // ff r keeps only reload; the trailing space in ff gives an empty word matching both; give
        // St gets null, completed to Steve; a fourth word gets nothing.
        assertEquals("[reload]\n[give, reload]\n[Steve]\n[]\n", run("tab ff r", "tab ff ", "tab ff give St", "tab ff give Steve 1"));
    }
}
