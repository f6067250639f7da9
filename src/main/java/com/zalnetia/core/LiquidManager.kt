/*
 * Singleton entry point whose init takes the Application but does no work.
 */
package com.zalnetia.core

import android.app.Application

object LiquidManager {

	fun init(application: Application) {
	}

}
