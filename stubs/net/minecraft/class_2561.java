// Stand-in for the host, not the real class: only what chatplus uses.
package net.minecraft;

/** Chat text. */
public record class_2561(String getString) {
    /**
     * No style or siblings; getString returns the literal.
     */
    public static class_2561 method_43470(String literal) {
        return new class_2561(literal);
    }
}
