// Stand-in for Minecraft's PlayerListHud (intermediary class_355): the tab list's header and footer.
package net.minecraft;

public class class_355 {
    private class_2561 header;
    private class_2561 footer;

    public void setHeaderFooter(class_2561 header, class_2561 footer) {
        this.header = header;
        this.footer = footer;
    }
}
