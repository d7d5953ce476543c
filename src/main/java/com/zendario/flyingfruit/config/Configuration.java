/*
 * Defines each configurable setting, with its default, as an object that Gson maps to and from
 * config.json. Gson calls the no-argument constructor and then overwrites the final fields
 * reflectively, so any key absent from the file keeps the value assigned in the constructor.
 */
package com.zendario.flyingfruit.config;

import com.google.gson.annotations.JsonAdapter;

public class Configuration {


    public final String flyingFruitDisplayName;

    public final int defaultFlightTimeSeconds;
    public final int maximumPermissedFlightTime;

    public final int maxFlightTimer;

    public final boolean loseTimeOnDeath;

    public final boolean allowCrafting;

    @JsonAdapter(ConfigRecipeSerializer.class)
    public final ConfigRecipe flyingFruitRecipe;

    public final boolean monsterDrop;
    public final boolean monsterDropPlayerOnly;
    public final int monsterDropPercent;
    public final int monsterDropCount;

    public final boolean bossDrop;
    public final boolean bossDropPlayerOnly;
    public final int bossDropPercent;
    public final int bossDropCount;

    public final boolean showTimerActionBar;
    public final String timerActionBarText;

    public final int flyingFruitModelData;

    // Defaults are assigned here rather than inline so they are not compile-time
    // constants and values set by Gson from the config file are actually read.
    public Configuration(){
        flyingFruitDisplayName = "&rFlying Fruit";
        defaultFlightTimeSeconds = 300;
        maximumPermissedFlightTime = 600;
        maxFlightTimer = 600;
        loseTimeOnDeath = true;
        allowCrafting = true;
        flyingFruitRecipe = ConfigRecipe.DEFAULT_RECIPE();
        monsterDrop = true;
        monsterDropPlayerOnly = true;
        monsterDropPercent = 1;
        monsterDropCount = 1;
        bossDrop = true;
        bossDropPlayerOnly = true;
        bossDropPercent = 100;
        bossDropCount = 5;
        showTimerActionBar = true;
        timerActionBarText = "&aFlying Time: %time%";
        flyingFruitModelData = 1;
    }

}
