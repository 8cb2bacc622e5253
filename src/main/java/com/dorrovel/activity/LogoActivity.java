/*
 * Splash screen that waits three seconds on a background thread and then checks the network. On
 * the UI thread it either opens WebActivity03 and closes itself, or shows a dialog whose button
 * closes it.
 */
package com.dorrovel.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.dorrovel.applocation.DorroVelComm;

public class LogoActivity extends Activity {
	private Intent intent = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because Android rejects window features requested after
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_logo);
		initView();
	}

	private void initView() {
		// Show the splash for a while, then open the web page or report a missing network
		Thread thread = new Thread() {
			public void run() {
				try {
					// An interrupt only logs the trace, and the network check still goes ahead.
					Thread.sleep(3000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				intent = new Intent(LogoActivity.this, WebActivity03.class);
				boolean isNetWork = DorroVelComm.checkNetworkAvailable(LogoActivity.this);
				if (isNetWork) {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Skips the launch if the splash was already closed during the delay.
							if (isFinishing())
								return;
							startActivity(intent);
							finish();
						}
					});

				} else {
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (isFinishing())
								return;
							showCloseDialog("网络信号不大稳定哦，请您稍后再试。");

						}
					});
				}
			}
		};
		thread.start();

	}

	public void showCloseDialog(String msg) {

		AlertDialog.Builder builder = new AlertDialog.Builder(LogoActivity.this);
		builder.setMessage(msg);
		builder.setTitle("温馨提示");
		builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Closes the splash with no next screen opened.
				finish();
				dialog.dismiss();
			}
		});
		builder.show();
	}
}
