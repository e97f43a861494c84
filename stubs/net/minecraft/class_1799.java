// Stand-in for the game's item stack: an item and the name it shows; field_8037 is the empty stack.
package net.minecraft;

public record class_1799(class_1792 method_7909, String name) {
    public static final class_1799 field_8037 = new class_1799(null, "Air");

    public boolean method_7960() {
        return method_7909 == null;
    }

    public class_2561 method_7964() {
        return class_2561.method_43470(name);
    }
}
