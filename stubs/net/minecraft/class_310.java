// Stand-in for the host, not the real class: only what chatplus uses.
package net.minecraft;

/** The game client. */
public class class_310 {
    private static final class_310 INSTANCE = new class_310();

    /**
     * Real clients always hold a session; null here means none.
     */
    public Session session;
    public Player field_1724;
    public class_437 field_1755;
    public Hud field_1705 = new Hud(new ChatHud());

    public static class_310 method_1551() {
        return INSTANCE;
    }

    /** Null when there is no session. */
    public Session method_1548() {
        return session;
    }

    public record Session(String method_1676) {
    }

    public static class Player {
        public class_1703 field_7512;
    }

    public record Hud(ChatHud method_1743) {
    }

    public static class ChatHud {
        public void method_1812(class_2561 text) {
            System.out.println("[CHAT] " + text.getString());
        }
    }
}
