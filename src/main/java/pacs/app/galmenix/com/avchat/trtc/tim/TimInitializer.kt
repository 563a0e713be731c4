/*
 * Sets up the IM SDK for the app in the main process only, so other processes never initialize it.
 * It inits the SDK with a fixed app config and attaches user-status and connection listeners that
 * ignore their events. It also registers a listener that hands every batch of new messages to
 * TimMessageDispatcher. Any exception during setup is swallowed, so init never fails for its
 * caller.
 */
package pacs.app.galmenix.com.avchat.trtc.tim

import android.content.Context
import com.tencent.imsdk.TIMConnListener
import com.tencent.imsdk.TIMManager
import com.tencent.imsdk.TIMMessage
import com.tencent.imsdk.TIMMessageListener
import com.tencent.imsdk.TIMSdkConfig
import com.tencent.imsdk.TIMUserConfig
import com.tencent.imsdk.TIMUserStatusListener
import com.tencent.imsdk.session.SessionWrapper

class TimInitializer {
    companion object {
        @JvmStatic
        fun init(context: Context) {
            try {
                if (SessionWrapper.isMainProcess(context)) {
                    var config = TIMSdkConfig(1400073238)
                    TIMManager.getInstance().init(context, config)
                    val userConfig = TIMUserConfig()
                    userConfig.setUserStatusListener(UserStatusAdapter())
                    userConfig.setConnectionListener(ConnListenerAdapter())
                    TIMManager.getInstance().setUserConfig(userConfig)
                    // Every incoming batch goes to the dispatcher as is, even when the list is
                    // null; returning true marks the messages as handled.
                    TIMManager.getInstance().addMessageListener(NewMessageListener(context))
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Force-offline and expired-signature events are received but ignored, so the app gets no
         * notice of them from here.
         */
        private class UserStatusAdapter : TIMUserStatusListener {
            override fun onForceOffline() {
            }

            override fun onUserSigExpired() {
            }
        }

        private class ConnListenerAdapter : TIMConnListener {
            override fun onConnected() {
            }

            override fun onDisconnected(code: Int, desc: String?) {
            }

            override fun onWifiNeedAuth(name: String?) {
            }
        }

        private class NewMessageListener(private val context: Context) : TIMMessageListener {
            override fun onNewMessages(list: MutableList<TIMMessage>?): Boolean {
                TimMessageDispatcher.getInstance(context).handleNewMessages(list)
                return true
            }

        }
    }
}
