/*
 * Converts a ConfigRecipe to and from its JSON form: a "pattern" array of row strings and an
 * "ingredients" object keyed by one-character strings with lower-case material names.
 * Deserializing checks each part as it builds and throws JsonParseException on the first malformed
 * one, which the configuration loader catches so it can fall back to defaults.
 */
package com.zendario.flyingfruit.config;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.HashMap;

import org.bukkit.Material;

public class ConfigRecipeSerializer implements JsonSerializer<ConfigRecipe>, JsonDeserializer<ConfigRecipe> {

    @Override
    public JsonElement serialize(ConfigRecipe src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject object = new JsonObject();

        JsonArray pattern = new JsonArray();
        for(String patternLine : src.pattern){
            pattern.add(patternLine);
        }
        object.add("pattern", pattern);

        JsonObject ingredients = new JsonObject();
        for(Character key : src.ingredients.keySet()){
            // Appending "" turns the Character key into a string. Material names are written in
            // lower case, so SHULKER_SHELL becomes shulker_shell, and reading upper-cases them
            // again.
            ingredients.addProperty(key + "", src.ingredients.get(key).toString().toLowerCase());
        }
        object.add("ingredients", ingredients);

        return object;
    }

    @Override
    public ConfigRecipe deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject recipeObject = json.getAsJsonObject();
        ConfigRecipe recipe = new ConfigRecipe();

        if(recipeObject.has("pattern")){
            JsonArray patternArray = recipeObject.get("pattern").getAsJsonArray();
            // Exactly three rows of exactly three characters are required, so smaller shaped
            // layouts are rejected.
            if(patternArray.size() == 3){
                String[] pattern = new String[3];
                for(int i = 0; i < patternArray.size(); i++){
                    if(patternArray.get(i).getAsString().length() == 3){
                        pattern[i] = patternArray.get(i).getAsString();
                    }
                    else{
                        throw new JsonParseException("Recipe pattern string must be three characters");
                    }
                }
                recipe.pattern = pattern;

                HashMap<Character, Material> ingredients = new HashMap<>();
                // A missing ingredients object leaves the map empty instead of failing. Pattern
                // characters that have no ingredient entry are not checked here.
                if(recipeObject.has("ingredients")){
                    JsonObject ingredientsObject = recipeObject.get("ingredients").getAsJsonObject();
                    for(String key : ingredientsObject.keySet()){
                        if(key.length() == 1){
                            String materialString = ingredientsObject.get(key).getAsString();
                            // getMaterial is tried first because Material.valueOf throws
                            // IllegalArgumentException for an unknown name. The check turns that
                            // case into a JsonParseException with a readable message.
                            if(Material.getMaterial(materialString.toUpperCase()) != null){
                                Material ingredientMaterial = Material.valueOf(materialString.toUpperCase());
                                ingredients.put(key.charAt(0), ingredientMaterial);
                            }
                            else{
                                throw new JsonParseException("Ingredient material does not exist");
                            }
                        }
                        else{
                            throw new JsonParseException("Ingredient key must be a single character");
                        }
                    }
                }
                recipe.ingredients = ingredients;
                return recipe;
            }
            else{
                throw new JsonParseException("Recipe pattern must contain three strings");
            }
        }
        else{
            throw new JsonParseException("Recipe pattern not found.");
        }
    }
}
