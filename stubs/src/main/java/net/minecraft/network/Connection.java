// Stand-in for Minecraft 1.21.1's Connection: the link a packet came over; the stand-in's sides share one process.
package net.minecraft.network;

public class Connection {
}
