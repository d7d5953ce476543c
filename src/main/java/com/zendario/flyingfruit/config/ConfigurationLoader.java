/*
 * Owns the current Configuration and loads it from config.json in the plugin data folder at
 * construction and on each reload. Each load replaces the object instead of updating it, so
 * callers should fetch getConfiguration again after a reload.
 */
package com.zendario.flyingfruit.config;

import com.zendario.flyingfruit.FlyingFruit;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ConfigurationLoader {

    private FlyingFruit plugin;
    private File configurationPath;
    private Configuration configuration;

    public ConfigurationLoader(FlyingFruit plugin){
        this.plugin = plugin;
        this.configurationPath = new File(plugin.getDataFolder(), "config.json");
        loadOrCreateDefault();
    }

    private void loadOrCreateDefault(){
        // The default file is written only when the whole data folder is missing. If the folder
        // exists but config.json does not, the FileNotFoundException branch uses defaults without
        // writing them.
        if(!plugin.getDataFolder().exists()){
            plugin.getDataFolder().mkdir();
            configuration = new Configuration();
            try {
                FileWriter writer = new FileWriter(configurationPath);
                new GsonBuilder()
                        .setPrettyPrinting().disableHtmlEscaping().create()
                        .toJson(configuration, writer);
                writer.flush();
                writer.close();
                plugin.info("Saved default configuration");
            } catch (IOException e) {
                plugin.error("Error saving default configuration.", e);
            }
        }
        else{
            try {
                configuration = new Gson().fromJson(new FileReader(configurationPath), Configuration.class);
                plugin.info("Loaded configuration");
            } catch (FileNotFoundException e) {
                plugin.error("Error loading configuration. Using defaults.", e);
                configuration = new Configuration();
            }
            catch (JsonParseException e){
                // A parse error replaces the previous configuration with defaults, so a bad edit
                // followed by a reload resets every setting until the file is fixed.
                plugin.error("Error parsing configuration. Using defaults.", e);
                configuration = new Configuration();
            }
        }
    }

    public void reload(){
        loadOrCreateDefault();
    }



    public Configuration getConfiguration(){
        return this.configuration;
    }




}
