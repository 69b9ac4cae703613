package net.minecraft;

/** Stand-in for Minecraft's NamedScreenHandlerFactory: a screen handler factory with a title. */
public interface class_3908 extends ScreenHandlerFactory {
    /** getDisplayName */
    class_2561 method_5476();
}
