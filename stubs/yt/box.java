// Stand-in for the protector's loader, which linked each class's native methods from a library
// that is not here. The bodies are now Java, so it links nothing.
package yt;

public class box {
    public static void classesInit0(int index) {
    }

    public static void classes2Init0(int index) {
    }

    public static void classes3Init0(int index) {
    }
}
