// Stand-in for the game's client player: chat to it prints as a line, its colour codes removed.
package net.minecraft;

public class class_746 {
    public final class_634 field_3944 = new class_634();
    private final class_1661 inventory = new class_1661();

    public void method_7353(class_2561 message, boolean overlay) {
        System.out.println(message.getString().replaceAll("§.", ""));
    }

    public class_1661 method_31548() {
        return inventory;
    }
}
