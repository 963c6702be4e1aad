// Stand-in for Realm Java's io.realm.RealmConfiguration (an in-memory store, written for this
// project). Each configuration's path (directory + file name) is one store, shared by all Realm
// instances of that path; see io.realm.Realm for the realm file format.
package io.realm;

import io.realm.annotations.RealmModule;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

public class RealmConfiguration {

    private final File realmDirectory;
    private final String realmFileName;
    private final String assetFilePath;
    private final long schemaVersion;
    private final RealmMigration migration;
    private final boolean readOnly;
    /** The classes of the configured modules; empty for the default module (every model class). */
    private final Set<Class<?>> moduleClasses;

    private RealmConfiguration(Builder b) {
        this.realmDirectory = b.directory;
        this.realmFileName = b.fileName;
        this.assetFilePath = b.assetFilePath;
        this.schemaVersion = b.schemaVersion;
        this.migration = b.migration;
        this.readOnly = b.readOnly;
        this.moduleClasses = Collections.unmodifiableSet(b.moduleClasses);
    }

    public File getRealmDirectory() {
        return realmDirectory;
    }

    public String getRealmFileName() {
        return realmFileName;
    }

    String getPath() {
        return new File(realmDirectory, realmFileName).getAbsolutePath();
    }

    long getSchemaVersion() {
        return schemaVersion;
    }

    RealmMigration getMigration() {
        return migration;
    }

    boolean isReadOnly() {
        return readOnly;
    }

    String getAssetFilePath() {
        return assetFilePath;
    }

    Set<Class<?>> getModuleClasses() {
        return moduleClasses;
    }

    public static class Builder {

        /** The directory Realm.init(Context) found: the app's files directory. */
        private final File directory = Realm.defaultDirectory;
        private String fileName = "default.realm";
        private String assetFilePath;
        private long schemaVersion;
        private RealmMigration migration;
        private boolean readOnly;
        private final Set<Class<?>> moduleClasses = new LinkedHashSet<>();

        public Builder name(String filename) {
            this.fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        /** The realm file is copied from this asset when it doesn't exist yet. */
        public Builder assetFile(String assetFile) {
            this.assetFilePath = assetFile;
            return this;
        }

        public Builder readOnly() {
            this.readOnly = true;
            return this;
        }

        /** The schema is the classes the module's @RealmModule names. */
        public Builder modules(Object module) {
            moduleClasses.addAll(Arrays.asList(module.getClass().getAnnotation(RealmModule.class).classes()));
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
