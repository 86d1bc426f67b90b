/*
 * Tests the wallet setup that WalletManager builds from a stored SDK config. Each test resets
 * WalletManager.instance, starts MainActivity and writes a small apk file whose file: URL is the
 * download address. walletOn stores a config that disables Google Play and names the wallet
 * package and URL, then calls loadConfig. Background work is awaited by polling while idling the
 * main looper. Results are read from the downloaded file, dialogs, toasts, started intents and SDK
 * log lines.
 */
package com.quatetia.wallet;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.util.Base64;

import com.gamesdk.hash.HashUtil;
import com.gamesdk.util.LogUtil;
import com.quatetia.darkemperor.MainActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The wallet as the SDK's billing calls it in the started app; a file: URL stands in for the download. */
@RunWith(RobolectricTestRunner.class)
public class WalletManagerTest {

    /**
     * This is the package name the tests give the wallet; the registered billing service and the
     * package-added broadcasts use the same name.
     */
    private static final String WALLET = "com.example.wallet";

    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private MainActivity activity;
    private final byte[] apkBytes = "wallet apk".getBytes(StandardCharsets.UTF_8);
    private String apkUrl;

    @Before
    public void startApp() throws Exception {
        // Clears the static instance so that each test's getInstance works on a new object rather
        // than one left over from an earlier test.
        WalletManager.instance = null;
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File apk = temp.newFile("WalletApp.apk");
        Files.write(apk.toPath(), apkBytes);
        // toURI gives a file: URL that java.net.URL can open, so the download reads this local
        // file.
        apkUrl = apk.toURI().toString();
    }

    private void storeConfig(String json) {
        // Stores the config as Base64 of UTF-8 JSON; NO_WRAP keeps the encoded text on a single
        // line.
        String stored = Base64.encodeToString(json.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("sdk_config_str", stored).commit();
    }

    private WalletManager walletOn(String url) {
        // An isGooglePlayDisable value of 1 switches the wallet on here, while the test that uses
        // 0 leaves it off.
        storeConfig("{\"isGooglePlayDisable\":1,\"walletPackageName\":\"" + WALLET + "\",\"walletDownloadUrl\":\""
                + url + "\"}");
        WalletManager wallet = WalletManager.getInstance(activity);
        wallet.loadConfig();
        return wallet;
    }

    private File downloadedApk() {
        // The download is expected as a hidden file in the external cache directory, named by
        // HashUtil.hash of the URL, so each URL gets its own file.
        return new File(activity.getExternalCacheDir(), "." + HashUtil.hash(apkUrl) + ".apk");
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls up to 500 times with 10 ms sleeps, about five seconds in all. Each round idles the
        // main looper so that callbacks posted from the download thread can run. On timeout it
        // returns without error, and the next assertion reports the failure.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String lastSdkLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(LogUtil.TAG);
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void loadConfigTurnsTheWalletOnAndDownloadsIt() throws Exception {
        WalletManager wallet = walletOn(apkUrl);
        assertTrue(wallet.isWalletEnabled());
        assertEquals(WALLET, wallet.getWalletPackageName());
        assertEquals("onWalletEnabled", lastSdkLog());
        waitFor(() -> downloadedApk().exists());
        assertArrayEquals(apkBytes, Files.readAllBytes(downloadedApk().toPath()));
    }

    @Test
    public void loadConfigLeavesTheWalletOff() {
        // There are three cases: Google Play not disabled, an empty stored string, and no stored
        // config at all.
        String[] configs = {"{\"isGooglePlayDisable\":0,\"walletPackageName\":\"" + WALLET + "\"}", "", null};
        for (String config : configs) {
            WalletManager.instance = null;
            if (config != null) storeConfig(config);
            else PreferenceManager.getDefaultSharedPreferences(activity).edit().clear().commit();
            WalletManager wallet = WalletManager.getInstance(activity);
            wallet.loadConfig();
            assertFalse(wallet.isWalletEnabled());
            assertEquals("com.android.vending", wallet.getWalletPackageName());
            assertEquals("onWalletDisabled", lastSdkLog());
        }
    }

    @Test
    public void requestWalletWhenInstalledShowsNothing() throws Exception {
        WalletManager wallet = walletOn(apkUrl);
        ComponentName service = new ComponentName(WALLET, WALLET + ".BillingService");
        // A service that answers the billing bind action under the wallet package makes the wallet
        // count as installed, so requestWallet is expected to return true.
        shadowOf(activity.getPackageManager()).addServiceIfNotPresent(service);
        shadowOf(activity.getPackageManager()).addIntentFilterForService(service,
                new IntentFilter("com.android.vending.billing.InAppBillingService.BIND"));
        assertTrue(wallet.requestWallet(null));
        waitFor(() -> downloadedApk().exists());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void requestWalletPromptsAndStartsTheInstall() throws Exception {
        WalletManager wallet = walletOn(apkUrl);
        // The prompt shows up asynchronously, so the test waits for the dialog before reading it.
        assertFalse(wallet.requestWallet(null));
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Dark Emperor", shadowOf(dialog).getTitle().toString());
        assertEquals("Please install the wallet app to finish your payment.", shadowOf(dialog).getMessage().toString());
        assertEquals("Done", dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so that work posted by the click runs before the started activity
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals(Uri.fromFile(downloadedApk()), install.getData());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, install.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @Test
    public void requestWalletTellsWhenTheDownloadFails() throws Exception {
        // This URL points to a file that was never created, so the download fails; a toast is
        // expected and no dialog.
        WalletManager wallet = walletOn(new File(temp.getRoot(), "missing.apk").toURI().toString());
        assertFalse(wallet.requestWallet(null));
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Wallet apk download fail.", ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void installReceiverHearsOnlyTheWalletOnce() {
        // The empty download URL shows that the install check does not wait on any download.
        WalletManager wallet = walletOn("");
        final int[] installed = {0};
        wallet.requestWallet(() -> installed[0]++);
        activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.other")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, installed[0]);
        // Two wallet broadcasts are sent but only one callback is expected, so later wallet
        // installs must not call it again.
        for (int i = 0; i < 2; i++) {
            activity.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + WALLET)));
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, installed[0]);
    }
}
