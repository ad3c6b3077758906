// Stand-in for the game server's plugin API, which ships only with the game.
package net.risingworld.api.events;

public interface Listener {}
