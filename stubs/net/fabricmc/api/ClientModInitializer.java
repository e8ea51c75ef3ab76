// Stand-in for the host, not the real class: only what chatplus uses.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
