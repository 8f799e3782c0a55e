package fraud;

/**
 * The fraud-prevention beacon as the screens name it (app.core2.PushTokenRegistrar): load and
 * openUrl report a page the user opens, setBackEnabled turns the beacon on or off with consent.
 */
public interface RiskifiedService {
    void load(String url);

    void openUrl(String urlPath);

    void setBackEnabled(boolean enabled);
}
