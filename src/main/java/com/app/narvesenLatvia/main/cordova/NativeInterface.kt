package com.app.narvesenLatvia.main.cordova

/**
 * Added to the services web view as the JavaScript object "NativeInterface". The app itself
 * calls none of its members.
 */
class NativeInterface(val activity: CordovaActivity)
