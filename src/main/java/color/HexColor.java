/*
 * Builds an ArgbColor from a hex color string.
 */
package color;

public class HexColor extends ArgbColor {
    public HexColor(String hex) {
        super(parseHex(hex));
    }

    /**
     * An optional leading '#' is dropped, then 8 digits (AARRGGBB) or 6 (RRGGBB, with alpha set to
     * ff) are accepted. Other lengths throw IllegalArgumentException. Example: "#80ff0000" gives
     * alpha 0x80 and rgb 0xff0000, combined as 0x80ff0000.
     */
    private static int parseHex(String hex) {
        if (hex.startsWith("#"))
            hex = hex.substring(1);

        if (hex.length() != 8 && hex.length() != 6)
            throw new IllegalArgumentException("hex must have follow AARRGGBB or RRGGBB format. Received hex was : " + hex);

        hex = hex.toLowerCase();

        String alphaHex = hex.length() == 8 ? hex.substring(0, 2) : "ff";
        String rgbHex = hex.length() == 8 ? hex.substring(2) : hex;

        int alpha = Integer.parseInt(alphaHex, 16);

        int rgb = Integer.parseInt(rgbHex, 16);
        return alpha << 24 | rgb & 0xFFFFFF;
    }
}
