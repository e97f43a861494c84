// Stand-in for the game's connection to the server: it prints what it would send.
package net.minecraft;

public class class_634 {
    public void method_45730(String command) {
        System.out.println("[server] /" + command);
    }
}
