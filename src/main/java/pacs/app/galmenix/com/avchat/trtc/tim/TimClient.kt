/*
 * Wraps IM login state for the current account. Login uses the cached account uuid as the IM user
 * id with the given signature, and reduces the SDK callback to a success flag and a message.
 * Logout is skipped when no user is logged in. A lazily created singleton is also offered, though
 * every operation here lives on the companion.
 */
package pacs.app.galmenix.com.avchat.trtc.tim

import android.content.Context
import android.text.TextUtils
import app.galmenix.com.hhsdk.account.AccountCache
import com.tencent.imsdk.TIMCallBack
import com.tencent.imsdk.TIMManager

class TimClient {
    companion object {
        private var sInstance: TimClient? = null

        /**
         * The getter is synchronized, so concurrent first calls create only one instance.
         */
        @get:Synchronized
        val instance: TimClient?
            get() {
                if (sInstance == null) {
                    sInstance = TimClient()
                }
                return sInstance
            }

        @JvmStatic
        fun isLogined(): Boolean {
            val manager = TIMManager.getInstance()
            // Counts as logged in when the SDK reports a non-empty login user.
            return !TextUtils.isEmpty(manager.loginUser)
        }

        @JvmStatic
        fun login(context: Context, userSigin: String, callback: LoginResultListener) {
            val loginModel = AccountCache.getLoginModel()
            TIMManager.getInstance().login(loginModel.uuid.toString(), userSigin,
                LoginCallbackAdapter(callback))
        }

        @JvmStatic
        fun logout() {
            if (!isLogined()) return
            TIMManager.getInstance().logout(EmptyLogoutCallback())
        }

        private class LoginCallbackAdapter(private val callback: LoginResultListener) : TIMCallBack {
            override fun onSuccess() {
                callback.onResult(true, null)
            }

            /**
             * The numeric error code is dropped; only the description reaches the listener.
             */
            override fun onError(code: Int, desc: String?) {
                callback.onResult(false, desc)
            }
        }

        private class EmptyLogoutCallback : TIMCallBack {
            override fun onError(code: Int, desc: String?) {
            }

            override fun onSuccess() {
            }
        }
    }
}
