// Stand-in for the host, not the real class: only what chatplus uses.
package net.fabricmc.fabric.api.client.message.v1;

import com.mojang.authlib.GameProfile;
import java.time.Instant;
import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_2561;

public final class ClientReceiveMessageEvents {
    public static final Event<Chat> CHAT = new Event<>(listeners -> (message, signed, sender, params, time) ->
        listeners.forEach(l -> l.onReceiveChatMessage(message, signed, sender, params, time)));
    public static final Event<Game> GAME = new Event<>(listeners -> (message, overlay) ->
        listeners.forEach(l -> l.onReceiveGameMessage(message, overlay)));

    public interface Chat {
        /**
         * signedMessage and params are plain Object here; Fabric types them as SignedMessage and
         * MessageType.Parameters.
         */
        void onReceiveChatMessage(class_2561 message, Object signedMessage, GameProfile sender, Object params, Instant receptionTimestamp);
    }

    public interface Game {
        void onReceiveGameMessage(class_2561 message, boolean overlay);
    }
}
