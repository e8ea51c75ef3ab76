// Stand-in for the host, not the real class: only what chatplus uses.
package com.mojang.authlib;

import java.util.UUID;

public record GameProfile(UUID id, String name) {
}
