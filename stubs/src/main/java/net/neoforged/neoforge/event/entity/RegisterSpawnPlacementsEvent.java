// Stand-in for NeoForge 21.1's RegisterSpawnPlacementsEvent: posted once on the mod bus for the mods to give where their mobs may spawn naturally; the stand-in spawns no mob naturally.
package net.neoforged.neoforge.event.entity;

import net.neoforged.bus.api.Event;

public class RegisterSpawnPlacementsEvent extends Event {
}
