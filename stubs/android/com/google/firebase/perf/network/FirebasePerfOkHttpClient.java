// Stand-in for Firebase Performance's OkHttp hook (com.google.firebase:firebase-perf), which the registry here
// doesn't serve: runs the call with OkHttp, measuring nothing.
package com.google.firebase.perf.network;

import okhttp3.Call;
import okhttp3.Callback;

public final class FirebasePerfOkHttpClient {
    private FirebasePerfOkHttpClient() {
    }

    public static void enqueue(Call call, Callback callback) {
        call.enqueue(callback);
    }
}
