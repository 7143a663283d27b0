/*
 * Shows a toast when the "android.appwidget.action.AddWidget" broadcast arrives, taking the text
 * extra if present or a fixed message otherwise.
 */
package com.raldador.aibookkeeping.ui.widget.widget_provider

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.raldador.aibookkeeping.utils.toast

class ReceiverAddWidgetResult : BroadcastReceiver() {
	
	override fun onReceive(context: Context?, intent: Intent?) {
		when (intent?.action) {
			"android.appwidget.action.AddWidget" -> {
				// Other actions, and a null context, are ignored without any effect.
				if (context != null) {
					toast(intent?.getStringExtra("text") ?: "添加成功")
				}
			}
		}
	}
}
