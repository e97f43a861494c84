// Stand-in for the game's item list: field_8137 is the nether star.
package net.minecraft;

public class class_1802 {
    public static final class_1792 field_8137 = new class_1792();
}
