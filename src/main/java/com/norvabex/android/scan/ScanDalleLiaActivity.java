/*
 * Scan screen for cards: each code is looked up through cardService. A valid code is selected and
 * the activity finishes with RESULT_OK; an invalid code shows the lookup error and resumes the
 * scanner for another try. When the skip_card_explanation resource is false, an explanation dialog
 * comes first, and the result is set only once it is dismissed. Unlike its base, this screen uses
 * a presenter.
 */
package com.norvabex.android.scan;

import android.os.Bundle;

import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import app.resources4.BoolIds;
import app.resources4.ColorIds;
import app.ids2.LayoutIds;
import app.resources4.ViewIds;
import app.ui2.Lookup;
import app.inspire2.DalleLiaExplanationDialog;
import app.di4.ResourceKey;
import app.model4.CardValidationResult;
import reactive3.CompositeCancellable;

public class ScanDalleLiaActivity extends BaseScanActivity {
    boolean skipExplanationDialog;

    Lookup cardService;

    @Override
    protected void onCreateWithSubscriptions(Bundle savedInstanceState, CompositeCancellable pending) {
        super.onCreateWithSubscriptions(savedInstanceState, pending);

        // Read after the base setup, before any scan result can arrive.
        skipExplanationDialog = getResources().getBoolean(BoolIds.skip_card_explanation);
    }

    @Override
    protected int getLayoutId() {
        return LayoutIds.activity_scan_inspire_card;
    }

    @Override
    protected void onCodeScanned(final String code) {
        final CardValidationResult cardLookupResult = cardService.findProduct(code);
        if (cardLookupResult.isValid()) {
            cardService.select(code);
            if (!skipExplanationDialog) {
                DalleLiaExplanationDialog dialog = new DalleLiaExplanationDialog(this);
                dialog.setOnDismissListener(diag -> {
                    setResult(RESULT_OK);
                    finish();
                });
                dialog.show();
            } else {
                setResult(RESULT_OK);
                finish();
            }
        } else {
            setCurrentContent(cardLookupResult.getError());
            DecoratedBarcodeView scanner = findViewById(ViewIds.barcode_scanner);
            // Resumed explicitly so scanning continues after a rejected code.
            scanner.resume();
        }
    }


    @Override
    protected String getToolbarTitle() {
        return sessionManager.translate(ResourceKey.SCAN_INSPIRE_CARD_TITLE);
    }

    @Override
    protected int getStatusBarColorId() {
        return ColorIds.scan_accent;
    }

    @Override protected boolean usesPresenter() {
        return true;
    }
}
