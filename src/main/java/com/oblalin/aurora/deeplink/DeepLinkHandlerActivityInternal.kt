package com.oblalin.aurora.deeplink

/**
 * The in-app deep-link entry; its component starts disabled and is enabled from the splash
 * (EnableDisableComponentHandler).
 */
class DeepLinkHandlerActivityInternal : DeepLinkHandlerActivity()
