/*
 * Suggests the first argument from the two subcommands by prefix, and after give returns null so
 * Bukkit offers online player names; any other position gets an empty list.
 */
package com.zendario.flyingfruit.commands;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.command.TabCompleter;

public class FlyingFruitTabCompleter implements TabCompleter {

    private static final String[] SUBCOMMANDS = {"give", "reload"};

    @Override
    public List<String> onTabComplete(CommandSender sender, Command command, String alias, String[] args) {
        List<String> completions = new ArrayList<>();
        if(args.length == 1){
            for(String subcommand : SUBCOMMANDS){
                // Only the typed word is lower-cased, so GI still offers give, and an empty word
                // offers both.
                if(subcommand.startsWith(args[0].toLowerCase())){
                    completions.add(subcommand);
                }
            }
        }
        else if(args.length == 2 && args[0].equalsIgnoreCase("give")){
            return null;
        }
        return completions;
    }

}
