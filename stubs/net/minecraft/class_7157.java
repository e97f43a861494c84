// Stand-in for the game's command registry access; the mod uses none of its members.
package net.minecraft;

public class class_7157 {
}
