/*
 * Sorts every message into four in-memory lists, keyed by tab name and reached through one
 * process-wide instance. handleIncomingMessage always appends to All. It then appends to exactly
 * one of System or Chat, chosen by whether the sender id is empty, and to Mentions on a
 * case-insensitive substring match of the local name. addLocalSystemMessage first draws the text
 * on the client's chat HUD, then files it as a senderless message that mentions nobody.
 */
package com.example.chatplus.chat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Keeps every received message in the chat tabs: All, Chat (from a player), System (no known
 * sender) and Mentions (naming the local player, ignoring case).
 */
public final class ChatTabManager {
    private static final ChatTabManager INSTANCE = new ChatTabManager();

    /**
     * Insertion-ordered and fixed at the four tabs made in the constructor. Any other tab name
     * gives a null list, so getMessages throws a NullPointerException for it.
     */
    private final Map<String, List<class_2561>> tabs = new LinkedHashMap<>();

    private ChatTabManager() {
        for (String tab : List.of("All", "Chat", "System", "Mentions")) {
            tabs.put(tab, new ArrayList<>());
        }
    }

    public static ChatTabManager getInstance() {
        return INSTANCE;
    }

    /**
     * An empty senderId is a message with no known sender; an empty localPlayerName mentions nobody.
     */
    public void handleIncomingMessage(class_2561 message, String senderId, String localPlayerName) {
        tabs.get("All").add(message);
        // A null senderId throws here, before anything other than All is touched.
        tabs.get(senderId.isEmpty() ? "System" : "Chat").add(message);
        // Example: local name "Steve" and text "hi STEVE" both lower to contain "steve", so the
        // message goes to Mentions. "Steven" matches too, since this is a plain substring test.
        if (!localPlayerName.isEmpty()
                && message.getString().toLowerCase(Locale.ROOT).contains(localPlayerName.toLowerCase(Locale.ROOT))) {
            tabs.get("Mentions").add(message);
        }
    }

    public void addLocalSystemMessage(String message) {
        class_2561 text = class_2561.method_43470(message);
        class_310.method_1551().field_1705.method_1743().method_1812(text);
        // The empty name means this text never reaches Mentions, even if it names the player.
        handleIncomingMessage(text, "", "");
    }

    public List<class_2561> getMessages(String tab) {
        // A read-only view of the live list, so later messages appear in it, and callers cannot
        // add to it or clear it.
        return Collections.unmodifiableList(tabs.get(tab));
    }
}
