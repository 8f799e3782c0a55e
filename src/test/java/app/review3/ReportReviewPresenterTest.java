/*
 * Checks ReportReviewPresenter with fakes. A lambda records each report call as
 * id|reason|language, and reflection proxies stand in for the translator, the screen callbacks and
 * the review. A flag records the close callback. The test taps the third section three times, then
 * taps save, and expects exactly one record and the flag set.
 */
package app.review3;

import app.account.ReceiptSource;
import app.di4.ResourceKey;
import app.review2.ProductReviewView;
import app.session2.ScreenCallbacks;
import app.ui.form.ActionButton;
import i18n.Translator;
import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Reporting a review sends the selected reason through the report call and closes the sheet. */
public class ReportReviewPresenterTest {

    @Test
    public void reportSendsSelectedReasonAndClosesSheet() {
        List<String> sent = new ArrayList<>();
        ReceiptSource reports = (id, reason, lang) -> sent.add(id + "|" + reason + "|" + lang);
        // Lookup answers its first two arguments joined by a colon, so the expected reason shows
        // that the presenter looked the key up under locale "fr".
        Translator translator = (Translator) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{Translator.class},
                (p, m, a) -> m.getName().equals("lookup") ? a[0] + ":" + a[1] : String.valueOf(a[0]));
        ScreenCallbacks callbacks = (ScreenCallbacks) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ScreenCallbacks.class},
                (p, m, a) -> null);
        // Only getLanguage answers "en"; every other method answers "r1", which becomes the id in
        // the record.
        ProductReviewView review = (ProductReviewView) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{ProductReviewView.class},
                (p, m, a) -> m.getName().equals("getLanguage") ? "en" : "r1");
        ReportReviewPresenter presenter = new ReportReviewPresenter(translator, callbacks, reports);
        boolean[] closed = {false};
        presenter.setValue(() -> closed[0] = true);
        presenter.bind(review);

        // Selecting a reason twice clears it again; the third tap leaves it selected.
        for (int i = 0; i < 3; i++) presenter.getSections().get(2).source().onClick(null);
        ((ActionButton) presenter.getSaveButton()).getTap().run();

        assertEquals(Collections.singletonList("r1|fr:" + ResourceKey.REPORT_REASON_PROMOTIONAL + "|en"), sent);
        assertTrue(closed[0]);
    }
}
