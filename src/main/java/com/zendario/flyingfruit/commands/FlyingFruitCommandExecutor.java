/*
 * Handles the /ff command: with no arguments it prints usage, "reload" re-reads the configuration
 * and then the recipe, and "give <player> <amount> <seconds>" adds fruit items to an online
 * player's inventory. Every path returns true, so Bukkit never prints its own usage text, and bad
 * input gets a plugin message instead.
 */
package com.zendario.flyingfruit.commands;

import com.zendario.flyingfruit.FlyingFruit;

import org.bukkit.Bukkit;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class FlyingFruitCommandExecutor implements CommandExecutor {

    private FlyingFruit plugin;

    public FlyingFruitCommandExecutor(FlyingFruit plugin){
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        if(args.length == 0){
            sendInfo(sender);
            return true;
        }
        else if(args.length == 1) {

            // Without flyingfruit.reload this branch still returns true but sends no message. With
            // it, the configuration is reloaded before reloadRecipe runs, so the recipe is rebuilt
            // after the new file has been read.
            if (args[0].equalsIgnoreCase("reload")) {
                if(sender.hasPermission("flyingfruit.reload")) {
                    sender.sendMessage("[Flying Fruit] Reloading Configuration");
                    plugin.getConfigurationLoader().reload();
                    plugin.getFruitItem().reloadRecipe();
                }
                return true;
            }

        }
        else if(args.length == 4 && args[0].equalsIgnoreCase("give")){

            if(sender.hasPermission("flyingfruit.give")){

                // Bukkit.getPlayer looks among online players, so an offline name gives null and
                // the not-found message.
                Player giveTo = Bukkit.getPlayer(args[1]);
                if(giveTo != null){

                    if(isInteger(args[2])){
                        // isInteger accepts any int, including zero and negatives, so those values
                        // reach getFlyingFruit unchanged.
                        int amount = Integer.valueOf(args[2]);
                        if(isInteger(args[3])){
                            int flightTime = Integer.valueOf(args[3]);
                            giveTo.getInventory().addItem(plugin.getFruitItem().getFlyingFruit(amount, flightTime));
                            giveTo.updateInventory();
                            sender.sendMessage("[Flying Fruit] Gave " + args[2] + " fruit to " + args[1]);
                            return true;
                        }
                        else{
                            sender.sendMessage("[Flying Fruit] You must specify a flight time in seconds!");
                            return true;
                        }
                    }
                    else{
                        sender.sendMessage("[Flying Fruit] You must specify an amount!");
                        return true;
                    }

                }
                else{
                    sender.sendMessage("[Flying Fruit] Player not found!");
                    return true;
                }
            }
        }

        sender.sendMessage("[Flying Fruit] Incorrect arguments! Type /ff to see usage");

        return true;
    }

    /**
     * Returns true only for strings that Integer.valueOf accepts. A value outside the int range,
     * such as 3000000000, counts as not an integer.
     */
    private boolean isInteger(String s){
        try{
            Integer.valueOf(s);
            return true;
        }
        catch (NumberFormatException e){
            return false;
        }
    }

    private void sendInfo(CommandSender sender) {
        // The version comes from the plugin's description metadata.
        sender.sendMessage("Flying Fruit v" + plugin.getDescription().getVersion());
        sender.sendMessage("/ff give - Get the Flying Fruit item.");
        sender.sendMessage("/ff reload - Reload Flying Fruit configuration.");
    }

}
