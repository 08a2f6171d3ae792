/*
 * Receives Firebase Cloud Messaging events and only logs them under the MSG_SER tag. It logs the
 * service's creation, each incoming message's sender, its data payload when present, its
 * notification body, and each new registration token. Nothing else is done with a message.
 */
package com.garviria.aimeme.messaging

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import logging.Logs

class MyFirebaseMessagingService : FirebaseMessagingService() {
  init {
    Logs.logger.apply {
      tag("MSG_SER")
      log("init")
    }
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    super.onMessageReceived(remoteMessage)
    Logs.logger.apply {
      tag("MSG_SER")
      log("From: %s", remoteMessage.from)
    }
    // Check if message contains a data payload.
    if (remoteMessage.data.isNotEmpty()) {
      Logs.logger.apply {
        tag("MSG_SER")
        log("Message data payload: %s", remoteMessage.data)
      }
    }

    // The notification part is null for data-only messages, so the body is logged only when it
    // exists.
    remoteMessage.notification?.let { notification ->
      Logs.logger.apply {
        tag("MSG_SER")
        log("Message Notification Body: %s", notification.getBody())
      }
    }
  }

  override fun onNewToken(token: String) {
    Logs.logger.apply {
      tag("MSG_SER")
      log("onNewToken: $token")
    }
  }
}
