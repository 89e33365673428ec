package datastore;

import androidx.datastore.core.DataMigration;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;

import android.content.Context;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;

import kotlinx.coroutines.CoroutineScope;

public final class ProtoDataStoreFactory implements ReadOnlyProperty<Context, DataStore<Preferences>> {
    private final Function1<Context, List<DataMigration<Preferences>>> serializer;
    private final CoroutineScope scope;

    public ProtoDataStoreFactory(String fileName, Function1 serializer, CoroutineScope scope) {
        this.serializer = serializer;
        this.scope = scope;
    }

}
