package me.renmeza.autoqueue_mcpvp.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import net.minecraft.client.main.Main;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Loads the mod once through fabric.mod.json, as the stand-in client does: its state is static. */
class Autoqueue_mcpvpClientTest {
    @BeforeAll
    static void load() throws Exception {
        // A second load would register the tick listeners a second time.
        Main.start();
    }

    private static String play(String... lines) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush sends each println into the buffer, and finally restores System.out even when
        // play throws.
        System.setOut(new PrintStream(printed, true));
        try {
            Main.play(new BufferedReader(new StringReader(String.join("\n", lines))));
        } finally {
            System.setOut(out);
        }
        return printed.toString();
    }

    @Test
    void dataGenerationCreatesOnePack() throws Exception {
        assertEquals(1, Main.datagen());
    }

    @Test
    void togglesStartsAndStops() throws Exception {
        // The bare command toggles; only the disable line after a toggle names the mode, not the
        // one after stop.
        assertEquals("[AutoQueue] Autoqueue mode set to: sword\n[AutoQueue] Autoqueue disabled\n"
                        + "[AutoQueue] Autoqueue enabled (Mode: sword)\n[AutoQueue] Autoqueue disabled (Mode: sword)\n"
                        + "[AutoQueue] Autoqueue enabled (Mode: sword)\n",
                play("join", "/autoqueue sword", "/autoqueue stop", "/autoqueue", "/autoqueue", "/autoqueue start"));
    }

    @Test
    void setsModeWithoutEnablingAndRefusesOtherWords() throws Exception {
        assertEquals("[AutoQueue] Autoqueue disabled\n[AutoQueue] Autoqueue mode set to: nethop\n"
                        + "Error: Unknown or incomplete command: /autoqueue foo\n"
                        + "[AutoQueue] Autoqueue enabled (Mode: nethop)\n",
                play("join", "/autoqueue stop", "/autoqueue nethop", "/autoqueue foo", "/autoqueue"));
    }

    @Test
    void printsDebugLinesOnlyWhileDebugIsOn() throws Exception {
        // 20 × 1.1 rounds to exactly 22.0, so wait 1.1 runs 22 ticks 50 ms apart.
        String on = play("join", "/autoqueue debug", "/autoqueue start", "wait 1.1");
        assertTrue(on.startsWith("[AutoQueue] Debug mode enabled\n") && on.contains("[AutoQueue] [DEBUG] "));
        assertEquals("[AutoQueue] Debug mode disabled\n[AutoQueue] Autoqueue disabled\n",
                play("/autoqueue debug", "wait 1.1", "/autoqueue stop"));
    }

    @Test
    void queuesOnceForACreatePartyStarOnly() throws Exception {
        // Without a player nothing is printed or queued.
        assertEquals("", play("leave", "/autoqueue start", "wait 1.1"));
        assertEquals("[AutoQueue] Autoqueue mode set to: pot\n",
                play("join", "/autoqueue pot", "give Practice", "wait 1.1"));
        // A nether star named create PARTY sends /queue with the mode set above, while the one
        // named Practice did not.
        assertEquals("[server] /queue pot\n[AutoQueue] Queued for pot\n", play("give create PARTY", "wait 1.1"));
        // The star is still held, yet 60 more ticks queue nothing again.
        assertEquals("", play("wait 3"));
    }
}
