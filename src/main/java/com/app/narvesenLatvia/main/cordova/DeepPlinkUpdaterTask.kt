package com.app.narvesenLatvia.main.cordova

object DeepPlinkUpdaterTask : () -> Unit {
    override fun invoke() {
        // No-op initial value before the deep link task is assigned
    }
}
