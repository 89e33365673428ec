/*
 * Kotlin property delegate that lazily builds one Preferences DataStore per delegate instance,
 * backed by the named preferences file. The serializer function supplies the migration list and
 * the scope runs the store; both are applied on first access only.
 */
package datastore;

import androidx.datastore.core.DataMigration;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.PreferenceDataStoreFile;
import androidx.datastore.preferences.core.PreferenceDataStoreFactory;
import androidx.datastore.preferences.core.Preferences;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import kotlinx.coroutines.CoroutineScope;

public final class ProtoDataStoreFactory implements ReadOnlyProperty<Context, DataStore<Preferences>> {
    private final String fileName;
    private final Function1<Context, List<DataMigration<Preferences>>> serializer;
    private final CoroutineScope scope;
    private DataStore<Preferences> instance;

    public ProtoDataStoreFactory(String fileName, Function1 serializer, CoroutineScope scope) {
        this.fileName = fileName;
        this.serializer = serializer;
        this.scope = scope;
    }

    // One store per file for the process: a second store on the same file would fail.
    @Override
    public synchronized DataStore<Preferences> getValue(Context thisRef, KProperty<?> property) {
        if (instance == null) {
            // The application context is used so the store does not keep the caller's Context,
            // such as an activity, alive beyond its own life.
            Context appContext = thisRef.getApplicationContext();
            // The null first argument means no corruption handler.
            instance = PreferenceDataStoreFactory.INSTANCE.create(null, serializer.invoke(appContext), scope,
                    () -> PreferenceDataStoreFile.preferencesDataStoreFile(appContext, fileName));
        }
        return instance;
    }
}
