// Stand-in for the game server's event types.
package org.bukkit.event

abstract class Event

interface Listener

@Target(AnnotationTarget.FUNCTION)
annotation class EventHandler
