package io.realm;

/**
 * Test code only: what the end of the app's process does to the Realm stand-in's realms. What the
 * process held in memory is gone (every realm's objects, every thread's instances, init's context
 * and default configuration); the realm files stay, so the next start's Realm.init and getInstance
 * read them again.
 */
public final class RealmProcess {

    private RealmProcess() {
    }

    public static void end() {
        synchronized (Realm.class) {
            synchronized (Store.STORES) {
                for (Store store : Store.STORES.values()) {
                    store.ended = true;
                }
                Store.STORES.clear();
            }
            synchronized (Store.OTHER_STATES) {
                Store.OTHER_STATES.clear();
            }
            ModelInfo.CACHE.clear();
            ModelInfo.KNOWN.clear();
            Realm.applicationContext = null;
            Realm.defaultDirectory = null;
            Realm.defaultConfiguration = null;
        }
    }
}
