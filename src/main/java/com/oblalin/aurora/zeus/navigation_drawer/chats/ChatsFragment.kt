package com.oblalin.aurora.zeus.navigation_drawer.chats

import base.BaseFragment

/** The chats screen; its view model factory comes from the network component. */
class ChatsFragment : BaseFragment()
