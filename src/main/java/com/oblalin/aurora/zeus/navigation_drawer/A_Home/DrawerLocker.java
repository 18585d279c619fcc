package com.oblalin.aurora.zeus.navigation_drawer.A_Home;

/** A host whose navigation drawer can be locked while a screen is shown and unlocked after. */
public interface DrawerLocker {
    void unlockDrawer();
}
