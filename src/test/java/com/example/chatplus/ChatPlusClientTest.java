/*
 * Drives the client entrypoint through the Fabric event classes and checks which tabs of
 * ChatTabManager each message lands in. startMod swaps in a chat HUD that records every shown line
 * into SHOWN, then initializes ChatPlusClient once, so its listeners exist before any test fires
 * CHAT, GAME or tick events. The tabs, SHOWN and the client session are static and shared by all
 * tests, so most checks use contains rather than exact lists. The exact Mentions check holds only
 * because no other test's text names Steve.
 */
package com.example.chatplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.chatplus.chat.ChatTabManager;
import com.example.chatplus.chat.SkillProgressTracker;
import com.mojang.authlib.GameProfile;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_1703;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;
import org.junit.BeforeClass;
import org.junit.Test;

public class ChatPlusClientTest {
    /**
     * The single client instance, whose session and HUD the tests overwrite directly.
     */
    private static final class_310 CLIENT = class_310.method_1551();
    private static final List<String> SHOWN = new ArrayList<>();
    private static final GameProfile ALEX = new GameProfile(UUID.randomUUID(), "Alex");

    @BeforeClass
    public static void startMod() {
        // Replaces the HUD so that lines drawn on chat are collected in SHOWN instead of printed.
        CLIENT.field_1705 = new class_310.Hud(new class_310.ChatHud() {
            @Override
            public void method_1812(class_2561 text) {
                SHOWN.add(text.getString());
            }
        });
        // Runs after the HUD swap, so anything the mod shows during setup is recorded too.
        new ChatPlusClient().onInitializeClient();
    }

    private static List<String> tab(String name) {
        return ChatTabManager.getInstance().getMessages(name).stream().map(class_2561::getString).toList();
    }

    private static void chat(String text, GameProfile sender) {
        // The signed message and params are null; the assertions expect only the sender profile to
        // decide between Chat and System.
        ClientReceiveMessageEvents.CHAT.invoker().onReceiveChatMessage(class_2561.method_43470(text), null, sender, null, Instant.now());
    }

    private static void game(String text, boolean overlay) {
        ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(class_2561.method_43470(text), overlay);
    }

    @Test
    public void playerChatIsSortedBySenderAndMention() {
        // Sets the local player name that the mention checks compare against.
        CLIENT.session = new class_310.Session("Steve");
        chat("hello", ALEX);
        // A null profile is expected to count as no sender, so the text goes to System, not Chat.
        chat("no profile", null);
        chat("hi STEVE", ALEX);
        // With no session there is no local name, so the next line must miss Mentions even though
        // it says steve.
        CLIENT.session = null;
        chat("steve, no session", ALEX);

        assertTrue(tab("All").containsAll(List.of("hello", "no profile", "hi STEVE", "steve, no session")));
        assertTrue(tab("Chat").containsAll(List.of("hello", "hi STEVE")));
        assertFalse(tab("Chat").contains("no profile"));
        assertTrue(tab("System").contains("no profile"));
        // An exact list: the match ignores case, and the sessionless line is left out.
        assertEquals(List.of("hi STEVE"), tab("Mentions"));
    }

    @Test
    public void gameMessagesSkipTheOverlay() {
        game("Alex joined the game", false);
        // Overlay text, the kind shown above the hotbar, is expected to be dropped from every tab.
        game("20 HP", true);

        assertTrue(tab("All").contains("Alex joined the game"));
        assertTrue(tab("System").contains("Alex joined the game"));
        assertFalse(tab("Chat").contains("Alex joined the game"));
        assertFalse(tab("All").contains("20 HP"));
    }

    @Test
    public void localSystemMessageIsShownAndKept() {
        ChatTabManager.getInstance().addLocalSystemMessage("saved");

        // Proves the text was drawn on the chat HUD, not only filed in the tabs.
        assertTrue(SHOWN.contains("saved"));
        assertTrue(tab("All").contains("saved"));
        assertTrue(tab("System").contains("saved"));
    }

    @Test
    public void gainAlertsStayDormant() {
        // One tick, then a crafting check queued on an empty handler with no slots.
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(CLIENT);
        SkillProgressTracker.scheduleCraftingCheck(new class_1703());
        // Counted after the tick and the scheduling, so only the flush is measured.
        int shownBefore = SHOWN.size();
        SkillProgressTracker.flushPendingCraftingGain();

        assertEquals(shownBefore, SHOWN.size());
        // A bare screen with an empty title must not be taken for an auto-opened skills screen.
        assertFalse(SkillProgressTracker.isAutoOpenedSkillsScreen(new class_437()));
    }
}
