// Stand-in for the game server's entities, as the API of ProtocolLib names them.
package org.bukkit.entity

interface Entity

interface Player : Entity
