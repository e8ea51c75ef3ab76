/*
 * Registers client listeners at startup that route received messages and tick events into the chat
 * and skill helpers. Chat messages and non-overlay game messages both go to the shared
 * ChatTabManager with a sender id string and the local player's name. At the end of each client
 * tick, the skill tracker's auto-check runs.
 */
package com.example.chatplus;

import com.example.chatplus.chat.ChatTabManager;
import com.example.chatplus.chat.SkillProgressTracker;

import java.util.UUID;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_310;

public class ChatPlusClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        ChatPlusMod.LOGGER.info("Chat Plus client initialized!");

        ClientReceiveMessageEvents.CHAT.register((message, signedMessage, gameProfile, params, receptionTimestamp) -> {
            // A missing profile or id becomes an empty string, so the manager never receives a
            // null sender.
            UUID senderId = gameProfile == null ? null : gameProfile.id();
            ChatTabManager.getInstance().handleIncomingMessage(message, senderId == null ? "" : senderId.toString(), localPlayerName());
        });

        ClientReceiveMessageEvents.GAME.register((message, overlay) -> {
            // Overlay messages are skipped. This callback supplies no profile, so the sender id is
            // passed as an empty string.
            if (!overlay) {
                ChatTabManager.getInstance().handleIncomingMessage(message, "", localPlayerName());
            }
        });

        ClientTickEvents.END_CLIENT_TICK.register(client -> SkillProgressTracker.tickAutoCheck());
    }

    private static String localPlayerName() {
        // The lookup runs twice, and a null result yields the empty string so callers never get
        // null.
        return class_310.method_1551().method_1548() == null ? "" : class_310.method_1551().method_1548().method_1676();
    }
}
