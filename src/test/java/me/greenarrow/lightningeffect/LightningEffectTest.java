/*
 * Drives the plugin end to end through the Bukkit stub: each test feeds scripted lines (joins,
 * quits, player or console commands, waits in ticks) to Bukkit.main and checks the printed
 * transcript. Player messages print as "[name] text" and strikes as "tick N: lightning at ...", so
 * most assertions compare the end of the output.
 */
package me.greenarrow.lightningeffect;

import static org.junit.Assert.*;

import java.io.*;
import org.bukkit.Bukkit;
import org.bukkit.permissions.Permission;
import org.junit.Test;

public class LightningEffectTest {
    private static final String AT = ": lightning at ", USAGE = "[A] /lightningeffect [on|off]\n";

    /**
     * Each call builds a fresh server from plugin.yml, runs the script until the input ends, then
     * disables the plugin; System.out stays redirected afterwards.
     */
    private static String run(String... lines) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(String.join("\n", lines).getBytes()));
        System.setOut(new PrintStream(out));
        Bukkit.main(null);
        return out.toString();
    }

    @Test
    public void usage() throws Exception {
        String out = run("join A", "A /lightningeffect", "A /lightningeffect up", "A /lightningeffect on off");
        assertTrue(out.contains("Usage: /lightningeffect off") && out.endsWith("-+\n" + USAGE + USAGE));
    }

    @Test
    public void onAndOff() throws Exception {
        // The second on comes at tick 10, so the expected strikes at ticks 30 and 60 fall inside
        // the following 50 ticks, and none may follow the off.
        assertTrue(run("join A", "A /lightningeffect on", "wait 10", "A /lightningeffect on", "wait 50", "A /lightningeffect off", "wait 99").endsWith("enabled.\ntick 30" + AT + "A's eyes\ntick 60" + AT + "A's eyes\n[A] [LightningEffect] Lightning effect disabled.\n"));
    }

    @Test
    public void startThenOperatorJoinsAndQuits() throws Exception {
        assertEquals("[A] [LightningEffect] Lightning effect enabled.\ntick 20" + AT + "A's eyes\n[LightningEffect] Lightning effect to A disabled.\n",
                run("join A op", "join B", "wait 20", "quit A", "quit B", "wait 99"));
        // The registered list holds listeners and permissions in registration order, and getServer
        // still returns this run's server.
        assertEquals("lightningeffect.auto", ((Permission) Bukkit.getServer().registered.get(1)).name);
    }

    @Test
    public void consoleIsRefused() throws Exception {
        assertEquals("[LightningEffect] This command cannot be used from the console.\n", run("lightningeffect on"));
    }

    @Test
    public void eachPlayerKeepsTheirOwnEffect() throws Exception {
        assertTrue(run("join A", "join B op", "A /lightningeffect on", "A /lightningeffect off", "A /lightningeffect on", "quit A", "wait 50").endsWith("enabled.\ntick 20" + AT + "B's eyes\ntick 50" + AT + "B's eyes\n"));
    }
}
