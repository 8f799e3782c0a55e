package fraud;

/**
 * The fraud-check web page: it loads a page, follows links and takes the back key only when let.
 */
public interface RiskifiedService {
    void load(String url);

    void openUrl(String urlPath);

    void setBackEnabled(boolean enabled);
}
