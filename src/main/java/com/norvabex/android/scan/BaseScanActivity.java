/*
 * Base screen for scanning barcodes with the camera, where subclasses supply the layout, title,
 * accent color and handling of each code. onCreateWithSubscriptions builds the toolbar, limits
 * decoding to the listed formats, and wires a BarcodeCaptureManager and ScanViewHolder to the
 * scanner view. The camera is first resumed after the root view's first pre-draw, and onResume
 * resumes it only once that has happened. Codes reach onCodeScanned from
 * BarcodeCaptureManager.returnResult or from the manual input dialog. Changes to torchOn and
 * animateOut are followed by invalidateOptionsMenu, because the menu reads them each time it is
 * rebuilt.
 */
package com.norvabex.android.scan;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.ActionBar;
import androidx.core.app.ActivityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;
import com.norvabex.android.common.activity.BaseActivity;
import com.norvabex.android.common.activity.TwoTextDialog;
import com.norvabex.android.common.view.ToolbarView;

import app.resources4.ColorIds;
import app.resources4.DrawableIds;
import app.resources4.MenuIds;
import app.resources4.ViewIds;

import com.journeyapps.barcodescanner.DefaultDecoderFactory;
import com.journeyapps.barcodescanner.BarcodeResult;

import com.journeyapps.barcodescanner.camera.CameraSettings.FocusMode;

import java.util.EnumSet;

import androidx.core.content.ContextCompat;

import dialogs.DialogTheme;
import dialogs.PromptDialog;

import com.google.zxing.BarcodeFormat;

import app.di4.ResourceKey;

import reactive3.CompositeCancellable;

import ui.ViewAnimator;
import ui.ViewUtils;

import app.util2.StringUtils;

public abstract class BaseScanActivity extends BaseActivity implements ScanViewHolder.ScanTorchCallbacks {

    /**
     * The layout from getLayoutId must contain the toolbar, scan_root and barcode_scanner views,
     * which are looked up by id.
     */
    ViewDataBinding binding;
    protected BarcodeCaptureManager captureManager;
    protected abstract int getLayoutId();
    /**
     * Called with each decoded code as a string and with each non-empty manual entry.
     */
    protected abstract void onCodeScanned(String code);
    protected abstract String getToolbarTitle();

    /**
     * Color the root view is animated to when ViewUtils does not report it as configured.
     */
    protected abstract int getStatusBarColorId();

    /**
     * Scan screens run without a presenter unless a subclass overrides this.
     */
    @Override protected boolean usesPresenter() {
        return false;
    }

    @Override
    protected void onCreateWithSubscriptions(Bundle savedInstanceState, CompositeCancellable pending) {
        super.onCreateWithSubscriptions(savedInstanceState, pending);

        binding = DataBindingUtil.setContentView(this, getLayoutId());

        ToolbarView toolbar = findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);

        toolbar.setTitle(getToolbarTitle());
        toolbar.setTitleColor(Color.WHITE);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        // Keeps onResume from resuming the camera, and makes the menu icons fade in, until the
        // preview is ready.
        animateIn = true;

        final View rootView = findViewById(ViewIds.scan_root);
        if (!ViewUtils.isConfigured(this, rootView)) {
            ViewAnimator.animateColor(this, rootView, ContextCompat.getColor(this, getStatusBarColorId()), 0);
        }

        PackageManager pm = this.getPackageManager();
        // Read once here; these decide whether the manual input and torch menu items are shown.
        this.hasAutoFocus = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_AUTOFOCUS);
        this.hasFlash = pm.hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        final DecoratedBarcodeView scanner = findViewById(ViewIds.barcode_scanner);
        // Only these linear and stacked formats are decoded; QR codes and other matrix formats are
        // not in the set.
        scanner.getBarcodeView().setDecoderFactory(new DefaultDecoderFactory(EnumSet.of(
                BarcodeFormat.CODE_128,
                BarcodeFormat.CODE_39,
                BarcodeFormat.CODE_93,
                BarcodeFormat.EAN_8,
                BarcodeFormat.EAN_13,
                BarcodeFormat.UPC_A,
                BarcodeFormat.UPC_E,
                BarcodeFormat.ITF,
                BarcodeFormat.PDF_417,
                BarcodeFormat.CODABAR
        )));

        captureManager = new BarcodeCaptureManager(this, scanner);
        scanControls = new ScanViewHolder(rootView, hasAutoFocus, this);
        scanner.getBarcodeView().getCameraSettings().setFocusMode(FocusMode.CONTINUOUS);
        // The same code 250 is checked in BarcodeCaptureManager.onRequestPermissionsResult, so
        // both must change together.
        CaptureManager.setCameraPermissionReqCode(250);
        Intent intent = getIntent();
        // Written into the launching intent before initializeFromIntent reads it, which turns the
        // beep on and leaves orientation unlocked.
        intent.putExtra("BEEP_ENABLED", true);
        intent.putExtra("SCAN_ORIENTATION_LOCKED", false);
        captureManager.initializeFromIntent(intent, savedInstanceState);
        captureManager.decode();

        final ViewTreeObserver.OnPreDrawListener drawListener = new ViewTreeObserver.OnPreDrawListener() {
            private void onPreviewReady() {
                // force is true here, so a missing permission can first show the rationale dialog.
                // Clearing animateIn lets later onResume calls resume the camera directly.
                requestCameraAccess(true);
                animateIn = false;
            }

            @Override
            public boolean onPreDraw() {
                // Removes itself at once so it runs for the first draw only; the camera is resumed
                // in a posted step, after that draw.
                rootView.getViewTreeObserver().removeOnPreDrawListener(this);
                scanner.setVisibility(View.VISIBLE);
                scanner.post(this::onPreviewReady);
                return true;
            }
        };

        rootView.getViewTreeObserver().addOnPreDrawListener(drawListener);

        // Pauses the scanner as onPause does, then sets animateOut so the rebuilt menu fades its icons out.
        // The callback then disables itself, so the re-dispatched back press goes past it.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                if (captureManager != null) {
                    captureManager.onPause();
                }
                animateOut = true;
                invalidateOptionsMenu();
                setEnabled(false);
                getOnBackPressedDispatcher().onBackPressed();
            }
        });
    }

    /**
     * Shown when the camera permission is refused; its close button opens this app's system
     * settings page, and cancelling it finishes the activity.
     */
    private void showNoCameraAccessDialog() {
        TwoTextDialog dialog = new TwoTextDialog(this,
                sessionManager.translate(ResourceKey.SCAN_NO_CAMERA_ACCESS_TITLE),
                sessionManager.translate(ResourceKey.SCAN_NO_CAMERA_ACCESS_MESSAGE_ANDROID));
        dialog.setCloseLabel(sessionManager.translate(ResourceKey.SETTINGS_BUTTON));
        dialog.setCloseListener(new TwoTextDialog.OnCloseListener() {
            @Override
            public void onClose() {
                Intent intent = new Intent();
                intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", BaseScanActivity.this.getPackageName(), null));
                startActivity(intent);
            }
        });
        dialog.setOnCancelListener(d -> finish());
        dialog.show();
    }

    /**
     * Records the torch state and rebuilds the menu so the torch icon matches it.
     */
    @Override
    public void onTorchOff() {
        torchOn = false;
        invalidateOptionsMenu();
    }

    /**
     * Routes the library's permission result and decoded result back to this activity.
     */
    public class BarcodeCaptureManager extends CaptureManager {
        public BarcodeCaptureManager(Activity activity, DecoratedBarcodeView barcodeView) {
            super(activity, barcodeView);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // A grant resumes the scanner view, while a denial or an empty result array shows the
            // settings dialog. Other request codes are ignored.
            if (requestCode == 250) {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DecoratedBarcodeView barcodeView = findViewById(ViewIds.barcode_scanner);
                    barcodeView.resume();
                } else {
                    showNoCameraAccessDialog();
                }
            }
        }

        @Override
        protected void returnResult(BarcodeResult result) {
            // Passes the result's string form to the subclass.
            onCodeScanned(result.toString());
        }

    }

    /**
     * animateIn stays true from onCreate until the preview is ready; animateOut is set only by the
     * back callback.
     */
    private boolean animateIn;
    private boolean animateOut = false;
    private boolean hasAutoFocus;
    private boolean hasFlash;
    private boolean torchOn;
    protected ScanViewHolder scanControls;

    @Override
    public boolean onCreateOptionsMenuWithSubscriptions(Menu menu, CompositeCancellable pending) {
        boolean result = true;

        getMenuInflater().inflate(MenuIds.scan, menu);

        final MenuItem manual = menu.findItem(ViewIds.action_manual_input);
        final MenuItem torch = menu.findItem(ViewIds.action_torch);

        // Manual input is offered only on devices without autofocus, and the torch only on devices
        // with a flash.
        manual.setVisible(!hasAutoFocus);
        torch.setVisible(hasFlash);
        torch.setIcon(getResources().getDrawable(torchOn ? DrawableIds.ic_torch_on : DrawableIds.ic_torch_off));

        final ToolbarView toolbar = findViewById(ViewIds.toolbar);

        Drawable drawable = toolbar.getNavigationIcon();
        if (drawable != null) {
            drawable.mutate().setTint(Color.WHITE);
        }

        // The icons start hidden and fade over 300 ms: in from 0 to 255 after a 300 ms delay, or
        // out from 255 to 0 at once after a back press. If both flags are set, the fade goes out
        // but still waits 300 ms.
        if (animateOut || animateIn) {
            torch.getIcon().mutate().setAlpha(0);
            manual.getIcon().mutate().setAlpha(0);
            toolbar.getNavigationIcon().mutate().setAlpha(0);

            ValueAnimator animator = ValueAnimator.ofInt(animateOut ? 255 : 0, animateOut ? 0 : 255);
            animator.setDuration(300);
            animator.setStartDelay(animateIn ? 300 : 0);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    final int alpha = (int) animation.getAnimatedValue();
                    manual.getIcon().mutate().setAlpha(alpha);
                    torch.getIcon().mutate().setAlpha(alpha);
                    toolbar.getNavigationIcon().mutate().setAlpha(alpha);
                }
            });
            animator.start();
        }

        return result;
    }

    @Override
    protected void onResumeWithSubscriptions(CompositeCancellable pending) {
        super.onResumeWithSubscriptions(pending);

        // Until the preview is ready the pre-draw listener makes the first resume; after that each
        // resume goes through requestCameraAccess without force, which resumes the camera
        // directly.
        if (!animateIn) {
            requestCameraAccess(false);
        }
    }

    /**
     * Numeric entry only. Empty text leaves the dialog open, while any other text goes to
     * onCodeScanned and closes the dialog.
     */
    public void showManualInputDialog() {
        new PromptDialog.Builder(this)
                .content(sessionManager.translate(ResourceKey.SCAN_MANUAL_INPUT_TEXT))
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .input(sessionManager.translate(ResourceKey.SCAN_MANUAL_INPUT_HINT), null, new PromptDialog.InputCallback() {
                    @Override
                    public void onInput(PromptDialog dialog, CharSequence item) {
                        EditText editText = dialog.getInputEditText();

                        if (editText != null) {
                            String text = editText.getText().toString();

                            if (!StringUtils.isEmpty2(text)) {
                                onCodeScanned(text);
                                dialog.dismiss();
                            }
                        }
                    }
                })
                .cancelable(true)
                .accentColor(getResources().getColor(ColorIds.scan_accent))
                .theme(DialogTheme.LIGHT)
                .cancelListener(new DialogInterface.OnCancelListener() {
                    @Override public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * With force set and no camera permission, a rationale dialog comes first when the platform
     * asks for one, and the scanner resumes after it is dismissed. In every other case it resumes at once.
     */
    protected void requestCameraAccess(boolean force) {
        if (force && ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(BaseScanActivity.this, Manifest.permission.CAMERA)) {
                TwoTextDialog dialog = new TwoTextDialog(this,
                        sessionManager.translate(ResourceKey.SCAN_CAMERA_PERMISSION_TITLE),
                        sessionManager.translate(ResourceKey.SCAN_CAMERA_PERMISSION_MESSAGE));
                dialog.setOnDismissListener(d -> captureManager.onResume());
                dialog.show();
            } else {
                captureManager.onResume();
            }
        } else {
            captureManager.onResume();
        }
    }

    @Override
    public void onTorchOn() {
        torchOn = true;
        invalidateOptionsMenu();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks here and below cover calls made while captureManager is still
        // unassigned.
        if (captureManager != null) {
            captureManager.onDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        final DecoratedBarcodeView scanner = findViewById(ViewIds.barcode_scanner);
        // The scanner view gets the key first, and the activity's default handling runs only when
        // it returns false.
        return scanner.onKeyDown(keyCode, event) || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ViewIds.action_manual_input) {
            showManualInputDialog();
            return true;
        } else if (item.getItemId() == ViewIds.action_torch) {
            // The torch toggles through scanControls, and the menu icon follows onTorchOn and
            // onTorchOff.
            scanControls.toggleTorch();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureManager != null) {
            captureManager.onPause();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (captureManager != null) {
            // Forwards the result to the capture manager, whose override handles request code 250.
            captureManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (captureManager != null) {
            // Lets the capture manager store its own state in the bundle that initializeFromIntent
            // receives on re-creation.
            captureManager.onSaveInstanceState(outState);
        }
    }
}
