package text;

/**
 * Joins texts onto the text that precedes them.
 */
public class TextJoiner {

    /**
     * Returns each part preceded by the separator. For example, join(" - ", "Fase 2") gives " - Fase 2", ready to
     * follow a group's name.
     */
    public static String join(String separator, String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            sb.append(separator).append(part);
        }
        return sb.toString();
    }
}
