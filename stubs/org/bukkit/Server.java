// Stand-in for the Bukkit server API: a small server that loads the plug-in from plugin.yml, and its console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Boss;
import org.bukkit.entity.LivingEntity;
import org.bukkit.entity.Monster;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDeathEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.PrepareItemCraftEvent;
import org.bukkit.event.player.PlayerItemConsumeEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.ShapedRecipe;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    public final File pluginsFolder;
    public final Map<String, Object> description;
    public final Map<String, Command> commands = new LinkedHashMap<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    final Map<NamespacedKey, ShapedRecipe> recipes = new LinkedHashMap<>();
    private final List<Consumer<Object>> handlers = new ArrayList<>();
    private final Map<Runnable, long[]> tasks = new LinkedHashMap<>();
    private final PrintStream out;
    private final JavaPlugin plugin;
    private long currentTick;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            print(message);
        }

        @Override
        public boolean hasPermission(String name) {
            return true;
        }
    };

    @SuppressWarnings("unchecked")
    public Server(File folder, PrintStream out) throws ReflectiveOperationException {
        this.out = out;
        Bukkit.server = this;
        pluginsFolder = new File(folder, "plugins");
        pluginsFolder.mkdirs();
        description = new Yaml().load(Server.class.getResourceAsStream("/plugin.yml"));
        ((Map<String, Map<String, List<String>>>) description.get("commands"))
                .forEach((name, values) -> commands.put(name, new Command(name, values.get("aliases"))));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.onEnable();
    }

    public static void main(String[] args) throws ReflectiveOperationException {
        Server server = new Server(new File("."), System.out);
        new BufferedReader(new InputStreamReader(System.in)).lines()
                .takeWhile(line -> !line.trim().equals("stop")).forEach(server::console);
        server.stop();
    }

    public void stop() {
        plugin.onDisable();
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    /**
     * The server is its own plug-in manager in this stub; Bukkit returns a separate PluginManager.
     */
    public Server getPluginManager() {
        return this;
    }

    /**
     * The plugin argument is ignored and handlers run in registration order, with no EventPriority
     * ordering as in Bukkit.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class)) {
                handlers.add(event -> {
                    if (method.getParameterTypes()[0].isInstance(event)) {
                        try {
                            method.invoke(listener, event);
                        } catch (ReflectiveOperationException e) {
                            throw new IllegalStateException("Could not pass event to " + method, e);
                        }
                    }
                });
            }
        }
    }

    public void callEvent(Object event) {
        handlers.forEach(handler -> handler.accept(event));
    }

    /**
     * Tasks are keyed by the Runnable, so scheduling the same one again replaces its timer, and
     * nothing is returned; Bukkit's scheduler returns a BukkitTask and keeps each scheduling.
     */
    public void runTaskTimer(Runnable task, long delay, long period) {
        tasks.put(task, new long[]{currentTick + delay, period});
    }

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++, currentTick++) {
            for (Map.Entry<Runnable, long[]> task : new ArrayList<>(tasks.entrySet())) {
                if (task.getValue()[0] <= currentTick) {
                    task.getValue()[0] += task.getValue()[1];
                    task.getKey().run();
                }
            }
        }
    }

    public void print(String message) {
        out.println(message.replaceAll("§.", ""));
    }

    private Player player(String name) {
        return players.computeIfAbsent(name.toLowerCase(), key -> new Player(name));
    }

    private Command command(String label) {
        return commands.values().stream().filter(command -> command.isCalled(label)).findFirst().orElse(null);
    }

    public void dispatch(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ");
        Command command = command(words[0]);
        if (command == null) {
            print("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public List<String> tabComplete(CommandSender sender, String commandLine) {
        String[] words = commandLine.split(" ", -1);
        String last = words[words.length - 1].toLowerCase();
        List<String> completions = command(words[0]).tabComplete(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        return completions != null ? completions : players.values().stream().filter(Player::isOnline)
                .map(Player::getName).filter(name -> name.toLowerCase().startsWith(last)).toList();
    }

    public void console(String line) {
        String[] words = line.trim().split(" +");
        try {
            switch (words[0]) {
                case "as" -> dispatch(player(words[1]), line.trim().split(" +", 3)[2]);
                case "tab" -> print(String.valueOf(tabComplete(console, line.substring(line.indexOf("tab ") + 4))));
                case "join" -> {
                    player(words[1]).online = true;
                    callEvent(new PlayerJoinEvent(player(words[1])));
                }
                case "quit" -> player(words[1]).online = false;
                case "perm" -> player(words[1]).permissions.add(words[2]);
                case "gamemode" -> player(words[1]).setGameMode(GameMode.valueOf(words[2].toUpperCase()));
                case "eat" -> eat(player(words[1]));
                case "die" -> callEvent(new PlayerDeathEvent(player(words[1])));
                case "kill" -> kill(words[1].equals("-") ? null : player(words[1]), words[2].equals("boss") ? new Boss() : new Monster());
                case "craft" -> craft(player(words[1]), Arrays.copyOfRange(words, 2, 11));
                case "look" -> look(player(words[1]));
                case "tick" -> tick(Integer.parseInt(words[1]));
                default -> dispatch(console, line.trim());
            }
        } catch (RuntimeException e) {
            print("Error: " + e);
        }
    }

    private void eat(Player player) {
        ItemStack stack = player.getInventory().get(0);
        ItemStack eaten = new ItemStack(stack);
        eaten.setAmount(1);
        stack.setAmount(stack.getAmount() - 1);
        player.getInventory().removeIf(item -> item.getAmount() == 0);
        callEvent(new PlayerItemConsumeEvent(player, eaten));
    }

    private void kill(Player killer, LivingEntity entity) {
        entity.setKiller(killer);
        EntityDeathEvent event = new EntityDeathEvent(entity);
        callEvent(event);
        print("Drops: " + event.getDrops());
        if (killer != null) {
            killer.getInventory().addAll(event.getDrops());
        }
    }

    private void craft(Player player, String[] slots) {
        ItemStack[] matrix = new ItemStack[9];
        for (int i = 0; i < 9; i++) {
            matrix[i] = slots[i].equals("-") ? null : slots[i].equals("hand") ? player.getInventory().get(0)
                    : new ItemStack(Material.valueOf(slots[i].toUpperCase()));
        }
        ShapedRecipe recipe = recipes.values().stream().filter(shaped -> shaped.matches(matrix)).findFirst().orElse(null);
        PrepareItemCraftEvent event = new PrepareItemCraftEvent(player, matrix, recipe);
        callEvent(event);
        ItemStack result = event.getInventory().getResult();
        if (result == null || result.getType() == Material.AIR) {
            print("Result: nothing");
        } else {
            print("Result: " + result);
            player.getInventory().add(result);
        }
    }

    private void look(Player player) {
        print(player.getName() + ": " + player.getGameMode() + (player.isFlying() ? ", flying" : ", not flying")
                + (player.getAllowFlight() ? ", may fly, " : ", may not fly, ") + player.getInventory());
    }
}
