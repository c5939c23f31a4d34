/*
 * Opens the camera to scan a QR payment code; when the code parses, it opens the merchant screen
 * with the raw text, the merchant name and an optional amount. onCreate restores the flash state,
 * sets up the toolbar and flash button, then asks for camera permission through Dexter. Only a
 * grant creates the scanner view and adds it to the frame. Once the scanner exists, onResume
 * starts the camera and onPause stops it, and the flash state is saved across recreation. If
 * parsing fails, the preview resumes after two seconds so the user can scan again.
 */
package com.brivatix.dki.ancol.ui.home.jakone;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.single.PermissionListener;
import com.brivatix.dki.ancol.R;
import com.brivatix.dki.ancol.qris.AppUtils;
import com.brivatix.dki.ancol.qris.QrisParser;

import me.dm7.barcodescanner.zxing.ZXingScannerView;

import timber.log.Timber;

public class ScanToPayActivity extends AppCompatActivity implements ZXingScannerView.ResultHandler {
  Toolbar mToolbar;
  ViewGroup mFrameLayout;
  ImageButton ibFlash;

  /**
   * Null until camera permission is granted, so every use checks it first.
   */
  private ZXingScannerView scanner;
  /**
   * Restored from "FLASH_STATE" in onCreate and applied to the scanner on each onResume.
   */
  private boolean flashOn;

  public static Intent newIntent(Context context) {
    return new Intent(context, ScanToPayActivity.class);
  }

  private void requestCameraPermission() {
    Dexter.withActivity(this).withPermission(Manifest.permission.CAMERA)
        .withListener(new PermissionListener() {
          @Override public void onPermissionGranted(PermissionGrantedResponse response) {
            startScanner();
          }

          @Override
          public void onPermissionDenied(PermissionDeniedResponse response) {
            AppUtils.showCustomToast(ScanToPayActivity.this, "Please allow permission to use this feature");
            // Without camera permission the screen cannot work, so it shows a toast and closes.
            finish();
          }

          @Override
          public void onPermissionRationaleShouldBeShown(PermissionRequest permission,
              PermissionToken token) {
            // Goes on with the system permission request without showing a rationale dialog first.
            token.continuePermissionRequest();
          }
        }).check();
  }

  private void setupFlashToggle() {
    ibFlash.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        // Taps made before the scanner exists do nothing, and flashOn stays unchanged.
        if (scanner != null) {
          flashOn = !flashOn;
          scanner.setFlash(flashOn);
          // The button icon is swapped to match the new flash state.
          ibFlash.setImageDrawable(ContextCompat.getDrawable(ScanToPayActivity.this,
              flashOn ? R.drawable.ic_flash_off_black_24dp
                  : R.drawable.ic_flash_on_white_24dp));
        }
      }
    });
  }

  private void startScanner() {
    scanner = new ZXingScannerView(this);
    // Only adds the view to the frame; the camera and result handler are started in onResume.
    mFrameLayout.addView(scanner);
  }

  private void setupToolbar() {
    mToolbar.setTitle("Scan to Pay JakOne Mobile");
    setSupportActionBar(mToolbar);
  }

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // On first launch there is no saved state, so the flash starts off.
    if (savedInstanceState != null) {
      flashOn = savedInstanceState.getBoolean("FLASH_STATE", false);
    } else {
      flashOn = false;
    }

    setContentView(R.layout.activity_scan_to_pay);
    ButterKnife.bind(this);

    setupToolbar();
    setupFlashToggle();
    requestCameraPermission();
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override protected void onPause() {
    super.onPause();
    if (scanner != null) {
      scanner.stopCamera();
    }
  }

  @Override protected void onResume() {
    super.onResume();
    if (scanner != null) {
      // The handler is attached before the camera starts so decoded codes reach handleResult.
      scanner.setResultHandler(this);
      scanner.startCamera();
      // Reapplies the saved flash state after every pause or recreation.
      scanner.setFlash(flashOn);
    }
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saved so that onCreate can restore the flash state after recreation.
    outState.putBoolean("FLASH_STATE", flashOn);
  }

  @Override public void handleResult(Result rawResult) {
    try {
      // Plays the default notification sound as scan feedback; a failure here is only logged and
      // does not stop the parsing below.
      Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
      Ringtone r = RingtoneManager.getRingtone(getApplicationContext(), notification);
      r.play();
    } catch (Exception e) {
      Timber.d(e.toString());
    }
    Timber.d(rawResult.getText());
    Timber.d(rawResult.getBarcodeFormat().toString());

    try {
      // The merchant name and currency lookups are dereferenced directly, so a missing tag throws
      // into the catch below and scanning resumes. The amount is optional and stays null when the
      // code carries none.
      QrisParser parser = new QrisParser(rawResult.getText());
      parser.parse();
      String merchantName = parser.findMerchantName().value;
      String trxCurrency = parser.findTransactionCurrency().value;
      String trxAmount = null;
      if (parser.findTransactionAmount() != null) {
        trxAmount = parser.findTransactionAmount().value;
      }
      Timber.d(merchantName);
      Timber.d(trxCurrency);
      Timber.d(trxAmount);

      // The full raw payload goes to the merchant screen, and finish removes the scanner from the
      // back stack.
      startActivity(
          MerchantActivity.newIntent(this, rawResult.getText(), merchantName, trxAmount));
      finish();
    } catch (Exception e) {
      Timber.d(e.toString());
      // Resume scanning after a short delay
      new Handler().postDelayed(new Runnable() {
        @Override public void run() {
          // After 2000 ms the preview restarts with this activity as the handler, so the next code
          // calls handleResult again.
          scanner.resumeCameraPreview(ScanToPayActivity.this);
        }
      }, 2000);
    }
  }
}
