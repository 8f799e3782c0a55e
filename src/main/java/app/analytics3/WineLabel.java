/*
 * Maps free-text wine label strings, in English or French, to enum constants, and gives each
 * constant a French display label. fromLabel trims and lowercases its input before matching, so
 * spacing and letter case do not matter, but accents and punctuation must match exactly. getLabel
 * produces the capitalised French form, which fromLabel accepts again.
 */
package app.analytics3;

/**
 * The WineLabel enum, listing available wine labels.
 */
public enum WineLabel
{
    NATURAL,
    PI,
    FAIR_TRADE,
    KOSHER,
    KOSHER_MEVUSHAL,
    BIODYNAMIC,
    ORGANIC_PRODUCT,
    ALCOHOL_05_OR_LESS,
    MADE_IN_QUEBEC,
    BOTTLED_IN_QUEBEC,
    ORIGIN_QUEBEC,
    CELLIER,
    ORANGE_WINE;

    public static WineLabel fromLabel(final String label)
    {
        // Null is checked first because trim() on a null string would throw.
        if (label == null)
        {
            return null;
        }

        // Normalising first lets " Produit Bio " become "produit bio" and match ORGANIC_PRODUCT.
        // The result of toLowerCase depends on the default locale.
        switch (label.trim().toLowerCase())
        {
            case "cellier product":
            case "cellier":
            case "produit cellier":
                return CELLIER;

            case "biodynamic":
            case "biodynamique":
                return BIODYNAMIC;

            case "0.5% alcohol or less":
            // This case uses the typographic apostrophe ’, so input written with a plain ' does
            // not match.
            case "0,5% d’alcool et moins":
                return ALCOHOL_05_OR_LESS;

            case "made in québec":
            case "préparé au québec":
                return MADE_IN_QUEBEC;

            case "kosher":
            case "casher":
                return KOSHER;

            case "kosher (mevushal)":
            case "casher (mevushal)":
                return KOSHER_MEVUSHAL;

            case "organic product":
            case "produit bio":
                return ORGANIC_PRODUCT;

            case "fair trade":
            case "équitable":
                return FAIR_TRADE;

            case "nature":
            case "natural":
                return NATURAL;

            // Both orders of the two letters map to PI, and getLabel returns "IP".
            case "ip":
            case "pi":
                return PI;

            case "origin québec":
            case "origine québec":
                return ORIGIN_QUEBEC;

            case "bottled in québec":
            case "embouteillé au québec":
                return BOTTLED_IN_QUEBEC;

            case "orange wine":
            case "vin orange":
                return ORANGE_WINE;

            // Any other text, including an empty or blank string, returns null rather than
            // throwing.
            default:
                return null;
        }
    }

    public String getLabel()
    {
        // Returns the French form with its capitals and accents, for example "Embouteillé au
        // Québec"; fromLabel lowercases it back to a matching case.
        switch (this)
        {
            case CELLIER:
                return "Cellier";

            case BIODYNAMIC:
                return "Biodynamique";

            case ALCOHOL_05_OR_LESS:
                return "0,5% d’alcool et moins";

            case MADE_IN_QUEBEC:
                return "Préparé au Québec";

            case KOSHER:
                return "Casher";

            case KOSHER_MEVUSHAL:
                return "Casher (Mevushal)";

            case ORGANIC_PRODUCT:
                return "Produit bio";

            case FAIR_TRADE:
                return "Équitable";

            case NATURAL:
                return "Nature";

            case PI:
                return "IP";

            case ORIGIN_QUEBEC:
                return "Origine Québec";

            case BOTTLED_IN_QUEBEC:
                return "Embouteillé au Québec";

            case ORANGE_WINE:
                return "Vin Orange";

            // Falls back to the constant name, for example "CELLIER", if a constant has no case
            // above.
            default:
                return name();
        }
    }
}
