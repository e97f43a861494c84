// Stand-in for the game client and Fabric Loader starting the mod from fabric.mod.json (see README.md).
package net.minecraft.client.main;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.datagen.v1.DataGeneratorEntrypoint;
import net.fabricmc.fabric.api.datagen.v1.FabricDataGenerator;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_310;
import net.minecraft.class_7157;
import net.minecraft.class_746;

public class Main {
    private static final CommandDispatcher<FabricClientCommandSource> DISPATCHER = new CommandDispatcher<>();
    private static final JsonObject ENTRYPOINTS = JsonParser.parseReader(new InputStreamReader(
            Main.class.getResourceAsStream("/fabric.mod.json"), UTF_8)).getAsJsonObject().getAsJsonObject("entrypoints");

    /**
     * Minecraft's real Main.main launches the game; this one runs datagen when the first argument
     * is datagen and otherwise reads input lines from standard input.
     */
    public static void main(String[] args) throws Exception {
        if (args.length > 0 && args[0].equals("datagen")) {
            System.out.println(datagen() + " pack(s) created, no data generated");
            return;
        }
        start();
        play(new BufferedReader(new InputStreamReader(System.in, UTF_8)));
    }

    public static void start() throws Exception {
        entrypoints("main").forEach(entrypoint -> ((ModInitializer) entrypoint).onInitialize());
        entrypoints("client").forEach(entrypoint -> ((ClientModInitializer) entrypoint).onInitializeClient());
        ClientCommandRegistrationCallback.EVENT.listeners.forEach(listener -> listener.register(DISPATCHER, new class_7157()));
    }

    public static int datagen() throws Exception {
        FabricDataGenerator generator = new FabricDataGenerator();
        entrypoints("fabric-datagen").forEach(entrypoint -> ((DataGeneratorEntrypoint) entrypoint).onInitializeDataGenerator(generator));
        return generator.packs;
    }

    static List<Object> entrypoints(String type) throws Exception {
        List<Object> created = new ArrayList<>();
        // A type absent from entrypoints makes getAsJsonArray return null and the loop throw,
        // whereas Fabric Loader just finds no entrypoints; each name must also be a class with a
        // no-argument constructor.
        for (JsonElement name : ENTRYPOINTS.getAsJsonArray(type)) {
            created.add(Class.forName(name.getAsString()).getDeclaredConstructor().newInstance());
        }
        return created;
    }

    public static void play(BufferedReader in) throws Exception {
        class_310 client = class_310.method_1551();
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ", 2);
            try {
                switch (words[0]) {
                    case "join" -> client.field_1724 = new class_746();
                    case "leave" -> client.field_1724 = null;
                    case "give" -> client.field_1724.method_31548().method_7394(
                            new class_1799(class_1802.field_8137, words.length > 1 ? words[1] : "Nether Star"));
                    case "wait" -> {
                        for (int tick = 0; tick < 20 * Double.parseDouble(words[1]); tick++) {
                            ClientTickEvents.END_CLIENT_TICK.listeners.forEach(listener -> listener.onEndTick(client));
                            Thread.sleep(50);
                        }
                    }
                    default -> {
                        if (!line.startsWith("/")) throw new IllegalArgumentException("Unknown input: " + line);
                        DISPATCHER.execute(line.substring(1), null);
                    }
                }
            } catch (RuntimeException e) {
                System.out.println("Error: " + e.getMessage());
            }
        }
    }
}
