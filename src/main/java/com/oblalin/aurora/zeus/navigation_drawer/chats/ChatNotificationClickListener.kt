package com.oblalin.aurora.zeus.navigation_drawer.chats

import com.oblalin.aurora.commons.model.chat.notifications.ChatNotificationClick

/** The zeus chat notifications screen: told which chat notification row was tapped. */
interface ChatNotificationClickListener : ChatNotificationClick
