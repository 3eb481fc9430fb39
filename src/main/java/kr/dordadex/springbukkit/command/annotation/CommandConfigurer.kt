/*
 * Declares CommandConfigurer, an interface with no members.
 */
package kr.dordadex.springbukkit.command.annotation

interface CommandConfigurer
