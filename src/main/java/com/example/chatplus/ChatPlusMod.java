/*
 * Holds one shared SLF4J logger, named chatplus, for the mod.
 */
package com.example.chatplus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ChatPlusMod {
    public static final Logger LOGGER = LoggerFactory.getLogger("chatplus");
}
