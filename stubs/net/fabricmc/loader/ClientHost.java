// Stand-in for the host, not the real game: starts the mod as the game does and feeds it typed lines.
package net.fabricmc.loader;

import com.mojang.authlib.GameProfile;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.message.v1.ClientReceiveMessageEvents;
import net.minecraft.class_2561;
import net.minecraft.class_310;

/**
 * Argument: the local player's name (none: no session). Lines: "chat NAME TEXT" (NAME "-": no
 * game profile), "game TEXT", "overlay TEXT". One client tick follows each line.
 */
public final class ClientHost {
    public static void main(String[] args) throws Exception {
        class_310 client = class_310.method_1551();
        if (args.length > 0) client.session = new class_310.Session(args[0]);

        String modJson = new String(ClientHost.class.getResourceAsStream("/fabric.mod.json").readAllBytes(), StandardCharsets.UTF_8);
        // Starts only the first string in the "client" array. Fabric Loader parses the JSON and
        // starts every listed client entrypoint, including object-form entries.
        Matcher entrypoint = Pattern.compile("\"client\"\\s*:\\s*\\[\\s*\"([^\"]+)\"").matcher(modJson);
        if (!entrypoint.find()) throw new IllegalStateException("fabric.mod.json names no client entrypoint");
        ((ClientModInitializer) Class.forName(entrypoint.group(1)).getConstructor().newInstance()).onInitializeClient();

        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.split(" ", 2);
            String rest = words.length > 1 ? words[1] : "";
            switch (words[0]) {
                case "chat" -> {
                    String[] nameText = rest.split(" ", 2);
                    String name = nameText[0];
                    class_2561 text = class_2561.method_43470(nameText.length > 1 ? nameText[1] : "");
                    client.field_1705.method_1743().method_1812(class_2561.method_43470("<" + name + "> " + text.getString()));
                    GameProfile sender = name.equals("-") ? null
                        : new GameProfile(UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8)), name);
                    ClientReceiveMessageEvents.CHAT.invoker().onReceiveChatMessage(text, null, sender, null, Instant.now());
                }
                case "game", "overlay" -> {
                    boolean overlay = words[0].equals("overlay");
                    class_2561 text = class_2561.method_43470(rest);
                    if (!overlay) client.field_1705.method_1743().method_1812(text);
                    ClientReceiveMessageEvents.GAME.invoker().onReceiveGameMessage(text, overlay);
                }
                default -> System.err.println("Unknown line (use chat, game or overlay): " + line);
            }
            ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(client);
        }
    }
}
