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

    public static final String DEFAULT_REALM_NAME = "default.realm";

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

        private final File directory;
        private String fileName = DEFAULT_REALM_NAME;
        private String assetFilePath;
        private long schemaVersion;
        private RealmMigration migration;
        private boolean readOnly;
        private final Set<Class<?>> moduleClasses = new LinkedHashSet<>();

        /** The realm directory is the one Realm.init(Context) found: the app's files directory. */
        public Builder() {
            if (Realm.defaultDirectory == null) {
                throw new IllegalStateException("Call `Realm.init(Context)` before creating a RealmConfiguration");
            }
            this.directory = Realm.defaultDirectory;
        }

        public Builder name(String filename) {
            if (filename == null || filename.isEmpty()) {
                throw new IllegalArgumentException("A non-empty filename must be provided");
            }
            this.fileName = filename;
            return this;
        }

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        /** The realm file is copied from this asset when it doesn't exist yet. */
        public Builder assetFile(String assetFile) {
            if (assetFile == null || assetFile.isEmpty()) {
                throw new IllegalArgumentException("A non-empty asset file path must be provided");
            }
            this.assetFilePath = assetFile;
            return this;
        }

        public Builder readOnly() {
            this.readOnly = true;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            moduleClasses.clear();
            addModule(baseModule);
            if (additionalModules != null) {
                for (Object module : additionalModules) {
                    addModule(module);
                }
            }
            return this;
        }

        private void addModule(Object module) {
            if (module == null) {
                throw new IllegalArgumentException("A non-null module must be provided");
            }
            RealmModule annotation = module.getClass().getAnnotation(RealmModule.class);
            if (annotation == null) {
                throw new IllegalArgumentException(module.getClass().getCanonicalName()
                        + " is not a RealmModule. Add @RealmModule to the class definition.");
            }
            moduleClasses.addAll(Arrays.asList(annotation.classes()));
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
