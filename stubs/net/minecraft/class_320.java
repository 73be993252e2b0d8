// Stand-in for Minecraft's Session (intermediary class_320): the logged-in player's name and UUID.
package net.minecraft;

public class class_320 {
    private final String username;
    private final String uuid;

    public class_320(String username, String uuid) {
        this.username = username;
        this.uuid = uuid;
    }

    public String method_1676() {
        return username;
    }

    public String method_1673() {
        return uuid;
    }
}
