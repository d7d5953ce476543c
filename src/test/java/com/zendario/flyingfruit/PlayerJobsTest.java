/*
 * Drives play through console lines, such as eating fruit, the countdown and its bar, death, mob
 * drops and crafting, and checks what is printed. A config is written before start because the
 * plug-in reads it on enable, and keys left out keep their defaults.
 */
package com.zendario.flyingfruit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class PlayerJobsTest extends PluginTest {

    @Test
    void eatingAddsTimeUpToMaxAndFlies() throws Exception {
        // Caps stored flight at 100 seconds, so two 60-second fruits make 1:40 rather than 2:00.
        config("{\"maxFlightTimer\": 100}");
        String printed = start("join Steve", "ff give Steve 2 60", "eat Steve", "look Steve", "tick 1");
        assertTrue(printed.contains("Steve: SURVIVAL, flying, may fly"));
        assertTrue(printed.contains("Flying Time: 1:00"));
        assertTrue(run("eat Steve", "tick 20").contains("Flying Time: 1:40"));
    }

    @Test
    void timerCountsDownStopsSurvivalFlightAndWaitsOffline() throws Exception {
        // Alex is creative, so the timer runs for both but running out must not take Alex's
        // flight.
        String printed = start("join Steve", "join Alex", "gamemode Alex creative", "ff give Steve 1 2", "ff give Alex 1 2",
                "eat Steve", "eat Alex", "tick 40", "look Steve", "look Alex");
        // Over 40 ticks each bar shows 0:02 then 0:01 before the time is spent.
        assertTrue(printed.contains("[Steve action_bar] Flying Time: 0:02\n[Alex action_bar] Flying Time: 0:02\n"
                + "[Steve action_bar] Flying Time: 0:01\n[Alex action_bar] Flying Time: 0:01\n"));
        assertTrue(printed.contains("Steve: SURVIVAL, not flying, may not fly"));
        assertTrue(printed.contains("Alex: CREATIVE, flying, may fly"));
        // Once the give line is removed nothing is left: an offline player's timer neither prints
        // nor runs down, as 0:05 after rejoining shows.
        assertEquals("", run("ff give Steve 1 5", "eat Steve", "quit Steve", "tick 100").replace("[Flying Fruit] Gave 1 fruit to Steve\n", ""));
        assertTrue(run("join Steve", "tick 20").contains("[Steve action_bar] Flying Time: 0:05"));
    }

    @Test
    void deathClearsTimeUnlessConfigKeepsIt() throws Exception {
        // The default config clears the time on death, so no bar appears in the next 20 ticks.
        String printed = start("join Steve", "ff give Steve 1 60", "eat Steve", "die Steve", "look Steve", "tick 20");
        assertTrue(printed.contains("Steve: SURVIVAL, not flying, may not fly"));
        assertFalse(printed.contains("action_bar"));
        server.stop();
        config("{\"loseTimeOnDeath\": false}");
        printed = start("join Steve", "ff give Steve 1 60", "eat Steve", "die Steve", "look Steve");
        assertTrue(printed.contains("Steve: SURVIVAL, flying, may fly"));
    }

    @Test
    void dropsFollowConfigAndKillersPermissions() throws Exception {
        config("{\"monsterDropPercent\": 100, \"monsterDropCount\": 2, \"bossDropPlayerOnly\": false}");
        // Of 90, 120 and 700 seconds, Steve's boss drop gives 2:00, so the largest, 700, is not
        // what is used.
        start("join Steve", "join Alex", "perm Steve flyingfruit.flightTime.90", "perm Steve flyingfruit.flightTime.120",
                "perm Steve flyingfruit.flightTime.700");
        assertTrue(run("kill Steve boss").startsWith("Drops: [APPLE x5 \"Flying Fruit\" [Eat to get 2:00 of"));
        // With no killer, or a killer with no such permission, the time is the default 5:00.
        assertTrue(run("kill - boss").startsWith("Drops: [APPLE x5 \"Flying Fruit\" [Eat to get 5:00 of"));
        assertTrue(run("kill Alex monster").startsWith("Drops: [APPLE x2 \"Flying Fruit\" [Eat to get 5:00 of"));
        assertEquals("Drops: []\n", run("kill - monster"));
        server.stop();
        config("{\"monsterDropPercent\": 0, \"bossDrop\": false}");
        start();
        assertEquals("Drops: []\nDrops: []\n", run("kill Steve monster", "kill Steve boss"));
    }

    @Test
    void craftingMakesFruitWithCraftersTimeButNotFromFruit() throws Exception {
        start("join Steve", "perm Steve flyingfruit.flightTime.120");
        assertEquals("Result: APPLE x1 \"Flying Fruit\" [Eat to get 2:00 of creative flight.] model 1\n",
                run("craft Steve ender_eye shulker_shell ender_eye shulker_shell apple shulker_shell ender_eye shulker_shell ender_eye"));
        // hand puts the just-crafted fruit in the centre; although it is an apple, a fruit there
        // yields nothing.
        assertEquals("Result: nothing\n",
                run("craft Steve ender_eye shulker_shell ender_eye shulker_shell hand shulker_shell ender_eye shulker_shell ender_eye"));
        assertEquals("Result: nothing\n", run("craft Steve apple apple apple - - - - - -"));
    }
}
