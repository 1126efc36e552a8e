// Bukkit stand-in: the server, also its plugin manager, scheduler and world.
package org.bukkit;

import java.lang.reflect.Method;
import java.util.*;
import org.bukkit.command.*;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.player.*;
import org.bukkit.permissions.Permission;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
    private static Bukkit server;
    public final List<Object> registered = new ArrayList<>();
    public String name, version, main;
    public Map<String, Command> commands;
    private final Map<String, Player> players = new HashMap<>();
    private final Map<Integer, Runnable> tasks = new HashMap<>();
    private int lastId;
    private long tick;

    public static Bukkit getServer() { return server; }

    public static void main(String[] args) throws Exception {
        server = new Yaml().loadAs(Bukkit.class.getResourceAsStream("/plugin.yml"), Bukkit.class);
        server.commands.forEach((name, command) -> command.name = name);
        JavaPlugin plugin = (JavaPlugin) Class.forName(server.main).newInstance();
        plugin.onLoad();
        plugin.onEnable();
        for (Scanner in = new Scanner(System.in); in.hasNextLine(); ) {
            server.run(in.nextLine().split(" "));
        }
        plugin.onDisable();
    }

    private void run(String[] words) throws Exception {
        if (words[0].equals("join")) {
            players.put(words[1], new Player(words[1], words.length > 2));
            fire(new PlayerJoinEvent(players.get(words[1])));
        } else if (words[0].equals("quit")) {
            fire(new PlayerQuitEvent(players.remove(words[1])));
        } else if (words[0].equals("wait")) {
            for (int i = Integer.parseInt(words[1]); i > 0; i--) {
                tick++;
                new ArrayList<>(tasks.values()).forEach(Runnable::run);
            }
        } else if (players.containsKey(words[0])) {
            dispatch(players.get(words[0]), Arrays.copyOfRange(words, 1, words.length));
        } else {
            dispatch(new CommandSender(), words);
        }
    }

    private void dispatch(CommandSender sender, String[] words) {
        String label = words[0].replace("/", "");
        Command command = commands.get(label);
        if (!command.executor.onCommand(sender, command, label, Arrays.copyOfRange(words, 1, words.length))) {
            sender.sendMessage(command.usage.replace("<command>", label));
        }
    }

    /**
     * Handlers run in registration order with priority ignored, and only when the parameter type
     * is exactly the event class; Bukkit orders calls by EventPriority.
     */
    private void fire(Object event) throws Exception {
        for (Object listener : registered) {
            for (Method method : listener.getClass().getMethods()) {
                if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                    method.invoke(listener, event);
                }
            }
        }
    }

    public String getName() { return name; }
    public Bukkit getPluginManager() { return this; }
    public void registerEvents(Listener listener, JavaPlugin plugin) { registered.add(listener); }
    /**
     * A duplicate is simply added here, while Bukkit throws IllegalArgumentException for an
     * already defined permission.
     */
    public void addPermission(Permission permission) { registered.add(permission); }
    public Command getPluginCommand(String name) { return commands.get(name); }
    public CommandSender getConsoleSender() { return new CommandSender(); }
    public Bukkit getScheduler() { return this; }

    public int scheduleSyncRepeatingTask(JavaPlugin plugin, Runnable task, long delay, long period) {
        long first = tick + delay;
        tasks.put(++lastId, () -> {
            if (tick >= first && (tick - first) % period == 0) {
                task.run();
            }
        });
        return lastId;
    }

    public void cancelTask(int id) { tasks.remove(id); }
    /**
     * This only prints the tick and a label, while Bukkit takes a Location and shows a harmless
     * strike.
     */
    public void strikeLightningEffect(String location) { System.out.println("tick " + tick + ": lightning at " + location); }
}
