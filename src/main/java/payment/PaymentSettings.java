package payment;

import account.OrderDetails;

import app.model.AppConfig;
import app.model.LabelledItem;

import reactive3.Observable;

/**
 * The mobile configuration: one setting per kind, the app config it came with, and the flags and
 * links read from it. A kind with no setting gives null.
 */
public interface PaymentSettings {
    OrderDetails getSetting(PaymentSettingKind kind);

    OrderDetails findSetting(PaymentSettingKind kind);

    OrderDetails find(PaymentSettingKind kind);

    /**
     * Reads the setting even when its date window is closed, for the screens that edit it.
     */
    OrderDetails findSettingForEdit(PaymentSettingKind kind);

    OrderDetails getInformation(PaymentSettingKind kind);

    OrderDetails getNotice(PaymentSettingKind kind);

    OrderDetails getDetails(PaymentSettingKind kind);

    String getString(PaymentSettingKind kind);

    String getText(PaymentSettingKind kind);

    String getLink(PaymentSettingKind kind);

    String getMessage(PaymentSettingKind kind);

    String readString(PaymentSettingKind kind);

    String mobileConfig(PaymentSettingKind kind);

    AppConfig getConfig();

    AppConfig getAppConfig();

    AppConfig getSettings();

    Observable<AppConfig> observeConfig();

    Observable<AppConfig> getChanges();

    Observable<Boolean> isConfigLoaded();

    Observable<String> productImagesUrl();

    Observable<String> baseUrlObservable();

    boolean isEnabled();

    boolean isLabelImageEnabled();

    LabelledItem getLotteryLink();

    LabelledItem getCurrentItem();
}
