/*
 * Builds the points payment section at construction. Three view models (an available-points text,
 * a checkbox and an insufficient-points notice) are created and committed together through one
 * edit of the inherited store. The checkbox starts checked when the given payment methods already
 * include points, and the available-points texts start from zero placeholders.
 */
package app.payment;

import app.account.ValueFormatter;
import app.dialog.ComponentFactory;
import app.fields.CheckboxModel;
import app.fields.FieldModel;
import app.fields.FieldState;
import app.fields.FieldType;
import app.di4.ResourceKey;
import app.model4.PaymentMethod;
import app.util.PaymentLimits;
import app.util.PaymentMethods;
import i18n.Translator;
import java.util.List;
import payment.PaymentSettings;
import textview.TextModel;
import textview.TextViewModel;

public class InspirePointsPayment extends PaymentSourceBase {
    private final Translator stringProvider;
    private final ValueFormatter formatter;
    private final PaymentSettings pointsProvider;
    /**
     * These fields keep the built models, so the instance holds the same objects it published to
     * the store.
     */
    private CheckboxModel pointsCheckbox;
    private TextViewModel totalPointsAction;
    private TextViewModel insufficientPointsAction;

    public InspirePointsPayment(Translator stringProvider,
                                ValueFormatter formatter,
                                PaymentSettings pointsProvider,
                                List<PaymentMethod> paymentMethods) {
        this.stringProvider = stringProvider;
        this.formatter = formatter;
        this.pointsProvider = pointsProvider;
        // The builders run as the chain is evaluated, assigning the fields, and commit then
        // releases the editing scope that holds all three values.
        edit().setAction(buildTotalAction())
                .setPaymentInfo(buildCheckbox(paymentMethods))
                .setDefaultAction(buildInsufficientAction())
                .commit();
    }

    private FieldState buildCheckbox(List<PaymentMethod> paymentMethods) {
        boolean pointsChecked = PaymentMethods.containsInspirePoints(paymentMethods);

        // Both format arguments are zero: the plain value and its escaped form.
        pointsCheckbox = ComponentFactory.createCheckbox(pointsChecked,
                stringProvider.translate(ResourceKey.PAYMENT_WITH_INSPIRE_POINTS_CHECKBOX,
                        "0",
                        formatter.escapeValue("0"))
        );

        return FieldModel.builder()
                .withCheckbox(pointsCheckbox)
                .withFieldType(FieldType.CHECKBOX)
                .build();
    }

    private TextModel buildInsufficientAction() {
        // The notice shows the minimum points amount derived from the payment settings, formatted
        // as an integer.
        insufficientPointsAction = ComponentFactory.createTextWithFlag(stringProvider.translate(
                ResourceKey.PAYMENT_INSPIRE_POINTS_INFO_NO_ENOUGH_POINTS, formatter.formatInt(
                        PaymentLimits.minimumPointsAmount(pointsProvider)
                )), true);
        return insufficientPointsAction;
    }

    private TextModel buildTotalAction() {
        totalPointsAction = TextViewModel.builder()
                .text(
                        stringProvider.translate(ResourceKey.PAYMENT_TOTAL_AVAILABLE_INSPIRE_POINTS,
                                "0",
                                formatter.escapeValue("0")))
                .build();
        return totalPointsAction;
    }
}
