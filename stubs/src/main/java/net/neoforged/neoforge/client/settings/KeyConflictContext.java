// Stand-in for NeoForge 21.1's KeyConflictContext: where a key mapping is active; the stand-in opens no screens, so every context is active.
package net.neoforged.neoforge.client.settings;

public enum KeyConflictContext {
    UNIVERSAL, GUI, IN_GAME
}
