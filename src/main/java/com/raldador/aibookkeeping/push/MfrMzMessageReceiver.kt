/*
 * Declares an app-side MeizuPushReceiver subclass with no added behaviour.
 */
package com.raldador.aibookkeeping.push

import org.android.agoo.mezu.MeizuPushReceiver

class MfrMzMessageReceiver : MeizuPushReceiver()
