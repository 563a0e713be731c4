/*
 * Stores privacy strings in one private preferences file through a handle cached in the companion,
 * so every caller shares it; each call passes a Context only to open the file the first time.
 */
package pacs.app.galmenix.com.privacy.config

import android.content.Context
import android.content.SharedPreferences

class PrivacyPreferences {

  companion object PreferenceHelper {

    private var sharedPrefs: SharedPreferences? = null

    /**
     * Opens the file once; later Contexts are ignored and the same handle is reused.
     */
    private fun initPrefs(context: Context) {
      if (sharedPrefs == null) {
        sharedPrefs = context.getSharedPreferences("hh_privacy", Context.MODE_PRIVATE)
      }
    }

    fun setValue(context: Context, key: String, value: String) {
      initPrefs(context)
      // apply() updates the in-memory value at once and writes to disk in the background.
      sharedPrefs?.edit()?.putString(key, value)?.apply()
    }

    fun getValue(context: Context, key: String): String? {
      initPrefs(context)
      return sharedPrefs?.getString(key, null)
    }

    fun remove(context: Context, key: String) {
      initPrefs(context)
      sharedPrefs?.edit()?.remove(key)?.apply()
    }
  }
}
