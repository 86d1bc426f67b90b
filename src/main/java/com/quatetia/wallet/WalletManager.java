/*
 * Reads a cached, encoded config to decide whether purchases go through an alternative wallet app,
 * and if so gets that app's APK into the external cache and installed. loadConfig sets
 * walletEnabled, the package name and the download URL, then tells BillingManager the result.
 * requestWallet checks for the app's billing service and downloads the APK or prompts to install
 * it when the app is absent. A receiver registered in the constructor fires the pending
 * InstallListener when the wallet package is installed.
 */
package com.quatetia.wallet;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.widget.Toast;

import com.gamesdk.billing.BillingManager;
import com.gamesdk.common.SdkConfig;
import com.gamesdk.common.SdkEnv;
import com.gamesdk.hash.HashUtil;
import com.gamesdk.util.DialogUtil;
import com.gamesdk.util.DownloadCallback;
import com.gamesdk.util.FileDownloader;
import com.gamesdk.util.LogUtil;
import com.gamesdk.util.PrefUtil;
import com.gamesdk.util.ResUtil;
import com.gamesdk.util.StringCodec;

import java.io.File;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WalletManager{
	static WalletManager instance;
	private String walletPackageName = "com.android.vending";
	Context context;
	String cacheDir;//游戏文件存储目录：/sdcard/Android/data/<包名>/cache/
	boolean walletEnabled;
	String walletDownloadUrl;

	/**
	 * Set while a download runs, so repeated requests start at most one FileDownloader; cleared in
	 * its completion callback.
	 */
	boolean downloading;
	BroadcastReceiver installReceiver;
	private InstallListener installListener;
	DownloadCallback downloadCallback;
	
	private WalletManager(Context context){
		this.context = context;
		cacheDir = context.getExternalCacheDir().getPath();
		registerInstallReceiver();
	}
	
	/**
	 * The first call needs a non-null Context, because the constructor reads storage and registers
	 * a receiver through it. Later non-null contexts replace the stored one.
	 */
	public static WalletManager getInstance(Context ctx){
		if(instance == null){
			instance = new WalletManager(ctx);
		}
		if(ctx != null) instance.context = ctx;
		return instance;
	}
	
	public String getWalletPackageName() {
		return walletPackageName;
	}
	
	public boolean isWalletEnabled(){
		return walletEnabled;
	}
	
	public void loadConfig(){
		// Once enabled, the config is not reread and BillingManager is not notified again; while
		// disabled, every call rereads it.
		if(walletEnabled) return;
		String configStr = PrefUtil.getString(context, "sdk_config_str", null);
	    if(configStr != null && configStr.length() > 0){
		    try{
		    	String configData = StringCodec.decode(configStr);
		    	JSONObject dataObj = new JSONObject(configData);
		    	// Only a flag value of 1 enables the wallet. A missing key, 0, any other number,
		    	// or a decode or parse error leaves it off.
		    	int isWallet = dataObj.optInt("isGooglePlayDisable", 0);
		    	LogUtil.log("isWallet == " + isWallet);
		    	walletEnabled = isWallet == 1;
		    	if(walletEnabled){
		    		walletPackageName = dataObj.optString("walletPackageName", "com.sample.wallet");
		    		walletDownloadUrl = dataObj.optString("walletDownloadUrl", "https://www.walletvendor.example/WalletApp.apk");
		    	}
		    }catch(JSONException e){
		        e.printStackTrace();
		    }catch (Exception e) {
	            e.printStackTrace();
	        }
	    }
		if(walletEnabled){
	    	getWalletApkFile();
	    	BillingManager.getInstance().onWalletEnabled();
	    }else{
	    	BillingManager.getInstance().onWalletDisabled();
	    }
    }

    private File getWalletApkFile(){
    	File file = null;
    	if(walletDownloadUrl != null && walletDownloadUrl.length() != 0){
	        // The name is a leading dot plus a hash of the URL, so each URL gets its own cached
	        // file, and an existing file is reused as is.
	        file = new File(cacheDir + "/" + "." + HashUtil.hash(walletDownloadUrl) + ".apk");
	        if(!file.exists()){
	            downloadWalletApk();
	            // Returns null while the download runs; the file arrives later through
	            // downloadCallback.
	            file = null;
	        }
        }
        return file;
    }
    
	private void downloadWalletApk(){
		if(!downloading){
			downloading = true;
			FileDownloader downloader = new FileDownloader(walletDownloadUrl, cacheDir, "." + HashUtil.hash(walletDownloadUrl) + ".apk", new DownloadCallback(){
	            @Override
	            public void onComplete(File result){
	            	downloading = false;
	            	if(downloadCallback != null) downloadCallback.onComplete(result);
	            }
	        });
	        downloader.start();
		}
    }
	   
	private boolean ensureWalletInstalled(){
	    if(!isWalletInstalled()){
	    	// Set before getWalletApkFile so a download started now ends in the install prompt, or
	    	// in a toast if no file arrives.
	    	downloadCallback = new DownloadCallback(){
	            @Override
	            public void onComplete(File result){
	            	if(result != null){
	            		promptInstall(result);
	            	}else{
	            		Toast.makeText(context, "Wallet apk download fail.", Toast.LENGTH_SHORT).show();
	            	}
	            }
	        };
	        File file = getWalletApkFile();
	        if(file != null){
	            promptInstall(file);
	        }
	        // Returns false whenever the app is not yet installed, even when a prompt is shown;
	        // success comes later through InstallListener.
	        return false;
	    }
	    
	    return true;
	}
	
	private void registerInstallReceiver(){
		installReceiver = new BroadcastReceiver(){
			public void onReceive(Context context, Intent intent){
				String packageName = intent.getData().getSchemeSpecificPart();
				if(packageName.equals(walletPackageName)){
					if(installListener != null) installListener.onWalletInstalled();
					// Cleared after firing, so each requestWallet listener is notified at most
					// once.
					installListener = null;
				}
			}
		};

		IntentFilter filter = new IntentFilter();
		filter.addAction(Intent.ACTION_PACKAGE_ADDED);
		filter.addDataScheme("package");
		context.registerReceiver(installReceiver, filter);
	}
	
	private void promptInstall(final File apkFile){
		// The dialog must be built on the UI thread, and this may be reached from the download
		// callback's thread.
		SdkEnv.getActivity().runOnUiThread(new Runnable(){
	    	public void run() {
		        Resources res = context.getResources();
		        final String okbuttontitle = res.getString(ResUtil.getStringId("vsgm_tony_btn_done"));
				final String title = SdkConfig.appTitle;
				final String message = res.getString(ResUtil.getStringId("vsgm_tony_install_wallet_msg"));

				AlertDialog.Builder builder = DialogUtil.createBuilder(SdkEnv.getActivity(), title, message);

		        builder.setPositiveButton(okbuttontitle, new DialogInterface.OnClickListener(){
			        public void onClick(DialogInterface dialog, int which){
		                Intent intent = new Intent(Intent.ACTION_VIEW);
		                // NEW_TASK is needed because the stored context need not be an Activity.
		                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		                intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
		                context.startActivity(intent);
		            }
		        });
		        builder.show();
			}
	    });
	}
	
	public boolean requestWallet(InstallListener listener){
		installListener = listener;
		return ensureWalletInstalled();
	}

	public boolean isWalletInstalled(){
		// The app counts as installed only if some service in walletPackageName answers this bind
		// action; a package without that service counts as absent.
		Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
		intent.setPackage(walletPackageName);
		List<ResolveInfo> services = context.getPackageManager().queryIntentServices(intent, 0);
		if(services == null || services.isEmpty()){
			return false;
		}
		return true;
	}
		
	public static interface InstallListener{
		public void onWalletInstalled();
	}

}
