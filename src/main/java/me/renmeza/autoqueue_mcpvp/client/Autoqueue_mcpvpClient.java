/*
 * Automates queuing on the client. While enabled, it scans the player's inventory on every 20th
 * client tick for a class_1802.field_8137 stack whose display name contains "create party". On a
 * match it sends a "queue <mode>" command. The /autoqueue subcommands only flip the static flags
 * and the mode string that the tick handler reads. After each queue, checks pause for ten seconds
 * of wall-clock time, so one star present across several checks produces one queue, not one per
 * check.
 */
package me.renmeza.autoqueue_mcpvp.client;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1661;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_7157;

@Environment(EnvType.CLIENT)
public class Autoqueue_mcpvpClient implements ClientModInitializer {
    /**
     * Master switch: while false, the tick handler returns before it even counts ticks.
     */
    private static boolean autoQueueActive = false;
    /**
     * Gates sendDebug output only and never changes queuing behaviour.
     */
    private static boolean debugActive = false;
    /**
     * Sent verbatim as the queue command's argument; only the eight mode literals registered below
     * can change it.
     */
    private static String selectedMode = "sword";
    /**
     * Not reset on toggling. If autoqueue was disabled at count 7, the first check after
     * re-enabling comes 13 ticks later, not 20.
     */
    private static int tickCounter = 0;
    private static long lastQueueTime = 0;
    /**
     * Set when a queue command is sent and cleared on the first check at least
     * POST_QUEUE_COOLDOWN_MS later; stop and start leave it as it is.
     */
    private static boolean inPostQueueCooldown = false;
    /**
     * Because checks run only every 20 ticks, the real pause ends at the first check after these
     * 10000 ms.
     */
    private static final long POST_QUEUE_COOLDOWN_MS = 10000;

    @Override
    public void onInitializeClient() {
        ClientCommandRegistrationCallback.EVENT.register(this::registerCommands);
        ClientTickEvents.END_CLIENT_TICK.register(this::onEndTick);
    }

    private void registerCommands(CommandDispatcher<FabricClientCommandSource> dispatcher, class_7157 registryAccess) {
        // Bare /autoqueue toggles. The subcommands start, stop, pick a mode or toggle debug, and
        // each handler returns 1 as Brigadier's success count.
        dispatcher.register(ClientCommandManager.literal("autoqueue")
                .executes(this::toggleAutoQueue)
                .then(ClientCommandManager.literal("start")
                        .executes(this::startAutoQueue))
                .then(ClientCommandManager.literal("stop")
                        .executes(this::stopAutoQueue))
                .then(ClientCommandManager.literal("sword")
                        .executes(ctx -> setMode(ctx, "sword")))
                .then(ClientCommandManager.literal("axe")
                        .executes(ctx -> setMode(ctx, "axe")))
                .then(ClientCommandManager.literal("mace")
                        .executes(ctx -> setMode(ctx, "mace")))
                .then(ClientCommandManager.literal("uhc")
                        .executes(ctx -> setMode(ctx, "uhc")))
                .then(ClientCommandManager.literal("nethop")
                        .executes(ctx -> setMode(ctx, "nethop")))
                .then(ClientCommandManager.literal("pot")
                        .executes(ctx -> setMode(ctx, "pot")))
                .then(ClientCommandManager.literal("smp")
                        .executes(ctx -> setMode(ctx, "smp")))
                .then(ClientCommandManager.literal("vanilla")
                        .executes(ctx -> setMode(ctx, "vanilla")))
                .then(ClientCommandManager.literal("debug")
                        .executes(this::toggleDebug)));
    }

    private int toggleAutoQueue(CommandContext<FabricClientCommandSource> context) {
        autoQueueActive = !autoQueueActive;
        // Reports the current mode as well, so the user sees what will be queued.
        sendFeedback("Autoqueue " + (autoQueueActive ? "enabled" : "disabled") + " (Mode: " + selectedMode + ")");
        return 1;
    }

    private int startAutoQueue(CommandContext<FabricClientCommandSource> context) {
        autoQueueActive = true;
        sendFeedback("Autoqueue enabled (Mode: " + selectedMode + ")");
        return 1;
    }

    private int stopAutoQueue(CommandContext<FabricClientCommandSource> context) {
        autoQueueActive = false;
        sendFeedback("Autoqueue disabled");
        return 1;
    }

    private int setMode(CommandContext<FabricClientCommandSource> context, String mode) {
        selectedMode = mode;
        sendFeedback("Autoqueue mode set to: " + mode);
        return 1;
    }

    private int toggleDebug(CommandContext<FabricClientCommandSource> context) {
        debugActive = !debugActive;
        sendFeedback("Debug mode " + (debugActive ? "enabled" : "disabled"));
        return 1;
    }

    private void sendDebug(String message) {
        if (debugActive) {
            sendFeedback("[DEBUG] " + message);
        }
    }

    /**
     * Writes to the local player's chat rather than the command source. When field_1724 is null
     * the message is silently dropped.
     */
    private void sendFeedback(String message) {
        class_310 client = class_310.method_1551();
        if (client.field_1724 != null) {
            client.field_1724.method_7353(class_2561.method_43470("§8[§aAutoQueue§8] §7" + message), false);
        }
    }

    private void onEndTick(class_310 client) {
        // Both guards come before the counter, so ticks spent disabled or without a player are
        // never counted.
        if (!autoQueueActive) return;
        if (client.field_1724 == null) return;

        // Only check once every 20 ticks
        tickCounter++;
        // For example, after a check the counter is 0; ticks 1 to 19 return here, and the 20th
        // resets it and proceeds.
        if (tickCounter < 20) return;
        tickCounter = 0;

        long currentTime = System.currentTimeMillis();

        if (inPostQueueCooldown) {
            long timeSinceQueue = currentTime - lastQueueTime;
            if (timeSinceQueue < POST_QUEUE_COOLDOWN_MS) {
                // Integer division truncates. With 3500 ms elapsed, (10000 - 3500) / 1000 reports
                // "6s left".
                sendDebug("Post-queue cooldown: " + ((POST_QUEUE_COOLDOWN_MS - timeSinceQueue) / 1000) + "s left");
                return;
            } else {
                sendDebug("Post-queue cooldown done, resuming checks");
                // Execution falls through, so the inventory is scanned on this same tick instead
                // of waiting another 20.
                inPostQueueCooldown = false;
            }
        }

        boolean hasCreatePartyStar = hasCreatePartyStar(client);
        sendDebug("Create Party star check: " + hasCreatePartyStar);

        if (hasCreatePartyStar) {
            sendDebug("Star found - queuing immediately!");
            String command = "queue " + selectedMode;
            client.field_1724.field_3944.method_45730(command);
            sendFeedback("Queued for " + selectedMode);
            // Stores the time read at the start of this check, which the cooldown arithmetic above
            // then measures from.
            lastQueueTime = currentTime;
            inPostQueueCooldown = true;
        }
    }

    private boolean hasCreatePartyStar(class_310 client) {
        if (client.field_1724 == null) {
            sendDebug("Player is null");
            return false;
        }
        class_1661 inventory = client.field_1724.method_31548();
        if (inventory == null) {
            sendDebug("Inventory is null");
            return false;
        }

        sendDebug("Checking inventory for Create Party star...");
        // Visits every slot index below method_5439() and skips empty stacks. It returns on the
        // first match, so later slots are never logged.
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7960()) continue;

            if (stack.method_7909() == class_1802.field_8137) {
                String itemName = stack.method_7964().getString();
                sendDebug("Found nether star at slot " + i + ": '" + itemName + "'");

                // This is a case-insensitive substring test, so "Create Party Star" matches. The
                // item-type check above means a renamed item of another type never matches.
                if (itemName != null && itemName.toLowerCase().contains("create party")) {
                    sendDebug("MATCH - Create Party star found!");
                    return true;
                }
            }
        }
        sendDebug("No Create Party star found");
        return false;
    }
}
