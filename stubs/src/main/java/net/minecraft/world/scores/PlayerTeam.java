// Stand-in for Minecraft 1.21.1's PlayerTeam: a named team whose members are score-holder names.
package net.minecraft.world.scores;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class PlayerTeam extends Team {
    private ChatFormatting color = ChatFormatting.RESET;
    private final String name;
    /** Changed only by the scoreboard, which keeps each name in at most one team; kept in joining order. */
    final Set<String> players = new LinkedHashSet<>();

    /** The team is not added to the scoreboard: Scoreboard.addPlayerTeam does that. */
    public PlayerTeam(Scoreboard scoreboard, String name) {
        this.name = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /** A read-only view that follows later joins. */
    @Override
    public Collection<String> getPlayers() {
        return Collections.unmodifiableSet(players);
    }

    /** The team's name, as no other display name can be set here. */
    public Component getDisplayName() {
        return Component.literal(name);
    }

    /** The team's colour: RESET until /team modify sets one. */
    public ChatFormatting getColor() {
        return color;
    }

    public void setColor(ChatFormatting color) {
        this.color = color;
    }
}
