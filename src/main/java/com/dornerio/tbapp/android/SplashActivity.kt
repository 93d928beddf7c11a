/*
 * Starts RouterActivity as soon as it is created, then finishes itself so that back does not
 * return to the splash.
 */
package com.dornerio.tbapp.android

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.dornerio.tbapp.android.router.RouterActivity

class SplashActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        startActivity(Intent(this, RouterActivity::class.java))
        finish()
    }
}
